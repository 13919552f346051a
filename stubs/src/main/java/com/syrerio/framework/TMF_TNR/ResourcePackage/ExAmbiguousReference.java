// Stand-in for the outside management framework: more than one registered object matches.
package com.syrerio.framework.TMF_TNR.ResourcePackage;

public class ExAmbiguousReference extends org.omg.CORBA.UserException {

	public ExAmbiguousReference(String what) {
		super("TMF_TNR::Resource::ExAmbiguousReference: " + what);
	}
}
