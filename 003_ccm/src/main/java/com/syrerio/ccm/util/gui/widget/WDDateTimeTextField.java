package com.syrerio.ccm.util.gui.widget;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

//------------------------------------------------------------------------------
// CLASS:           WDDateTimeTextField
//
// DESCRIPTION:     Panel to edit date and time information. The panel contains
//                  a text field; date and time can be selected by buttons.
//
// RESTRICTIONS:    none
//------------------------------------------------------------------------------

public class WDDateTimeTextField extends JPanel implements Constants {

  public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Acme \n" +
    "5724-C06 \n" +
    "(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or \n" +
    "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";

  /**
   * Both bundles are shared by every instance and are loaded once, in the static block below.
   */
  private static ResourceBundle nlsResources;
  private static ResourceBundle resources;

  static {
    // This block must stay above the icon constants, because static initializers run in textual
    // order and the icons are read from resources.
    nlsResources = null;
    resources = null;

    try {

      // A failed lookup, or a bundle that is not a ListResourceBundle, is only printed, and the
      // affected field then stays null.
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.util.gui.widget.WidgetNLSResources", Locale.getDefault());
      resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.util.gui.widget.WidgetResources", Locale.getDefault());
    } // end try
    
    catch(Exception e)
    {
      System.out.println("Error loading resources ...");
      System.out.println(e);
    } // end catch
    

  }

  // button icons
  private static final ImageIcon ICON_CALENDAR = (ImageIcon)resources.getObject("ButtonIconCalendar");
  private static final ImageIcon ICON_CLOCK = (ImageIcon)resources.getObject("ButtonIconClock");

  /**
   * show the date time chooser above the controls
   */
  public static final int SHOW_POSITION_ABOVE = 0;
  /**
   * show the date time chooser below the controls
   */
  public static final int SHOW_POSITION_BELOW = 1;

  /**
   * the component only show the date
   */
  public static final int SHOW_KIND_DATE = 0;
  /**
   * the component only show the time
   */
  public static final int SHOW_KIND_TIME = 1;
  /**
   * the component shows both date and time
   */
  public static final int SHOW_KIND_DATE_TIME = 2;

  /**
   * text field to display the date time information
   */
  private JTextField textDateTime;

  /**
   * button to call the date chooser
   */
  private JButton buttonDate;
  /**
   * the button to call the time chooser
   */
  private JButton buttonTime;
  /**
   * value to indicate the position of the chooser
   */
  private int showPosition = SHOW_POSITION_ABOVE;

  /**
   * the current component show only date, only time or both
   */
  private int showKind = SHOW_KIND_DATE_TIME;
  /**
   * the location offset after displays the chooser.
   */
  private Point locationOffsetDate = new Point(0, 0);

  /**
   * Added to the computed popup position of the time chooser, as locationOffsetDate is for the
   * date chooser.
   */
  private Point locationOffsetTime = new Point(0, 0);
  /**
   * the current date time value
   */
  private Date currentDate;
  /**
   * On action calendar menu
   */
  final ActionAdapter actionAdapter = new ActionAdapter();

  /**
   * On date time action
   */
  final DateTimeActionAdapter dateActionAdapter  = new DateTimeActionAdapter();

  /**
   * reference to the created date chooser panel
   */
  WDDateChooserPanel dateChooserPanel = null;

  /**
   * reference to the popup date chooser
   */
  PopupDateChooser popupDateChooser = null;

   /**
   * reference to the created time chooser panel
   */
  WDTimeChooserPanel timeChooserPanel = null;

  /**
   * reference to the popup time chooser
   */
  PopupTimeChooser popupTimeChooser = null;

  //----------------------------------------------------------------------------
  // CLASS:           PopupDateChooser
  //
  // DESCRIPTION:     Chooser to select a date.
  //
  // RESTRICTIONS:    none
  //----------------------------------------------------------------------------
  private static class PopupDateChooser extends JPopupMenu {

    private final WDDateTimeTextField owner;

    //--------------------------------------------------------------------------
    // METHOD:          <constructor>
    //
    // DESCRIPTION:     Creates the popup containing the panel to select a date
    //                  and registers the owner as listener of the panel.
    //
    // PARAMETER:       owner, WDDateTimeTextField containing the date time
    //                         chooser.
    //--------------------------------------------------------------------------
    public PopupDateChooser(WDDateTimeTextField owner) {
      this.owner = owner;
      // Besides building the popup, this fills the owner's dateChooserPanel field, which the owner
      // dereferences from setDate on.
      owner.dateChooserPanel = new WDDateChooserPanel();
      this.setLayout(new BorderLayout());
      this.add(BorderLayout.CENTER, owner.dateChooserPanel);
      // Selections in the panel reach handleDateTimeActionPerformed through the owner's shared
      // adapter.
      owner.dateChooserPanel.addActionListener(owner.dateActionAdapter);
    }

  }

  //----------------------------------------------------------------------------
  // CLASS:           PopupTimeChooser
  //
  // DESCRIPTION:     Chooser to select a time.
  //
  // RESTRICTIONS:    none
  //----------------------------------------------------------------------------
  private static class PopupTimeChooser extends JPopupMenu {

    private final WDDateTimeTextField owner;

    //--------------------------------------------------------------------------
    // METHOD:          <constructor>
    //
    // DESCRIPTION:     Creates the popup containing the panel to select a time
    //                  and registers the owner as listener of the panel.
    //
    // PARAMETER:       owner, WDDateTimeTextField containing the date time
    //                         chooser.
    //--------------------------------------------------------------------------
    public PopupTimeChooser(WDDateTimeTextField owner) {
      this.owner = owner;
      // Fills the owner's timeChooserPanel field, which setDate dereferences.
      owner.timeChooserPanel = new WDTimeChooserPanel();
      this.setLayout(new BorderLayout());
      this.add(BorderLayout.CENTER, owner.timeChooserPanel);
      owner.timeChooserPanel.addActionListener(owner.dateActionAdapter);
    }

  }

  //----------------------------------------------------------------------------
  // CLASS:           ActionAdapter
  //
  // DESCRIPTION:     Listener for actions of the components.
  //
  // RESTRICTIONS:    none
  //----------------------------------------------------------------------------
  private class ActionAdapter implements ActionListener {

    //--------------------------------------------------------------------------
    // METHOD:          actionPerformed
    //
    // DESCRIPTION:     Forward the event to the enclosing date time field.
    //
    // PARAMETER:       e, event to forward
    //--------------------------------------------------------------------------
    @Override
	public void actionPerformed(ActionEvent e) {
      handleActionPerformed(e);
    }

  }

  //----------------------------------------------------------------------------
  // CLASS:           DateTimeActionAdapter
  //
  // DESCRIPTION:     Listener for actions on the date and time chooser panel.
  //
  // RESTRICTIONS:    none
  //----------------------------------------------------------------------------
  private class DateTimeActionAdapter implements ActionListener {

    //--------------------------------------------------------------------------
    // METHOD:          actionPerformed
    //
    // DESCRIPTION:     Forward the event to the enclosing date time field.
    //
    // PARAMETER:       e, event to forward
    //--------------------------------------------------------------------------
    @Override
	public void actionPerformed(ActionEvent e) {
      handleDateTimeActionPerformed(e);
    }

  }

  //--------------------------------------------------------------------------
  // METHOD:          <constructor>
  //
  // DESCRIPTION:     Creates a date time field showing date and time, with
  //                  the choosers shown above the field.
  //--------------------------------------------------------------------------
  public WDDateTimeTextField() {
    this(SHOW_POSITION_ABOVE, SHOW_KIND_DATE_TIME);
  }

  /**
	 * @wbp.parser.constructor
	 */
  public WDDateTimeTextField(int showKind)
  {
    this(SHOW_POSITION_ABOVE, showKind);
  }

  //--------------------------------------------------------------------------
  // METHOD:          <constructor>
  //
  // DESCRIPTION:     Creates a date time field with the given chooser position
  //                  and kind of information to show, initialized with the
  //                  current date.
  //
  // PARAMETER:       position, 0 means the date time chooser is show above the
  //                            date time text field, 1 means below the text
  //                            field
  //                  showKind, date only, time only or both
  //--------------------------------------------------------------------------
  public WDDateTimeTextField(int position, int showKind) {
    super();
    showPosition = position;
    // showKind has to be set before prepareDateTimePanel, which decides from it which buttons to
    // lay out.
    this.showKind = showKind;
    // Both popups must be created before setDate, since their constructors assign the chooser
    // panels that setDate writes to.
    popupDateChooser = new PopupDateChooser(this);
    popupTimeChooser = new PopupTimeChooser(this);
    prepareDateTimePanel();
    // This puts the current moment into both panels and writes it to the text field.
    this.setDate(new Date());
    
  }

  //--------------------------------------------------------------------------
  // METHOD:          prepareDateTimePanel
  //
  // DESCRIPTION:     Preparatiion of the date time chooser panel.
  //--------------------------------------------------------------------------
  private void prepareDateTimePanel() {
    JPanel panel = this;
    textDateTime = new JTextField();
    // Read-only, so the shown text changes only through the choosers and setEnable.
    textDateTime.setEditable(false);
    buttonDate = new JButton("");
    buttonDate.setPreferredSize(new Dimension(24, 24));
    buttonDate.setIcon(ICON_CALENDAR);
    buttonDate.addActionListener(actionAdapter);
    buttonTime = new JButton("");
    buttonTime.setPreferredSize(new Dimension(24, 24));
    buttonTime.setIcon(ICON_CLOCK);
    buttonTime.addActionListener(actionAdapter);

    panel.setLayout(new GridBagLayout());
    Tool.addToGridBagLayout(panel, textDateTime, 0, 1, 4, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0, 0, 5);
    // Both buttons always exist and listen for clicks, but each is laid out only for the kinds
    // that show its part.
    if (showKind == SHOW_KIND_DATE_TIME || showKind == SHOW_KIND_DATE )
    {
      Tool.addToGridBagLayout(panel, buttonDate, 5, 1, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    }
    if (showKind == SHOW_KIND_DATE_TIME || showKind == SHOW_KIND_TIME )
    {
      Tool.addToGridBagLayout(panel, buttonTime, 6, 1, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
    }
  }

  //--------------------------------------------------------------------------
  // METHOD:          setDate
  //
  // DESCRIPTION:     Sets the date and time information to this compnent.
  //
  // PARAMETER:       date, the new date information to show
  //--------------------------------------------------------------------------
  public void setDate(Date date) {
    // Stores the reference as given, syncs the chooser panels and refreshes the text field while
    // it is enabled.
    currentDate = date;
    dateChooserPanel.setDate(date);
    timeChooserPanel.setDate(date);
    if (date != null && textDateTime.isEnabled())
    {
      textDateTime.setText(formatText());
    }
  }

  private String formatText() {
    switch(showKind)
    {
      case SHOW_KIND_DATE:
        return WDDateChooserPanel.formatDate(dateChooserPanel.getDate());
      case SHOW_KIND_TIME:
        return WDTimeChooserPanel.formatTime(timeChooserPanel.getDate());
      default:
        return WDDateChooserPanel.formatDate(dateChooserPanel.getDate())
        + WDTimeChooserPanel.formatTime(timeChooserPanel.getDate());
    }
  }

  //--------------------------------------------------------------------------
  // METHOD:          getDate
  //
  // DESCRIPTION:     Returns the current date time value.
  //--------------------------------------------------------------------------
  public Date getDate() {
    // Returns the stored object itself, so changing it changes this field's value.
    return currentDate;
  }

  /**
   * Only affects how later chooser actions format the text; the buttons laid out in the
   * constructor stay as they are.
   */
  public void setShowKind(int showKind) {
    this.showKind = showKind;
  }

  public int getShowKind() {
    return showKind;
  }

  public void setLocationOffsetDate(Point location) {
    // A null location is ignored and the previous offset is kept.
    if (locationOffsetDate == null)
    {
      throw new RuntimeException("Location cannot be null.");
    }
    if (location != null)
    {
      // The point is kept by reference, so moving it later shifts the next popup.
      this.locationOffsetDate = location;
    }
  }

  public Point getLocationOffsetDate() {
    return locationOffsetDate;
  }

  public void setLocationOffsetTime(Point location) {
    // Same rules as setLocationOffsetDate: null is ignored and the point is kept by reference.
    if (locationOffsetTime == null)
    {
      throw new RuntimeException("Location cannot be null.");
    }
    if (location != null)
    {
      this.locationOffsetTime = location;
    }
  }
  public Point getLocationOffsetTime() {
    return locationOffsetTime;
  }

  public synchronized void setEnable(boolean value) {
    System.out.println("setEnabled " + value);
    textDateTime.setEnabled(value);
    buttonDate.setEnabled(value);
    buttonTime.setEnabled(value);
    // Enabling with no value seeds the field with the current moment, so there is something to
    // format.
    if (this.currentDate == null && value)
    {
      this.setDate(new Date());
    }
    if (value)
    {
      // The text is rebuilt from the panels according to showKind.
      textDateTime.setText(formatText());
    }
    else
    {
      // Disabling clears only the text; currentDate is kept.
      textDateTime.setText("");
    }
      
   }

  //--------------------------------------------------------------------------
  // METHOD:          handleActionPerformed
  //
  // DESCRIPTION:     Handles the action in the input fields and buttons.
  //
  // PARAMETER:       e, event to handle
  //--------------------------------------------------------------------------
  public void handleActionPerformed(ActionEvent e) {
    if (e.getSource() == buttonDate) {
      // Values other than the two SHOW_POSITION constants show no popup.
      switch(showPosition)
      {
        case SHOW_POSITION_ABOVE:
          // The chooser is reset to currentDate each time, so it opens on the field's value.
          dateChooserPanel.setDate(this.currentDate);
          Point location = buttonDate.getLocation();
          // The position is relative to this panel: x = button x - 314 + offset x, y = button y -
          // 170 + offset y. With the button at (200, 0) and no offset, the popup opens at (-114,
          // -170).
          popupDateChooser.show(this, location.x - 314 + locationOffsetDate.x, location.y - 170 + locationOffsetDate.y);
          break;
        case SHOW_POSITION_BELOW:
          dateChooserPanel.setDate(this.currentDate);
          location = buttonDate.getLocation();
          // Below the field only y changes, to button y + 26 + offset y; for the same button that
          // gives (-114, 26).
          popupDateChooser.show(this, location.x - 314 + locationOffsetDate.x, location.y  + locationOffsetDate.y + 26 );
          break;
      }
    }
    if (e.getSource() == buttonTime) {
      switch(showPosition)
      {
        case SHOW_POSITION_ABOVE:
          timeChooserPanel.setDate(this.currentDate);
          Point location = buttonTime.getLocation();
          // This uses the same scheme with its own constants: a button at (200, 0) with no offset
          // gives (157, -210) above and (157, 26) below.
          popupTimeChooser.show(this, location.x - 43 + locationOffsetTime.x, location.y - 210 + locationOffsetTime.y);
          // Called after show, once the popup is on screen.
          timeChooserPanel.repaintSlider();
          break;
        case SHOW_POSITION_BELOW:
          timeChooserPanel.setDate(this.currentDate);
          location = buttonTime.getLocation();
          popupTimeChooser.show(this, location.x - 43 + locationOffsetTime.x, location.y  + locationOffsetTime.y + 26);
          timeChooserPanel.repaintSlider();
          break;
      }
    }

  }

  //--------------------------------------------------------------------------
  // METHOD:          handleDateTimeActionPerformed
  //
  // DESCRIPTION:     Takes over the date selected in the date or time chooser
  //                  and updates the text field.
  //
  // PARAMETER:       e, event to handle
  //--------------------------------------------------------------------------
  public void handleDateTimeActionPerformed(ActionEvent e) {
    // currentDate takes the complete value of whichever panel fired; the other panel keeps its own
    // value.
    if (e.getSource() == dateChooserPanel) {
      this.currentDate = dateChooserPanel.getDate();
    }
    if (e.getSource() == timeChooserPanel) {
      this.currentDate = timeChooserPanel.getDate();
    }
    // The text is built from the panels' values, not from currentDate, and an unknown showKind
    // leaves the text unchanged.
    switch(showKind)
    {
      case SHOW_KIND_DATE:
        this.textDateTime.setText(WDDateChooserPanel.formatDate(dateChooserPanel.getDate()));
        break;
      case SHOW_KIND_TIME:
        this.textDateTime.setText(WDTimeChooserPanel.formatTime(timeChooserPanel.getDate()));
        break;
      case SHOW_KIND_DATE_TIME:
        this.textDateTime.setText(WDDateChooserPanel.formatDate(dateChooserPanel.getDate())
        + WDTimeChooserPanel.formatTime(timeChooserPanel.getDate()));
        break;
    }

  }

}
