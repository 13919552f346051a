/*
 * Builds a form for choosing between submitting and importing an activity plan. It has an
 * overwrite option and a delete-after-submission option whose enabled states follow the chosen
 * action. Labels come from ApmNLSResources, loaded once when the class initializes. dataToGui
 * copies three Boolean entries from a Properties table into the controls, and guiToData writes
 * them back under the same keys.
 */
package com.syrerio.ccm.policy.apmSync;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ApmSubmitPanel
    extends PanelBase
    implements Constants {
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

  //NLS
  private static ResourceBundle nlsResources = null;
  private static ResourceBundle resources = null;
  static {
    // On failure the exception is printed and nlsResources keeps its null value.
    try {
      nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
      "com.syrerio.ccm.policy.apmSync.ApmNLSResources",
      Locale.getDefault());
    }
    catch (Exception _x) {
      System.out.println("Resources could not be loaded." + _x);
    }
  }

  /**
   * Each label key must exist in ApmNLSResources; the same "APM Submit" text also serves as the
   * panel heading.
   */
  private final JCheckBox apmOverwrite = new JCheckBox(nlsResources.getString("APM Overwrite"));
  private final JRadioButton apmSubmit = new JRadioButton(nlsResources.getString("APM Submit"));
  private final JRadioButton apmImport = new JRadioButton(nlsResources.getString("APM Import"));
  private final JCheckBox deleteAfterSubmission = new JCheckBox(nlsResources.getString("Delete after submission"));

  public ApmSubmitPanel() {
    setLayout(new GridBagLayout());
    WDHeading wdh = new WDHeading(nlsResources.getString("APM Submit"));
    Tool.addToGridBagLayout(this, wdh, 0, 0, 0, 1, H, NW, 1, 0, 5, 5, 0, 0);

    JPanel jp = prepareCenterPanel();
    Tool.addToGridBagLayout(this, jp, 0, 1, 1, 1, H, NW, 1, 0, 10, 5, 0, 0);
  }

  private JPanel prepareCenterPanel() {
    JPanel jp = new JPanel();
    jp.setLayout(new GridBagLayout());
    // Grouping makes the two radio buttons mutually exclusive, so selecting import deselects
    // submit and triggers the listener below.
    ButtonGroup bg = new ButtonGroup();
    bg.add(apmSubmit);
    bg.add(apmImport);
    // Only submit has a listener. It runs on every model change of that button, not just
    // selection, and sets the same states again from isSelected, so repeated calls change nothing.
    // Submitting forces overwrite on and locks it; importing unlocks overwrite and clears and
    // disables the delete option.
    apmSubmit.addChangeListener(new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            if (((JRadioButton)e.getSource()).isSelected()) {
                apmOverwrite.setEnabled(false);
                apmOverwrite.setSelected(true);
                deleteAfterSubmission.setEnabled(true);
            }
            else {
              apmOverwrite.setEnabled(true);
              deleteAfterSubmission.setEnabled(false);
              deleteAfterSubmission.setSelected(false);
            }
        }
    } );
    Tool.addToGridBagLayout(jp, apmSubmit, 0, 0, 1, 1, H, NW, 1, 0, 5, 5, 0, 0);
    Tool.addToGridBagLayout(jp, apmImport, 0, 1, 1, 1, H, NW, 1, 0, 5, 5, 0, 0);
    Tool.addToGridBagLayout(jp, apmOverwrite, 1, 0, 1, 1, N, NW, 0, 0, 5, 5, 0, 0);
    Tool.addToGridBagLayout(jp, deleteAfterSubmission, 1, 1, 1, 1, N, NW, 0, 0, 5, 5, 0, 0);
    return jp;
  }



  /**
   * data must be a Properties holding Boolean values under "overwrite", "submit" and "remove"; a
   * missing key fails on unboxing. Setting submit fires the listener, which can force overwrite
   * on, and remove is applied last so its stored value wins. Example on a fresh panel:
   * overwrite=false, submit=true, remove=true shows overwrite checked and disabled, submit
   * selected, delete checked and enabled.
   */
  public boolean dataToGui(Object data) {
    Hashtable h = (Properties) data;

    apmOverwrite.setSelected(((Boolean)h.get("overwrite")).booleanValue());
    boolean submit = ((Boolean)h.get("submit")).booleanValue();
    apmSubmit.setSelected(submit);
    apmImport.setSelected(!submit);
    deleteAfterSubmission.setSelected(((Boolean)h.get("remove")).booleanValue());
    return false;
  }

  /**
   * Values are stored as Boolean objects, not strings, so they are read back with get, as
   * dataToGui does; Properties.getProperty would not return them.
   */
  public boolean guiToData(Object data) {
    Hashtable h = (Properties) data;
    h.put("overwrite", new Boolean(apmOverwrite.isSelected()));
    h.put("submit", new Boolean(apmSubmit.isSelected()));
    h.put("remove", new Boolean(deleteAfterSubmission.isSelected()));
    return false;
  }
}
