/*
 * Tests that the operations allowed by TMESecurityPolicy depend on the user named in the TMEUser
 * and TMEPswd system properties. Before every test, TmeUtils.orb is cleared and the host and user
 * are set to their defaults.
 */
package com.syrerio.ccm.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ccm.data.TmeUtils;

import org.junit.Before;
import org.junit.Test;

/**
 * The role comes from the capabilities of the user logged in (framework.xml's Administrator
 * objects).
 */
public class TMESecurityPolicyTest {

	@Before
	public void logout() {
		// Cleared before each test and again inside the second test, so each policy is built after
		// the connection field has been reset.
		TmeUtils.orb = null;
		System.setProperty("TMEHost", "localhost");
		System.setProperty("TMEUser", "operator");
	}

	@Test
	public void aManagerMaySaveButNotSubmit() throws Exception {
		System.setProperty("TMEPswd", "operator");
		TMESecurityPolicy policy = new TMESecurityPolicy();
		assertTrue(policy.checkOperation(ActionForRole.SAVE));
		assertFalse(policy.checkOperation(ActionForRole.SUBMIT));
	}

	@Test
	public void aViewerAfterTheAdministratorMayNotSave() throws Exception {
		System.setProperty("TMEUser", "root");
		System.setProperty("TMEPswd", "secret");
		assertTrue(new TMESecurityPolicy().checkOperation(ActionForRole.SAVE));
		// Resets the connection field between the two users.
		logout();
		System.setProperty("TMEUser", "viewer");
		System.setProperty("TMEPswd", "viewer");
		assertFalse(new TMESecurityPolicy().checkOperation(ActionForRole.SAVE));
	}
}
