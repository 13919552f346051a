/*
 * Checks a software-package pre-requisite on a list of targets and returns one failed check action
 * for each target whose package state is not the required state. getActions gets a status handler
 * from a StatusFactory, using the configured one or else DefaultSwdStatusFactory. The handler is
 * keyed by package name and version, taken from this dependency's name, and by target type. The
 * handler is shared state: cacheElementInfo runs once, then setTarget must come before each
 * getCurrentStatus. Message texts and the separator come from the SwdPluginNLSResources bundle,
 * loaded once in the static initializer.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.AbstractDependency;
import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.AbstractSerializer;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.ISubscriberType;
import com.syrerio.ccm.data.KeyPersistent;
import com.syrerio.ccm.data.StatusFactory;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class SWDPreReq extends AbstractDependency
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    final Trace trace = new Trace(getClass().getName());
    /**
     * Filled per instance from the bundle, which the static initializer has already loaded; this
     * line of asterisks is put before every failure message.
     */
    private final String SEPARATOR = nlsResources.getString("Separator");
    /**
     * Used to load the subscriber-type class whose name is held in targetType.
     */
    private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
    private static ResourceBundle nlsResources;
    /**
     * Set again on each getActions call, so it holds the handler of the latest call.
     */
    SoftwarePackageStatus spStatus = null;
    /**
     * Only assigned when targets is non-null, so a call without targets reuses the type left by an
     * earlier call, or null.
     */
    private String targetType = null;

    static 
    {
        nlsResources = null;
        try {
            // Looked up with the default locale; if loading fails, the bundle stays null and the
            // message is printed instead.
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.data.SwdPluginNLSResources", Locale.getDefault());
        } catch (Exception e) {
            System.out.println("SWDPreReq: Resources could not be loaded. " + e);
        }
    }


    /**
     * Returns null when every target already has the desired state. For example, with targets A
     * and B where only B differs, it returns a one-element list for B.
     */
    public List getActions(List targets)
    {
        Trace trace = new Trace(getClass().getName() + "::getActions()");
        CheckAction checkaction = null;
        int errorOccurred = 0;
        String errors = null;
        List actions = new ArrayList();
        trace.trace(4, "setting spStatus factory:");
        StatusFactory statusFactory = null;
        statusFactory = getStatusFactory();
        if (statusFactory == null) {
            trace.trace(4, "status factory from configMan is null: getting the default");
            // Fallback used when the inherited getStatusFactory supplies none.
            statusFactory = new DefaultSwdStatusFactory();
        }
        Hashtable params = new Hashtable();
        // The "name" and "version" keys are the ones the SerializedSwdWebStatus constructor reads.
        params.put("name", SWDElement.getSpName(name));
        trace.trace(4, "spStatus Name is " + SWDElement.getSpName(name));
        params.put("version", SWDElement.getSpVersion(name));
        trace.trace(4, "spStatus Version is " + SWDElement.getSpVersion(name));
        
        // The target type is taken from the first target's subscriber, if there are targets.
        if (targets != null) {
        	// This attribute does two jobs: it goes into the status params as "type" and is the
        	// class name that is instantiated when building relations.
        	targetType = ((AbstractSubscriber)((TargetData)targets.get(0)).getSubscriber()).getAttribute("target_resource_type");
        	if (targetType == null) {
        		targetType = AbstractSerializer.DEFAULT_TARGET_TYPE;
        	} 
        	params.put("type", targetType);
        	trace.trace(4, "target type is " + targetType);
        }
        
        trace.trace(4, "getting spStatus instance from factory");
        // Assumes that whichever factory is used returns a SoftwarePackageStatus.
        spStatus = (SoftwarePackageStatus) statusFactory.makeStatusHandler(params);
        trace.trace(4, "initializing spStatus...");
        spStatus.cacheElementInfo();
        
        // Without targets, a single target with an empty name is checked.
        if (targets == null) {
        	targets = new ArrayList();
        	// With SerializedSwdWebStatus, this empty target name makes it read a file named just
        	// ".cmStatus" in the trace directory.
        	targets.add(new TargetData("", null));
        }

        // Collect the target names and let the subscriber type build the relations for them.
        Vector allSubs = new Vector();
        ListIterator li = targets.listIterator();
        while (li.hasNext()) {
            allSubs.addElement(((TargetData) li.next()).getName());
        }
        try {  // relations are optional, failures are ignored
			// Loads the class named by targetType through the plugin class loader and asks it for
			// relations among all target names. Any exception leaves the handler's relations as
			// they were.
			ISubscriberType sType = (ISubscriberType)Class.forName(targetType, true, cl).newInstance();
			spStatus.setRelations(sType.getRelations(allSubs));
        } catch (Exception e) {}
        
        ListIterator it = allSubs.listIterator();
        while (it.hasNext()) {
            String targetName = (String) it.next();
            trace.trace(4, "target = " + targetName);

            // now we want to cycle through the targets...
            spStatus.setTarget(targetName);

            // now get the information from the spStatus object...
            String state = null;
            state = spStatus.getCurrentStatus();
            trace.trace(4, "name =" + getName());
            trace.trace(4, "current state =" + state);
            trace.trace(4, "desired state =" + desiredState);
            // Exact string comparison against the inherited desiredState, so any state text other
            // than the required one counts as a failure.
            if (!state.equals(desiredState))
            {
                // The order matches placeholders {0} to {6} of the PrereqDependency text:
                // dependency name, element, required state, target, name again, target again,
                // current state.
                Object args[] = new Object[7];
                // The element name comes from the element that this dependency's key refers to.
                String device = ((KeyPersistent) getKey()).getElement().getName();
                args[0] = getName();
                args[1] = device;
                args[2] = getDesiredState();
                args[3] = targetName;
                args[4] = getName();
                args[5] = targetName;
                args[6] = state;
                trace.trace(4, "error ... not equals");
                errorOccurred = 1;
                if (errors == null) {
                    errors = SEPARATOR + Log.getMessage(SwdMessage.PrereqDependency, args, nlsResources);
				}
                else {
                    errors = errors + SEPARATOR + 
                        Log.getMessage(SwdMessage.PrereqDependency, args, nlsResources);
                }
                // errors is cleared once its action is made, so with targets A and B both failing,
                // each action carries its own target's message.
                checkaction = new CheckAction(errors, false);
                actions.add(checkaction);
                errors = null;
            }
        }
        if (actions.isEmpty())
        {
            // Null rather than an empty list tells the caller that no check failed.
            actions = null;
        }
        return actions;
    }    


    /**
     * For this class the lookup yields the "Software Distribution Pre-requisite" text. A null
     * bundle or a missing key falls back to the class name.
     */
    public String getDescription()
    {
        try {
            return nlsResources.getString(getClass().getName());
        } 
        catch (Exception e) {
            return getClass().getName();           
        }
    }
}
