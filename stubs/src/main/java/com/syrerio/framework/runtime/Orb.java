// Stand-in for the outside management framework: the ORB, its login and the string form of object references.
package com.syrerio.framework.runtime;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.tas.Dir;

import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.INV_OBJREF;

/**
 * Logs in with the system properties TMEHost, TMEUser and TMEPswd against the Administrator
 * objects of framework.xml (label, password). Without TMEUser, the Administrator whose login
 * attribute lists the local account (user.name), or "*" for any, is logged in. The host must be a
 * ManagedNode.
 */
public class Orb {

	private static Orb orb;

	private final String login;
	private final Instance principal;

	private Orb(String login, Instance principal) {
		this.login = login;
		this.principal = principal;
	}

	public static synchronized Object init() {
		String host = System.getProperty("TMEHost", "");
		String user = System.getProperty("TMEUser", "");
		String password = System.getProperty("TMEPswd", "");
		String login = host + "\n" + user + "\n" + password;
		if (orb != null && orb.login.equals(login))
			return orb;
		Instance principal = null;
		Dir dir = Dir.getDir();
		if (user.length() == 0) {
			for (Instance i : dir.all("Administrator")) {
				List<String> logins = Arrays.asList(Instance.list(i.attr("login")));
				if (logins.contains(System.getProperty("user.name")) || logins.contains("*"))
					principal = i;
			}
			if (principal == null)
				throw new ExInitialize("no login given");
		} else {
			if (host.length() > 0 && Instance.find("ManagedNode", host) == null)
				throw new COMM_FAILURE("no managed node " + host);
			principal = Instance.find("Administrator", user);
			if (principal == null || !principal.attr("password").equals(password))
				throw new ExNoPermission("login refused for " + user);
		}
		orb = new Orb(login, principal);
		return orb;
	}

	/** The logged in Administrator. */
	public Instance getPrincipal() {
		return principal;
	}

	/**
	 * An object's string form: "&lt;region&gt;.1.&lt;n&gt;#&lt;type name&gt;#", the region number
	 * being the framework.xml root's region attribute and n the object's place in the file;
	 * OBJECT_NIL for null.
	 */
	public String object_to_string(org.omg.CORBA.Object o) {
		if (o == null)
			return "OBJECT_NIL";
		Instance i = (Instance) o;
		List<Instance> all = Dir.getDir().all(null);
		int n = 0;
		while (n < all.size() && all.get(n).getEntry() != i.getEntry())
			n++;
		return Dir.getDir().attr("region") + ".1." + (n + 1) + "#" + i.get_type_name() + "#";
	}

	public org.omg.CORBA.Object string_to_object(String s) {
		if (s.equals("OBJECT_NIL"))
			return null;
		List<Instance> all = Dir.getDir().all(null);
		try {
			Instance i = all.get(Integer.parseInt(s.substring(s.lastIndexOf('.', s.indexOf('#')) + 1, s.indexOf('#'))) - 1);
			if (s.equals(object_to_string(i)))
				return i;
		} catch (RuntimeException e) {
		}
		throw new INV_OBJREF("no object " + s);
	}
}
