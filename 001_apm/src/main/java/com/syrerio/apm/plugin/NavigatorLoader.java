/*
 * Creates navigator dialogs by class name through reflection, so the chooser classes are needed
 * only at run time. A lazily created singleton holds a help set and help broker for callers, plus
 * a static class loader that, once set, is used for every later load. Each chooser getter passes a
 * fixed class name and the parent frame to loadClass. loadClass looks up the class, calls its
 * public constructor taking a java.awt.Frame and returns the new object, or returns null after
 * logging any failure. The getter then casts the result to INavigator.
 */
package com.syrerio.apm.plugin;

import com.syrerio.ccm.util.Trace;

import java.lang.reflect.Constructor;

import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * Loads the Navigator classes by name, optionally through a given class loader.
 */
public class NavigatorLoader {
    
    public static final String COPYRIGHT =
        "\n"+
        "\n"+
        "Licensed Materials - Property of Example Vendor \n"+
        "5698-SWD \n"+
        "(C)Copyright Example Vendor 2000, 2004 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
        "\n"+
        "";
    
    /**
     * Static, so setClassLoader on any instance changes loading for all; while it is null,
     * Class.forName uses the loader of this class.
     */
    private static ClassLoader cl_ = null;
    private static NavigatorLoader instance_ = null;
    
    /**
     * The help set and broker are only stored and returned here; nothing in this class reads them.
     */
    private HelpSet hs_;
    private HelpBroker hb_;
    
    
    private NavigatorLoader() {
        
    }
    
    public static NavigatorLoader getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance_ == null) {
            instance_ = new NavigatorLoader();
        }
        return instance_;
    }
    
    public void setClassLoader(ClassLoader cl) {
        cl_ = cl;
    }
    
    public HelpSet getHelpSet() {
        return this.hs_;
    }
    
    public HelpBroker getHelpBroker() {
        return this.hb_;
    }
    
    public void setHelpSet(HelpSet hs) {
        this.hs_ = hs;
    }
    
    public void setHelpBroker(HelpBroker hb) {
        this.hb_ = hb;
    }
    
    /**
     * A null from loadClass passes through the cast as null, while a loaded object that is not an
     * INavigator makes the cast throw ClassCastException in the getter.
     */
    public INavigator getNavigatorMultipleSWPackageChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleSWPackageChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleSWPackageChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleSWPackageChooser", parentFrame);
    }
    
    public INavigator getNavigatorMultipleEndPointChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleEndPointChooser", parentFrame);
    }
    
    public INavigator getNavigatorMultipleUserChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleUserChooser", parentFrame);
    }
    
    public INavigator getNavigatorPlainListSingleEndPointChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorPlainListSingleEndPointChooser", parentFrame);
    }
    
    public INavigator getNavigatorPlainListEndPointChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorPlainListEndPointChooser", parentFrame);
    }
    
    public INavigator getNavigatorPlainListSingleManagedNodeChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorPlainListSingleManagedNodeChooser", parentFrame);
    }
    
    public INavigator getNavigatorPlainListManagedNodeChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorPlainListManagedNodeChooser", parentFrame);
    }
    
    public INavigator getNavigatorPlainListSingleUserChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorPlainListSingleUserChooser", parentFrame);
    }
    
    public INavigator getNavigatorMultipleProfileChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleProfileChooser", parentFrame);
    }
    
    public INavigator getNavigatorMultipleResourceGroupDeviceChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleResourceGroupDeviceChooser", parentFrame);
    }
    
    public INavigator getNavigatorMultipleResourceGroupUserChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorMultipleResourceGroupUserChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleTargetChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleTargetChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleInvConfigChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleInvConfigChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleProfileChooser(java.awt.Frame parentFrame) {
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleProfileChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleResourceGroupDeviceChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleResourceGroupDeviceChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleResourceGroupUserChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleResourceGroupUserChooser", parentFrame);
    }
    
    public INavigator getNavigatorSingleTaskChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.apm.common.util.navigator.NavigatorSingleTaskChooser", parentFrame);
    }
    
    /**
     * These last three chooser classes come from a different package than the ones above, but they
     * load the same way.
     */
    public INavigator getNavigatorRoleChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.cm4os.common.gui.NavigatorRoleChooser", parentFrame);
    }
    
    public INavigator getNavigatorPristineTargetChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.cm4os.common.gui.NavigatorPristineTargetChooser", parentFrame);
    }
    
    public INavigator getNavigatorOSElementChooser(java.awt.Frame parentFrame) {        
        return (INavigator)loadClass("com.syrerio.cm4os.common.gui.NavigatorOSElementChooser", parentFrame);
    }
    
    
    public Object loadClass(String className, java.awt.Frame parentFrame) {        
        Object obj = null;
        try {
            Class cl_obj = null;
            Class parmClasses[] = null;
            Object parmObjs[] = null;
            Constructor c = null;
            
            // With a loader set, the three-argument forName initializes the class, the same as the
            // one-argument form does.
            if (cl_ != null) {
                cl_obj = Class.forName(className, true, cl_);
            } else {
                cl_obj = Class.forName(className);
            }
            
            parmClasses = new Class[1];
            
            // Equivalent to Frame.class; getConstructor needs a public constructor with exactly
            // this parameter type, so a class without one fails with NoSuchMethodException.
            parmClasses[0] = Class.forName("java.awt.Frame");
            
            parmObjs = new Object[1];

            // A null parentFrame is passed through unchanged to the constructor.
            parmObjs[0] = parentFrame;

            c = cl_obj.getConstructor(parmClasses);
            // newInstance wraps an exception thrown by the constructor in
            // InvocationTargetException, which the catch below handles like any other failure.
            obj = c.newInstance(parmObjs);            
        } catch (Throwable t) {
            // Failures are reported twice, to standard error and to the trace, and obj stays null.
            t.printStackTrace();
            trace.printStackTrace(2, "Error during loading the navigator:", t);
        }
        
        // Printed after every call, whether the load succeeded or failed.
        System.out.println("done.");
        
        return obj;
    }
    
    /**
     * Unlike the other classes here, the trace name is a fixed string rather than the runtime
     * class name.
     */
    private Trace trace = new Trace("NavigatorLoader");
}
