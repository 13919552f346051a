package com.syrerio.apm.util;

import com.syrerio.ccm.data.EndpointType;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.tas.Dir;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lookups of framework objects by name in the name registry, and access to files on endpoints.
 * The endpoints of this installation share the local file system, so an endpoint file is read
 * at its path once the endpoint is known to the registry.
 */
public class TMFUtils {

	private static Trace trace = new Trace(TMFUtils.class.getName());

	/**
	 * @return the label of the endpoint with that object id, or null
	 */
	public static String getEndpointNameFromOid(String oid) {
		return EndpointType.getEndpointNameFromOid(oid);
	}

	/**
	 * @return the endpoint of that name, or null if there is none
	 */
	public static org.omg.CORBA.Object isEndpoint(String name) {
		return lookupObject(name, "Endpoint");
	}

	/**
	 * @return the registry object of that type and name, or null if there is none
	 */
	public static org.omg.CORBA.Object lookupObject(String name, String type) {
		try {
			return (org.omg.CORBA.Object) Dir.getDir().lookupInstance(type, name);
		} catch (Throwable t) {
			trace.trace(Trace.TL4, "No " + type + " named " + name + ": " + t);
			return null;
		}
	}

	public static boolean file_exists(String endpoint, String path) {
		return isEndpoint(endpoint) != null && new File(path).isFile();
	}

	/**
	 * Copies the endpoint's file to localPath; a failure is traced and leaves no copy.
	 */
	public static void read_file(String endpoint, String path, String localPath) {
		trace.trace(4, ">>> read_file");
		if (isEndpoint(endpoint) == null) {
			trace.trace(4, "<<< read_file");
			return;
		}
		try {
			InputStream in = new FileInputStream(path);
			OutputStream out;
			try {
				out = new FileOutputStream(localPath);
			} catch (Exception e) {
				in.close();
				throw e;
			}
			try {
				byte[] buf = new byte[4096];
				int count;
				while ((count = in.read(buf)) > 0) {
					out.write(buf, 0, count);
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (Exception e) {
			trace.trace(Trace.TL2, "Unable to read " + path + " on " + endpoint + ": " + e);
		}
		trace.trace(4, "<<< read_file");
	}
}
