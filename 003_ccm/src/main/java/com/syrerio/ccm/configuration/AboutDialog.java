/*
 * Builds and shows an about box as soon as it is constructed. A static initializer loads two
 * resource bundles for the default locale, and the instance fields then read the button caption,
 * title, message text and icon from them. The constructor wraps these in a JOptionPane dialog
 * whose single button hides and disposes it.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.util.Tool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class AboutDialog
{

   public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n"
   +"(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n"
   +"US Government Users Restricted Rights - Use, duplication or \n"
   +"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

   private static ResourceBundle resources = null;
   private static ResourceBundle nlsResources = null;

   static {
      try {
         // If either lookup throws, the error is only printed and that bundle stays null, so
         // constructing a dialog afterwards fails at the first field initializer that reads it.
         resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources",Locale.getDefault());
         nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",Locale.getDefault());
      } catch (Exception e) {
         System.out.println("Resources could not be loaded."+e);
      }
   }
   private final String CANCEL_BUTTON_CAPTION = nlsResources.getString("CancelButton");
   private final String ABOUT_CCM   = nlsResources.getString("About CCM");
   private final String TRADEMARK   = nlsResources.getString("Trademark");
   private final ImageIcon TIVOLI_LOGO = (ImageIcon) resources.getObject("TivoliLogo");

   public AboutDialog(JFrame frame) {
      AbstractButton cancelButton = new JButton(CANCEL_BUTTON_CAPTION);
      Object[] options = { cancelButton };
      Object[] initialValues = {};
      // The button is both the only option and the initial value, so it starts with focus.
      // createDialog returns a modal dialog owned by frame and titled with the about text.
      final JDialog dumpDialog = (new JOptionPane(TRADEMARK, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION, TIVOLI_LOGO, options, cancelButton)).createDialog(frame, ABOUT_CCM);
      // JOptionPane installs no close handling on component options, so this listener is the only
      // way the button ends the dialog.
      cancelButton.addActionListener (new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            dumpDialog.setVisible(false);
            dumpDialog.dispose();
         }
      });
      // Packing first gives the dialog its final size, so centering uses the real dimensions.
      dumpDialog.pack();
      Tool.centerOnTheScreen(dumpDialog);
      // Because the dialog is modal, this call blocks until the button closes it, and the
      // constructor returns only then.
      dumpDialog.show();
   }
}
