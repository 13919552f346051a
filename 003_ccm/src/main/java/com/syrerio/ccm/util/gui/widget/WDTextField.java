package com.syrerio.ccm.util.gui.widget;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;

import javax.swing.JTextField;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Text field that checks input method text and typed keys against a character subset and a
 * maximum length.
 */
public class WDTextField extends JTextField {
	public static final String bin_copyright = "\n"
			+ "\n"
			+ "Licensed Materials - Property of ExampleSoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright ExampleSoft Company 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Company.\n"
			+ "\n";
	
	
	/**
	 * class <code>FocusAdopter</code> auto select all the text for the text
	 * box when gain focus so we don't need to manually delete
	 */
	static class FocusAdopter extends FocusAdapter {
		
		private final WDTextField textField;
		
		FocusAdopter(WDTextField textField) {
			this.textField = textField;
		}
		
		public void focusGained(FocusEvent e) {
			JTextField invoker = (JTextField)e.getSource();
			invoker.selectAll();
		}
	}

	/**
	 * Listener that rejects input method text outside the subset or beyond
	 * the max length
	 */
	public class InputMethodAdaptor implements InputMethodListener {
		public void caretPositionChanged(InputMethodEvent event) {
		}

		public void inputMethodTextChanged(InputMethodEvent event) {
			try {
				// Every committed character of the composed text is checked. If the event carries
				// no text, the exception is swallowed below and the event passes unchecked.
				AttributedCharacterIterator text = event.getText();
				int committed = event.getCommittedCharacterCount();
				boolean validKeyCode = true;
				char ch = text.first();
				for (int n = 0; n < committed && ch != CharacterIterator.DONE; n++, ch = text.next()) {
					if (!subsetContainsChar(ch))
						validKeyCode = false;
				}
				JTextComponent source = (JTextComponent) event.getSource();
				// The limit is tested against the text kept after this input replaces the
				// selection. With max 5, a field holding 4 accepts one committed character.
				int kept = source.getDocument().getLength() - (source.getSelectionEnd() - source.getSelectionStart());
				if (committed > length - kept) {
					validKeyCode = false;
				}

				if (!validKeyCode) {
					// The event is consumed so the component does not commit the rejected text.
					Toolkit.getDefaultToolkit().beep();
					event.consume();
				}
			} catch (Exception illegalException) {
				// events that cannot be checked are ignored
			}
		}
	}

	/**
	 * keycode that this widget can accept
	 */
	static final int[] VALID_KEYCODE = { KeyEvent.VK_CAPS_LOCK,
			KeyEvent.VK_SHIFT, KeyEvent.VK_BACK_SPACE,
			KeyEvent.VK_DELETE, KeyEvent.VK_INSERT,
			KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_HOME,
			KeyEvent.VK_END, KeyEvent.VK_CONTROL };

	/**
	 * a Charset Sample of the number
	 */
	public static final char[] NUMERIC = new char[] { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9' };

	/**
	 * An empty subset means no restriction, because subsetContainsChar accepts every char when the
	 * subset is empty.
	 */
	public static final char[] ALPHA = new char[] {};

	/**
	 * Defined <code>TRACE</code> Flag 0 to 5
	 */
	public static final char[] TRACE = new char[] { '0', '1', '2', '3', '4', '5' };

	/**
	 * Kinds of the planner's subset fields, which choose their characters by them.
	 */
	public static final int WEEK = 0;
	public static final int MONTH = 1;
	public static final int DATE = 2;
	public static final int HOUR = 3;

	/**
	 * char subset that we want the user do input.
	 */
	private char[] subset = ALPHA;

	/**
	 * max length widget
	 */
	private int length = Integer.MAX_VALUE;

	/**
	 * Focus listener
	 */
	private FocusAdopter focusAdapter = new FocusAdopter(this);
	
	/**
	 * to monitor the direct input method
	 */
	private InputMethodAdaptor inputMethodAdaptor = new InputMethodAdaptor();

	/**
	 * Constructor
	 * 
	 * @param text
	 * @param columns
	 */
	public WDTextField(String text, int columns) {
		super(text, columns);
		subset = ALPHA;
		addInputMethodListener(inputMethodAdaptor);
	}

	public WDTextField() {
		this("", 10);
		subset = ALPHA;
		addInputMethodListener(inputMethodAdaptor);
	}

	public WDTextField(char[] set) {
		this("", 10);
		// The subset is assigned after the chained constructor, replacing the ALPHA default it
		// set.
		subset = set;
		addInputMethodListener(inputMethodAdaptor);
	}

	public WDTextField(String text, char[] set) {
		this(text, 10);
		subset = set;
		addInputMethodListener(inputMethodAdaptor);
	}

	public WDTextField(int columns, char[] set) {
		this("", columns);
		subset = set;
		addInputMethodListener(inputMethodAdaptor);
	}

	public WDTextField(String text, int columns, char[] set) {
		this(text, columns);
		subset = set;
		addInputMethodListener(inputMethodAdaptor);
	}

	/**
	 * The planner's constructors: this class does not act on their flag.
	 */
	public WDTextField(boolean flag) {
		this();
	}

	public WDTextField(char[] set, boolean flag) {
		this(set);
	}

	public WDTextField(int maxLength, boolean flag) {
		this();
		setMaxLen(maxLength);
	}

	public WDTextField(Document doc, String text, int columns, char[] set) {
		super(doc, text, columns);
		subset = set;
		addInputMethodListener(inputMethodAdaptor);
	}

	/**
	 * Set the max Length of the chars in this widget
	 * 
	 * @param intLength
	 *            the number of the chars
	 */
	public void setMaxLen(int intLength) {
		// Input method text and typed keys are held to this limit. A value of 0 rejects all
		// input.
		length = intLength;
	}

	/**
	 * check the keyCode is valid
	 */
	private boolean isValidKeyCode(int keycode) {
		for (int i = 0; i < VALID_KEYCODE.length; i++) {
			if (VALID_KEYCODE[i] == keycode)
				return true;
		}
		return false;
	}

	/**
	 * an empty subset accepts every char
	 */
	private boolean subsetContainsChar(char ch) {
		// An empty set accepts everything, which is what makes ALPHA the unrestricted default.
		if (subset.length == 0)
			return true;

		for (int i = 0; i < subset.length; i++) {
			if (subset[i] == ch)
				return true;
		}

		return false;
	}

	private boolean subsetContainsChar(char[] set, char ch) {
		if (set.length == 0)
			return true;

		for (int i = 0; i < set.length; i++) {
			if (set[i] == ch)
				return true;
		}

		return false;
	}

	/**
	 * modifier, lock, navigation and enter keys are not passed on
	 */
	protected void processComponentKeyEvent(KeyEvent e) {
		// The listed keys return without reaching super. Every other key is passed to super
		// whatever its code.
		int keycode = e.getKeyCode();

		// A typed character outside the subset, or past the max length, is refused.
		if (e.getID() == KeyEvent.KEY_TYPED) {
			char ch = e.getKeyChar();
			if (ch != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(ch)
					&& (!subsetContainsChar(ch) || getDocument().getLength() - (getSelectionEnd() - getSelectionStart()) >= length)) {
				Toolkit.getDefaultToolkit().beep();
				e.consume();
				return;
			}
		}

		if (keycode == KeyEvent.VK_UNDEFINED) {
			// do nothing
		} else if (keycode == KeyEvent.VK_SHIFT) {
			// do nothing
		} else if (keycode == KeyEvent.VK_BACK_SPACE) {
			// do nothing
		} else if (keycode == KeyEvent.VK_ALT) {
			// do nothing
		} else if (keycode == KeyEvent.VK_ALT_GRAPH) {
			// do nothing
		} else if (keycode == KeyEvent.VK_CONTROL) {
			// do nothing
		} else if (keycode == KeyEvent.VK_CAPS_LOCK) {
			// do nothing
		} else if (keycode == KeyEvent.VK_LEFT) {
			// do nothing
		} else if (keycode == KeyEvent.VK_RIGHT) {
			// do nothing
		} else if (keycode == KeyEvent.VK_HOME) {
			// do nothing
		} else if (keycode == KeyEvent.VK_END) {
			// do nothing
		} else if (keycode == KeyEvent.VK_ENTER) {
			// do nothing
		} else {
			if (e.isControlDown()) {
				super.processComponentKeyEvent(e);
			} else {
				if (isValidKeyCode(keycode)) {
					super.processComponentKeyEvent(e);
				} else {
					super.processComponentKeyEvent(e);
				}
			}
		}
	}
}
