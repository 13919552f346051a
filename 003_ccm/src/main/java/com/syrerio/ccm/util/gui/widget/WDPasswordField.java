/*
 * Password field that refuses characters outside a configured subset and input that would push the
 * text past a maximum length. Typed keys are filtered in processComponentKeyEvent, and committed
 * input method text is filtered in the inner InputMethodAdaptor. Both use subsetContainsChar and
 * the length field, and a refusal beeps and consumes the event. Every constructor sets the subset,
 * leaves the length unlimited and registers the adaptor, and setMaxLen lowers the limit later.
 */
package com.syrerio.ccm.util.gui.widget;

import java.awt.Toolkit;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;

import javax.swing.JPasswordField;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class WDPasswordField extends JPasswordField {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * Rejects input method text with a beep when any committed character is outside subset, or when
   * committing it would make the field hold more than length characters.
   */
  public class InputMethodAdaptor implements InputMethodListener {
    public void caretPositionChanged(InputMethodEvent e){
    }
    public void inputMethodTextChanged(InputMethodEvent e) {
	try {
	  // Every committed character of the event text is checked; any exception is swallowed and
	  // leaves the event unconsumed.
	  AttributedCharacterIterator text = e.getText();
	  // Only committed characters are counted and checked; composed text that is still uncommitted
	  // is ignored.
	  int committed = e.getCommittedCharacterCount();
	  boolean valid = true;
	  if (text != null) {
	    int n = 0;
	    for (char c = text.first(); n < committed && c != CharacterIterator.DONE; c = text.next(), n++) {
	      if (!subsetContainsChar(c)) valid = false;
	    }
	  }
	  JTextComponent src = (JTextComponent)e.getSource();
	  // Selected text will be replaced, so it does not count toward the limit. For example, with 8
	  // characters, 3 of them selected, and a maximum of 10, kept is 5: committing 6 characters is
	  // refused and committing 5 is accepted.
	  int kept = src.getDocument().getLength() - (src.getSelectionEnd() - src.getSelectionStart());
	  // The limit is compared as length minus kept rather than committed plus kept, so the default
	  // Integer.MAX_VALUE cannot overflow.
	  if ( !valid || committed > length - kept ) {
	    Toolkit.getDefaultToolkit().beep();
	    e.consume();
	  }
	} catch (Exception ex) {}
    }
  }

  static final int[] VALID_KEYCODE = new int[]{
    KeyEvent.VK_CAPS_LOCK,
    KeyEvent.VK_SHIFT,
    KeyEvent.VK_BACK_SPACE,
    KeyEvent.VK_DELETE,
    KeyEvent.VK_INSERT,
    KeyEvent.VK_LEFT,
    KeyEvent.VK_RIGHT,
    KeyEvent.VK_HOME,
    KeyEvent.VK_END
  };

  public static final char[] NUMERIC = new char[] {
      '0','1','2','3','4','5','6','7','8','9'
  };

  /**
   * An empty subset means every character passes subsetContainsChar.
   */
  public static final char[] ALPHA = new char[0];

  private char[] subset;
  /**
   * Maximum number of characters; Integer.MAX_VALUE, the default, leaves it effectively unlimited.
   */
  private int length;
  private InputMethodAdaptor inputMethodAdaptor;


  public WDPasswordField() {
    this.subset = ALPHA;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  public WDPasswordField(char[] subset) {
    this.subset = subset;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  public WDPasswordField(String text, char[] subset) {
    super(text);
    this.subset = subset;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  public WDPasswordField(int columns, char[] subset) {
    super(columns);
    this.subset = subset;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  public WDPasswordField(String text, int columns, char[] subset) {
    super(text, columns);
    this.subset = subset;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  public WDPasswordField(Document doc,
                       String text,
                       int columns,
                       char[] subset) {
    super(doc, text, columns);
    this.subset = subset;
    this.length = Integer.MAX_VALUE;
    this.inputMethodAdaptor = new InputMethodAdaptor();
    this.addInputMethodListener(inputMethodAdaptor);
  }

  /**
   * The limit is checked in InputMethodAdaptor and for typed keys.
   */
  public void setMaxLen(int maxLen) {
    this.length = maxLen;
  }

  private boolean isValidKeyCode(int keyCode) {
    for (int i = 0; i < VALID_KEYCODE.length; i++) {
      if (VALID_KEYCODE[i] == keyCode) return true;
    }
    return false;
  }

  private boolean subsetContainsChar( char c) {
    if ( subset.length == 0 ) return true;
    for (int i = 0; i < subset.length; i++) {
      if (subset[i] == c) return true;
    }
    return false;
  }

  private boolean subsetContainsChar( char[] subset, char c) {
    if ( subset.length == 0 ) return true;
    for (int i = 0; i < subset.length; i++) {
      if (subset[i] == c) return true;
    }
    return false;
  }

  @Override
protected void processComponentKeyEvent(KeyEvent e) {
    int key = e.getKeyCode();
    if (e.getID() == KeyEvent.KEY_TYPED) {
      char c = e.getKeyChar();
      // Control characters such as backspace, and CHAR_UNDEFINED, always pass. For example, with a
      // maximum of 4 and "abcd" entered with nothing selected, 4 - 0 >= 4 beeps; with 2 characters
      // selected, 2 < 4 accepts the key.
      if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c) &&
          (!subsetContainsChar(c) ||
           getDocument().getLength() - (getSelectionEnd() - getSelectionStart()) >= length)) {
        Toolkit.getDefaultToolkit().beep();
        e.consume();
        return;
      }
    }
    // KEY_TYPED events carry VK_UNDEFINED as key code, so typed characters that passed the filter
    // return here without reaching the superclass.
    if (key == KeyEvent.VK_UNDEFINED) return;        // Virtual code unknown
    if (key == KeyEvent.VK_ENTER) return;            // Don't accept ENTER

    // Both paths forward to the superclass; typed characters are filtered above.
    if (isValidKeyCode(key)) {
      super.processComponentKeyEvent(e);
      return;
    }

    super.processComponentKeyEvent(e);
  }

}
