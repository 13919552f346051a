/*
 * Tests SubscriberFromInventory and InventoryQuery against the inventory database prepared once by
 * setUpFramework. The first test builds a query in the panel, saves it to an INVSubscriber, and
 * checks the resulting name, the resolved targets and the restored panel fields.
 * sessionsLeftOpenBy counts the database sessions before and after each InventoryQuery lookup, so
 * those tests fail if a lookup leaves a connection open. The last test checks that a text value
 * containing a quote, picked from the value list, can be used in a condition that finds its row.
 */
package com.syrerio.ccm.plugin.inv.gui.subscriber;

import static org.junit.Assert.assertEquals;

import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.plugin.inv.data.INVSubscriber;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inventory subscriber panel on the shipped framework.xml; the inventory database is made from
 * its shipped script in a throw-away directory.
 */
public class SubscriberFromInventoryTest {

	@BeforeClass
	public static void login() throws Exception {
		CcmDataTest.setUpFramework();
	}

	@Test
	public void theQueryMadeInThePanelIsTheSubscriberAndComesBackToThePanel() throws Exception {
		final INVSubscriber subscriber = new INVSubscriber();
		final Vector data = new Vector();
		data.addElement(subscriber);
		final String[] shown = new String[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SubscriberFromInventory panel = new SubscriberFromInventory();
				// Type 0 selects TME_OBJECT_LABEL as the label column.
				panel.setTypeSelected(0);
				// Component 1 of the subscriber panel is its WhereClausePanel.
				WhereClausePanel where = (WhereClausePanel) panel.getComponent(1);
				where.getListView().setSelectedItem("HARDWARE_VIEW");
				where.getConditionComponent().setText("OS_NAME = 'Windows'");
				// Saves the query into the subscriber held in data, which sets its name and its
				// targets.
				panel.guiToData(data);
				SubscriberFromInventory again = new SubscriberFromInventory();
				// A fresh panel shows the saved subscriber, which checks that view and condition
				// come back.
				again.dataToGui(data);
				where = (WhereClausePanel) again.getComponent(1);
				shown[0] = where.getSelectedView();
				shown[1] = where.getWhereText();
			}
		});
		assertEquals("select TME_OBJECT_LABEL from HARDWARE_VIEW where OS_NAME = 'Windows'", subscriber.getName());
		// The condition resolves to the two Windows targets, in this order.
		assertEquals(Arrays.asList("ep-win1", "ep-win2"), subscriber.getTargets());
		assertEquals("HARDWARE_VIEW", shown[0]);
		assertEquals("OS_NAME = 'Windows'", shown[1]);
	}

	/** Runs the lookup; answers how many more sessions the inventory database has open after it. */
	private static int sessionsLeftOpenBy(Runnable lookup) throws Exception {
		// This connection is opened before the first count, so its own session appears in both
		// counts and cancels out of the difference.
		Connection connection = CcmDataTest.database("inventory");
		try {
			String count = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
			ResultSet rs = connection.createStatement().executeQuery(count);
			rs.next();
			int open = rs.getInt(1);
			lookup.run();
			rs = connection.createStatement().executeQuery(count);
			rs.next();
			// Any session the lookup left open raises the count; 0 means every session it opened
			// was closed.
			return rs.getInt(1) - open;
		} finally {
			connection.close();
		}
	}

	@Test
	public void resolvingAQueryLeavesNoSessionOpen() throws Exception {
		// Each lookup also asserts its result size, so one of these tests only passes when the
		// lookup returned the expected rows.
		assertEquals(0, sessionsLeftOpenBy(() -> assertEquals(2, new InventoryQuery().resolveQuery("HARDWARE_VIEW", "OS_NAME = 'Windows'").length)));
	}

	@Test
	public void listingTheViewsLeavesNoSessionOpen() throws Exception {
		assertEquals(0, sessionsLeftOpenBy(() -> assertEquals(2, new InventoryQuery().getAllViews("TME_OBJECT_LABEL").length)));
	}

	@Test
	public void listingTheColumnsAndTheirTypesLeavesNoSessionOpen() throws Exception {
		assertEquals(0, sessionsLeftOpenBy(() -> assertEquals(8, new InventoryQuery().getAllColumnsAndType("HARDWARE_VIEW").size())));
	}

	@Test
	public void listingTheColumnsLeavesNoSessionOpen() throws Exception {
		assertEquals(0, sessionsLeftOpenBy(() -> assertEquals(8, new InventoryQuery().getAllColumns("HARDWARE_VIEW").length)));
	}

	@Test
	public void valuesOfAColumnTheViewLacksLeaveNoSessionOpen() throws Exception {
		// HARDWARE_VIEW has no PACKAGE_NAME column: the lookup returns an empty array and must
		// still leave no session open.
		assertEquals(0, sessionsLeftOpenBy(() -> assertEquals(0, new InventoryQuery().getColumnValues("HARDWARE_VIEW", "PACKAGE_NAME").length)));
	}

	@Test
	public void aTextValueWithAQuotePickedForTheConditionFindsItsRow() throws Exception {
		Connection connection = CcmDataTest.database("inventory");
		try {
			connection.createStatement().execute("CREATE TABLE VENDORS (NAME VARCHAR(32))");
			// In SQL the doubled quote stores the single value O'Neil.
			connection.createStatement().execute("INSERT INTO VENDORS VALUES ('O''Neil')");
			InventoryQuery query = new InventoryQuery();
			String[] values = query.getColumnValues("VENDORS", "NAME");
			assertEquals(1, values.length);
			// The picked value is put straight after "NAME = ", so getColumnValues must return it
			// in a form that still matches the row, quote included.
			assertEquals(Arrays.asList("O'Neil"), Arrays.asList(query.resolveQuery("VENDORS", "NAME = " + values[0], "NAME")));
		} finally {
			// Dropping the table in finally keeps the shared inventory database unchanged for the
			// other tests, even when an assertion fails.
			connection.createStatement().execute("DROP TABLE VENDORS");
			connection.close();
		}
	}
}
