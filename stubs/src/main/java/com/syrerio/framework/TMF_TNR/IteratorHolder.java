// Stand-in for the outside management framework: out parameter holding the iterator over the bindings not yet returned.
package com.syrerio.framework.TMF_TNR;

public class IteratorHolder {

	public Iterator value;
}
