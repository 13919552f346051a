// Stand-in for the outside framework: narrows the registry's "ActivityPlanner" object to the planner's server object.
package com.syrerio.apm.APMEngine;

/**
 * Every object names the one planner server of this machine.
 */
public class APMHelper {

    public static APM narrow(org.omg.CORBA.Object o) {
        return new APM();
    }
}
