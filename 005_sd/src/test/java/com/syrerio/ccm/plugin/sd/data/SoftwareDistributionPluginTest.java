/*
 * Builds reference models that hold one profile-manager subscriber and one software distribution
 * element, turns them into actions through DefaultSyncProtocol, and checks the operations, targets
 * and check messages the plug-in produces. The class setup prepares the framework once and
 * registers the plug-in before any test runs. Each test composes model, element and actions
 * itself. checkFailure turns a failing check into its message, so a test can search that message
 * for endpoint and package names. Message assertions use indexOf > 0, so the searched text must
 * appear somewhere after the first character.
 */
package com.syrerio.ccm.plugin.sd.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.DefaultSyncProtocol;
import com.syrerio.ccm.data.IAction;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.ProfileManagerSubscriber;
import com.syrerio.ccm.data.ReferenceModel;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The software distribution plug-in, registered from its descriptor, on the shipped framework.xml
 * and state table; the databases are made from their shipped scripts in a throw-away directory.
 */
public class SoftwareDistributionPluginTest {

	@BeforeClass
	public static void install() throws Exception {
		// Runs first, so the two registrations below act on the prepared framework.
		CcmDataTest.setUpFramework();
		// Each registration opens its own resource stream, because a stream read by one call
		// cannot be read again by the next. The two calls differ only in their last argument.
		ConfigurationManager.instance().registerPlugIn("SoftwareDistribution",
			SoftwareDistributionPluginTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), "UTF-8", true, 1);
		ConfigurationManager.instance().registerPlugIn("SoftwareDistribution",
			SoftwareDistributionPluginTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), "UTF-8", true, 0);
	}

	/**
	 * The model is named after its profile manager, so "pm-linux" gives "model-pm-linux".
	 */
	static ReferenceModel model(String profileManager, SWDElement element) {
		ReferenceModel model = new ReferenceModel();
		model.setName("model-" + profileManager);
		model.setVersion("1.0");
		// The factory builds the subscriber from a class name, so it must be cast to ISubscriber
		// before it is added.
		model.addSubscriber((ISubscriber) new CcmFactory().makeReferenceModelComponent(profileManager, ProfileManagerSubscriber.class.getName()));
		model.addElement(element);
		return model;
	}

	static SWDElement element(String name, String desiredState) {
		SWDElement element = new SWDElement();
		element.setName(name);
		element.setDesiredState(desiredState);
		return element;
	}

	/**
	 * Asks for the actions against the targets the model itself reports.
	 */
	static List actions(ReferenceModel model) throws Exception {
		return new DefaultSyncProtocol().getActions(model, model.getTargets());
	}

	/**
	 * Returns the message of the ActionException that check throws. If the check passes, fail
	 * throws, so the trailing return null is never reached.
	 */
	static String checkFailure(IAction action) {
		try {
			action.check();
		} catch (ActionException e) {
			return e.getMessage();
		}
		fail("check passed");
		return null;
	}

	@Test
	public void aPackageWantedInstalledIsInstalledWhereAbsentAndTheCheckReportsWhereItCannotGo() throws Exception {
		// pm-linux: ep-linux1 has webserver 2.0, not 2.1; the package server refuses 2.1 on ep-linux2
		List actions = actions(model("pm-linux", element("webserver^2.1", "IC---")));
		// Both endpoints share one Install action. The refusal on ep-linux2 does not remove it
		// from the targets and shows only when the action is checked.
		assertEquals(1, actions.size());
		SWDAction install = (SWDAction) actions.get(0);
		assertEquals("Install", install.getOperation());
		assertEquals("[ep-linux1, ep-linux2]", install.getTargets().toString());
		String message = checkFailure(install);
		// The message must name the refused endpoint and must leave out ep-linux1, where the
		// install can go.
		assertTrue(message, message.indexOf("ep-linux2") > 0);
		assertTrue(message, message.indexOf("ep-linux1") < 0);
	}

	@Test
	public void aPrerequisiteThatIsNotMetBlocksThePreview() throws Exception {
		SWDElement office = element("office^1.0", "IC---");
		ReferenceModel model = model("pm-windows", office);
		SWDPreReq webserver = (SWDPreReq) new CcmFactory().makeReferenceModelComponent("webserver^2.0", SWDPreReq.class.getName());
		webserver.setDesiredState("IC---");
		office.addDependency(webserver);
		try {
			// previewSync with a null second argument must throw ActionException. The expected
			// message names the prerequisite, the element, the required state and ep-win1.
			new DefaultSyncProtocol().previewSync(model, null);
			fail("preview passed");
		} catch (ActionException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("webserver^2.0 associated with element office^1.0 is not in the required state IC--- on target ep-win1") > 0);
		}
		// with an exclusion also failing on both targets, each target's check carries its own message only
		SWDExReq games = (SWDExReq) new CcmFactory().makeReferenceModelComponent("games^1.0", SWDExReq.class.getName());
		games.setDesiredState("-----");
		office.addDependency(games);
		// The same model, now with both dependencies, is turned into actions directly instead of
		// previewed. Positions 2 and 4 hold the prerequisite check and the exclusion check.
		List actions = actions(model);
		String prerequisite = checkFailure((IAction) actions.get(2));
		String exclusion = checkFailure((IAction) actions.get(4));
		// Each message must mention ep-win2 and not ep-win1, so a failure on one target is not
		// folded into another target's check.
		assertTrue(prerequisite, prerequisite.indexOf("ep-win2") > 0 && prerequisite.indexOf("ep-win1") < 0);
		assertTrue(exclusion, exclusion.indexOf("games^1.0") > 0 && exclusion.indexOf("ep-win2") > 0 && exclusion.indexOf("ep-win1") < 0);
	}

	@Test
	public void theBasePackageMustBeInstalledWhateverItsOtherStateFlags() throws Exception {
		SWDElement office = element("office^1.0", "IC---");
		ReferenceModel model = model("pm-windows", office);
		SWDBasePackPreReq base = (SWDBasePackPreReq) new CcmFactory().makeReferenceModelComponent("office^0.9", SWDBasePackPreReq.class.getName());
		// With the pattern I***-, the check should fail only where the base package is absent,
		// here ep-win1.
		base.setDesiredState("I***-");
		office.addDependency(base);
		List actions = actions(model);
		// the install on ep-win2, then the check of the base package, missing on ep-win1 only
		assertEquals(2, actions.size());
		String message = checkFailure((IAction) actions.get(1));
		assertTrue(message, message.indexOf("base package office^0.9 associated with element office^1.0 is not correctly installed on target ep-win1") > 0);
	}

	@Test
	public void aTransitionTheStateTableDoesNotAllowFailsTheCheck() throws Exception {
		// IC-D- yields two actions. The first one's check must fail with a message that names
		// ep-win1.
		List actions = actions(model("pm-windows", element("office^1.0", "IC-D-")));
		assertEquals(2, actions.size());
		String message = checkFailure((IAction) actions.get(0));
		assertTrue(message, message.indexOf("ep-win1") > 0);
	}

	@Test
	public void aPackageTheDirectoryDoesNotHoldFailsTheCheck() throws Exception {
		// games^1.0 yields one action, and its check must report that the package does not exist.
		List actions = actions(model("pm-linux", element("games^1.0", "IC---")));
		assertEquals(1, actions.size());
		String message = checkFailure((IAction) actions.get(0));
		assertTrue(message, message.indexOf("games^1.0 does not exist") > 0);
	}
}
