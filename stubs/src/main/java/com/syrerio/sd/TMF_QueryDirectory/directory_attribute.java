// Stand-in for the outside management framework: one attribute of a directory entry.
package com.syrerio.sd.TMF_QueryDirectory;

public class directory_attribute implements java.io.Serializable {

	public String key;
	public String[] values;

	public directory_attribute(String key, String[] values) {
		this.key = key;
		this.values = values;
	}
}
