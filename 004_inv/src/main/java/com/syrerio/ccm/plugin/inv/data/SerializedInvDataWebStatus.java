package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Status handler of the application server: reads a target's inventory values from the text file
 * <trace work dir>/<target>.cmInvData, one "COLUMN: value" line each.
 */
public class SerializedInvDataWebStatus extends InventoryDataStatus {

	private static final String DEFAULT_EXT = ".cmInvData";
	final Trace trace = new Trace(this.getClass().getName());

	SerializedInvDataWebStatus(Hashtable params) {
		super(params);
	}

	/**
	 * The label column is the target itself once its file has been read; a missing file gives no
	 * values.
	 */
	public String getValue(String column) {
		Hashtable values = new Hashtable();
		String statusFile = ConfigurationManager.getTraceWorkDir() + File.separator + target + DEFAULT_EXT;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(new File(statusFile)));
			values.put(LABEL, target);
			for (String buff = in.readLine(); buff != null; buff = in.readLine()) {
				int index = buff.indexOf(':');
				if (index > 0) {
					values.put(buff.substring(0, index).trim(), buff.substring(index + 1).trim());
				}
			}
			in.close();
		} catch (Exception e) {
			trace.trace(4, e.toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					trace.trace(4, e.toString());
				}
			}
		}
		return (String) values.get(column);
	}

	public Vector getCurrentConfiguration(String targetName) {
		return null;
	}
}
