/*
 * Tests the date chooser on the Swing thread through invokeAndWait. One test picks a day for a
 * date text field, and the other steps the month across a year boundary and measures the button
 * text. Because the anonymous Runnable can only capture final locals, the results are copied into
 * a final Calendar or array, and most of the assertions run after the task has finished.
 */
package com.syrerio.ccm.util.gui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syrerio.ccm.util.gui.ComponentFinder.find;

import java.awt.Insets;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WDDateChooserPanelTest {

	@Test
	public void aDayPickedInTheChooserIsTheFieldsDate() throws Exception {
		final Calendar picked = Calendar.getInstance();
		// One-element array, so the field's text can be carried out of the anonymous Runnable.
		final String[] shown = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// built as WDDateChooserPanel.main builds it
				JFrame frame = new JFrame();
				WDDateTimeTextField dateTxt = new WDDateTimeTextField(1, 2);
				frame.getContentPane().add("Center", dateTxt);
				frame.setSize(400, 300);
				frame.setVisible(true);
				Calendar start = Calendar.getInstance();
				// Start date 3 March 2026 at 10:30; picking day 15 must keep the year and the
				// month.
				start.set(2026, Calendar.MARCH, 3, 10, 30);
				dateTxt.setDate(start.getTime());

				((JButton) find(dateTxt, JButton.class, "")).doClick();
				((JButton) find(dateTxt.dateChooserPanel, JButton.class, "15")).doClick();

				picked.setTime(dateTxt.getDate());
				shown[0] = ((JTextField) find(dateTxt, JTextField.class, null)).getText();
				// The frame is disposed inside the same Swing task that showed it.
				frame.dispose();
			}
		});
		assertEquals(2026, picked.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, picked.get(Calendar.MONTH));
		assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
		assertTrue(shown[0], shown[0].startsWith("March 15, 2026"));
	}

	@Test
	public void theMonthButtonsCarryTheYearAndTheButtonsShowTheirWholeText() throws Exception {
		final Calendar shown = Calendar.getInstance();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WDDateChooserPanel panel = new WDDateChooserPanel();
				Calendar start = Calendar.getInstance();
				// 15 December 2026; ">" must roll over to January 2027, and "<" must come back to
				// December 2026, which is checked after the task.
				start.set(2026, Calendar.DECEMBER, 15);
				panel.setDate(start.getTime());
				((JButton) find(panel, JButton.class, ">")).doClick();
				shown.setTime(panel.getDate());
				assertEquals(2027, shown.get(Calendar.YEAR));
				assertEquals(Calendar.JANUARY, shown.get(Calendar.MONTH));
				((JButton) find(panel, JButton.class, "<")).doClick();
				shown.setTime(panel.getDate());
				for (String text : new String[] { "31", "<<" }) {
					JButton button = (JButton) find(panel, JButton.class, text);
					Insets insets = button.getInsets();
					// The text must fit in 48 pixels less the button's left and right insets,
					// checked for "31" and "<<".
					assertTrue(text, button.getFontMetrics(button.getFont()).stringWidth(text) <= 48 - insets.left - insets.right);
				}
			}
		});
		assertEquals(2026, shown.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, shown.get(Calendar.MONTH));
	}
}
