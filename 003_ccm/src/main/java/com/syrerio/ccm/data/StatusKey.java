/*
 * Pairs a current state with a desired state so the pair can serve as a hash key, as StatusTable
 * does for its transition map.
 */
package com.syrerio.ccm.data;

public class StatusKey {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	String currentState;

	String desiredState;

	public StatusKey() {
	}

	public StatusKey(String current, String desired) {
		desiredState = desired;
		currentState = current;
	}

	public void setCurrentState(String state) {
		currentState = state;
	}

	public void setDesiredState(String state) {
		desiredState = state;
	}

	public String getCurrentState() {
		return currentState;
	}

	public String getDesiredState() {
		return desiredState;
	}

	public int hashCode() {
		// Concatenation makes ("ab","c") and ("a","bc") hash alike; equals still tells them apart
		// by comparing each field.
		return (currentState + desiredState).hashCode();
	}

	public boolean equals(Object o) {
		// Expects a StatusKey argument and this key's desired and current states to be set;
		// otherwise the cast or the call on a null state throws.
		if ( desiredState.equals(((StatusKey) o).getDesiredState())
				&& currentState.equals(((StatusKey) o).getCurrentState())) {
			return true;
		}
		else {
			return false;
		}
	}
}
