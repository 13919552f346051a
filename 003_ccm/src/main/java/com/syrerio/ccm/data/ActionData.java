/*
 * Describes one action as an operation name plus option name/value pairs, with separate current
 * and desired state strings. addOption keeps the two option vectors the same length so that index
 * i pairs name i with value i. equals and hashCode treat the pairs as an unordered collection with
 * repeats and ignore both state strings. clone shares the option vectors with the original.
 */
package com.syrerio.ccm.data;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class stores the data returned after an action and the data describing
 * the action itself.
 *
 *
 */
public class ActionData {
    public final static String bin_copyright = "\n\n" +
        "Licensed Materials - Property of IBM \n" +
        "5724-C06 \n" +
        "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    private String operation;
    /**
     * Parallel vectors: entry i of optionNames belongs with entry i of optionValues, and equals
     * and hashCode read them by that shared index.
     */
    private Vector optionNames = new Vector();
    private Vector optionValues = new Vector();
    private String currentState;
    private String desiredState;

    public ActionData() {
    }

    /**
     * The vectors are stored as given, not copied, so later changes by the caller show up in this
     * object.
     */
    public ActionData(String operation, Vector optionNames, Vector optionValues) {
        this.operation = operation;
        this.optionNames = optionNames;
        this.optionValues = optionValues;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getDesiredState() {
        return desiredState;
    }

    public String getCurrentState() {
        return currentState;
    }

    public Vector getOptionNames() {
        return this.optionNames;
    }

    public Vector getOptionValues() {
        return this.optionValues;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setDesiredState(String desiredState) {
        this.desiredState = desiredState;
        return;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
        return;
    }

    /**
     * Appending to both vectors together keeps them aligned; adding to only one through the
     * getters would break the pairing.
     */
    public void addOption(String name, String value) {
        optionNames.addElement(name);
        optionValues.addElement(value);
        return;
    }

    public void setOptionNames(Vector optionNames) {
        this.optionNames = optionNames;
    }

    public void setOptionValues(Vector optionValues) {
        this.optionValues = optionValues;
    }

    public boolean equals(Object o) {
        if (o != null) {
            if (!(o instanceof ActionData))
                return false;
        } else {
            return false;
        }

        // A null operation on this object throws NullPointerException here.
        if (!this.operation.equals(((ActionData)o).getOperation())) {
            return false;
        }

        if (this.optionNames.size() != ((ActionData)o).getOptionNames().size()) {
            return false;
        }

        // Sizes are already equal, so with no options on either side the operation alone decides.
        if (this.optionNames.size() == 0) {
            return true;
        }

        // do matching by name/value pairs were order doesn't matter
        int size = this.optionNames.size();
        String theName;
        String theValue;
        int curLoop = 0;
        int oppLoop = 0;

        // For each pair, count its copies here and in o; any mismatch means the collections
        // differ. Example: (a=1, a=1, b=2) against (a=1, b=2, b=2) gives 2 against 1 for a=1, so
        // false; (a=1, b=2) against (b=2, a=1) gives 1 and 1 for each pair, so true.
        for (int curPos = 0; curPos < size; curPos++)
        {
            theName = (String) (this.optionNames.elementAt(curPos));
            theValue = (String) (this.optionValues.elementAt(curPos));

            // count the number of instances of the current name in the current
            // action data
            curLoop = 0;
            for (int curPos2 = 0; curPos2 < size; curPos2++)
            {
                if (((String) (this.optionNames.elementAt(curPos2))).equals(theName))
                    if (((String) (this.optionValues.elementAt(curPos2))).equals(theValue))
                        curLoop += 1;
            }

            // count the number of instances of the current name in the action
            // passed in as input
            oppLoop = 0;
            // The bound uses this object's size, which equals o's size by the check above.
            for (int oppPos2 = 0; oppPos2 < size; oppPos2++)
            {
                if ( ((String) ( ( (ActionData) o).getOptionNames().elementAt(oppPos2))).
                    equals(theName))
                    if ( ( (String) ( ( (ActionData) o).getOptionValues().elementAt(oppPos2))).
                        equals(theValue))
                        oppLoop += 1;
            }

            // if there were not the same number of instances, return false
            if (curLoop != oppLoop) {
                return false;
            }
        }

        return true;
    }

    /**
     * Combines the operation with each name/value pair so that the order of pairs does not matter.
     */
    public int hashCode() {
        // String.valueOf turns a null operation into "null", so hashing never throws on it.
        int hash = String.valueOf(this.operation).hashCode();
        Enumeration e = optionNames.elements();
        Enumeration v = optionValues.elements();
        while (e.hasMoreElements()) {
            // Adding per-pair hashes ignores order, so "a=1","b=2" and "b=2","a=1" give the same
            // sum, in line with equals.
            hash += ((String) e.nextElement() + "=" + (String) v.nextElement()).hashCode();
        }
        return hash;
    }

    public Object clone() {
        // The new object uses the same vector references, so addOption on either one shows in
        // both, and the state strings are not carried over.
        ActionData clone = new ActionData(this.operation, this.optionNames, this.optionValues);
        return clone;
    }
}
