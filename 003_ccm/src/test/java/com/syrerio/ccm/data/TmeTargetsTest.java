/*
 * Checks the targets that subscriber and target types resolve from the objects of framework.xml
 * and from the inventory database. Setup reuses CcmDataTest.setUpFramework; because only unset
 * properties are written, both classes share one set of directories in a JVM. Each test builds a
 * subscriber by name and may set target_resource_type in its attributes table to switch the kind
 * of target resolved. It then compares the getTargets list in order.
 */
package com.syrerio.ccm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The targets that the framework-bound subscriber and target types give for the objects of the
 * shipped framework.xml; the inventory database is made from its shipped script in a
 * throw-away directory.
 */
public class TmeTargetsTest {

	@BeforeClass
	public static void login() throws Exception {
		CcmDataTest.setUpFramework();
	}

	@Test
	public void checkTargetsListsTheEndpointsThatDoNotExist() {
		Vector targets = new Vector();
		targets.add(new TargetData("ep-linux1", null));
		targets.add(new TargetData("ep-gone", null));
		targets.add(new TargetData("ep-win2", null));
		// Each missing endpoint is added after a newline; of the three, only ep-gone is missing,
		// giving "\nep-gone".
		assertEquals("\nep-gone", new EndpointType().checkTargets(targets));
	}

	@Test
	public void aProfileManagerGivesItsEndpointsAndThoseOfItsProfileManagers() throws Exception {
		assertEquals(Arrays.asList("ep-linux1", "ep-linux2", "ep-aix1"),
			new ProfileManagerSubscriber("pm-all", false).getTargets());
	}

	@Test
	public void devicesComeFromTheResourceGroupsSubscribedToAProfileManager() throws Exception {
		ProfileManagerSubscriber subscriber = new ProfileManagerSubscriber("pm-groups", false);
		// Switching the resource type to devices makes the same profile-manager subscriber resolve
		// devices instead of endpoints.
		subscriber.attributes.put("target_resource_type", "com.syrerio.ccm.data.DeviceType");
		assertEquals(Arrays.asList("dev-pda1", "dev-pda2"), subscriber.getTargets());
	}

	@Test
	public void aLibraryQueryGivesTheEndpointsItFindsInTheInventory() throws Exception {
		assertEquals(Arrays.asList("ep-linux1", "ep-linux2"), new QueryLibrarySubscriber("linux-hosts").getTargets());
	}

	@Test
	public void aDirectoryQueryGivesTheEndpointLabelsOfItsEntries() throws Exception {
		assertEquals(Arrays.asList("ep-linux1", "ep-win1"), new QueryDirectoryLibrarySubscriber("dir-staff").getTargets());
	}

	@Test
	public void aDirectoryQueryForUsersGivesTheUsersItNames() throws Exception {
		QueryDirectoryLibrarySubscriber subscriber = new QueryDirectoryLibrarySubscriber("dir-staff");
		subscriber.attributes.put("target_resource_type", "com.syrerio.ccm.data.UserType");
		assertEquals(Arrays.asList("alice", "bob"), subscriber.getTargets());
	}

	@Test
	public void theUsersOfAPlanAreResolvedForThatPlanNotForAnEarlierOne() {
		UserType type = new UserType();
		// The same UserType object is used for alice and then bob, so bob's id 202 shows the
		// second call is not answered with alice's.
		assertTrue(targetList(type, "alice").startsWith("(alice,201,"));
		assertTrue(targetList(type, "bob").startsWith("(bob,202,"));
	}

	private static String targetList(UserType type, String user) {
		// A new document for each call; the value returned is the text of the first targets
		// element that addTargetList put under activity.
		Document doc = new DocumentImpl();
		Element activity = doc.createElement("activity");
		type.addTargetList(doc, activity, Arrays.asList(user));
		return activity.getElementsByTagName("targets").item(0).getFirstChild().getNodeValue();
	}
}
