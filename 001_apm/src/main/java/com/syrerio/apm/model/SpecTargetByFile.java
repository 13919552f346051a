/*
 * Resolves a file spec by substituting the plan's variables, copying the named file from the
 * endpoint into a local temporary file, and reading its words as target names in order of first
 * appearance. The temporary file is removed even when the copy or the reading fails.
 */
package com.syrerio.apm.model;

import com.syrerio.apm.util.APMStreamTokenizer;
import com.syrerio.apm.util.TMFUtils;
import com.syrerio.ccm.util.Trace;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Targets listed in a file on an endpoint: "@endpoint:path". Names are separated by commas or
 * blanks; a leading @ is dropped.
 */
public class SpecTargetByFile extends SingleTargetsSpec {

	private static Trace trace = new Trace(SpecTargetByFile.class.getName());

	public SpecTargetByFile(String spec) {
		super(spec);
	}

	public String getType() {
		return "file";
	}

	public Vector getTargets(ActivityPlan plan) throws Exception {
		trace.trace(Trace.TL4, ">>> getTargets");
		String spec = plan.substituteVariables(getSpecString(), 0, plan.getVariables());
		// For "@ep1:/tmp/list" the endpoint is "ep1" and the path "/tmp/list". Without a leading
		// @, indexOf gives -1 and the endpoint starts at 0, so "ep1:/tmp/list" resolves the same
		// way.
		String endpoint = spec.substring(spec.indexOf("@") + 1, spec.indexOf(":"));
		String path = spec.substring(spec.indexOf(":") + 1);
		// A missing file is reported with its path and endpoint before any temporary file is made.
		if (!TMFUtils.file_exists(endpoint, path)) {
			throw new Exception("Target file " + path + " not found on " + endpoint);
		}
		File tmp = File.createTempFile("apm", ".tmp");
		Vector targets = new Vector();
		try {
			TMFUtils.read_file(endpoint, path, tmp.getPath());
			Reader reader = new FileReader(tmp);
			try {
				APMStreamTokenizer st = new APMStreamTokenizer(reader);
				while (st.nextToken() != StreamTokenizer.TT_EOF) {
					if (st.ttype == StreamTokenizer.TT_WORD) {
						String name = st.sval.trim();
						// Only one leading @ is dropped, so "@ep1" and "ep1" name the same target.
						if (name.startsWith("@")) {
							name = name.substring(1);
						}
						// A repeated name keeps its first position.
						if (!targets.contains(name)) {
							targets.addElement(name);
						}
					}
				}
			} finally {
				reader.close();
			}
		} finally {
			tmp.delete();
		}
		trace.trace(Trace.TL4, "<<< getTargets");
		return targets;
	}
}
