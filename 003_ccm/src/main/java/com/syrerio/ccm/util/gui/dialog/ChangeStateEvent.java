/*
 * Carries an integer id along with the usual change-event source; PanelBase sends 1 when its ok
 * button may be enabled and 0 when it may not.
 */
package com.syrerio.ccm.util.gui.dialog;

import javax.swing.event.ChangeEvent;

public class ChangeStateEvent extends ChangeEvent {
   
   public final static String  bin_copyright = "\n\nLicensed Materials - Property of Example Corp " + 
  "\n5724-C06 " +
  "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. " +
  "\nUS Government Users Restricted Rights - Use, duplication or " +
  "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp." +
  "\n\n";
  
  private int eventId;
  public ChangeStateEvent (Object source) {
    super (source);
    // Zero is the default id, and DialogBase's change listener reads any id other than 1 as
    // "disable".
    eventId = 0;
  }
  
  public ChangeStateEvent (Object source, int id) {
    super (source);
    eventId = id;
  }
  
  public int getEventId () {
    return eventId;
  }
}
