package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

/**
 * This class provides the default implementation of 
 * the SyncProtocol interface.
 */
public class DefaultSyncProtocol implements SyncProtocol {
    	
	public static final String bin_copyright = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002" +
	" All Rights Reserved. \n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corporation.\n\n";
	
	/**
	 * @see com.syrerio.ccm.data.SyncProtocol#previewSync(ReferenceModel rm, List targets)
	 */
	public String previewSync(ReferenceModel rm, List targets) throws ActionException {
		// result is never assigned, so previewSync returns null on every path. Its only effect is
		// the check call on each action.
		String result = null;
		List tmp = null;
		if (targets != null)
			tmp = ReferenceModel.resolveSubscribers(rm, targets);
		else 
			tmp = rm.getTargets();
		
		List list = getActions(rm, tmp);
		
		if (list == null || list.isEmpty())
			return result;
			
		// The context is attached before any check runs. No element filter is passed, so it holds
		// all of rm's elements plus the resolved targets.
		setContext(list, rm, null, tmp);
		ListIterator i = list.listIterator();
		while(i.hasNext()) {
			IAction action = (IAction)i.next();
			action.check();
		}
		return result;
	}
    
    /**
     *  @see com.syrerio.ccm.data.SyncProtocol#sync(ReferenceModel rm, List targets)
     */
	public SyncPolicyResult sync(ReferenceModel rm, List targets) throws ActionException {
		// null means no actions were produced. Otherwise the caller gets the result built by
		// doSyncTemplate.
		SyncPolicyResult result = null;
		List tmp = null;
		if (targets != null)
			tmp = ReferenceModel.resolveSubscribers(rm, targets);
		else 
			tmp = rm.getTargets();
		List list = getActions(rm, tmp);
		
		if (list == null || list.isEmpty())
			return result;
			
	 	result = doSyncTemplate(list, rm, null, tmp);
        return result; 
	}
    
	/**
	 * @see com.syrerio.ccm.data.SyncProtocol#setProperties(Properties props)
	 */
	public void setProperties(Properties props) {
		// this implementation does not use properties
	}

	/**
	 * @see com.syrerio.ccm.data.SyncProtocol#getProperties() getProperties
	 */
	public Properties getProperties() {
		return new Properties();
	}
    
	/**
	 * @see com.syrerio.ccm.data.SyncProtocol#setProperty(String name, Object value)
	 */
	public void setProperty(String name, Object value) {
		// this implementation does not use properties
	}
    
    /**
     * Sets the sync mode.
     * @param mode the mode to set
     */
    public void setSyncMode(Integer mode) {
        // do nothing
    }
    
    /**
     * Returns the sync mode.
     * @return the current mode
     */
    public Integer getSyncMode() {
        // The sync mode is always 0, whatever was passed to setSyncMode.
        return new Integer(0);
    }
	
	/**
	 * check the state of its actions
	 */
	void check(IAction action) throws ActionException {
		action.check();
	}
    
    /**
	 * execute the action
	 */
	void execute(IAction action) throws ActionException {
		action.execute();
	}
    
	 /**
     * Sets the actions context
     * 
     * @param list with Actions
     * @param rm the reference model 
     * @param filterElems filter elements List
     * @param filterTarget filter targets List
     */
	void setContext(List list, ReferenceModel rm, Enumeration filterElems, List filterTarget) {
		Context ctx = new Context();
		ctx.setActions(list);
		if (filterElems != null)
			ctx.setElements(filterElems);
		else
			ctx.setElements(rm.getElements());
		
		// If filterTarget is null, the context falls back to rm's last data target list.
		if (filterTarget != null)
			ctx.setTargets(filterTarget);
		else 
			ctx.setTargets(rm.getLastDataTargetList());
		
		for(int i=0; i<list.size(); i++) {
			// Every action in the list must be an AbstractAction, or a ClassCastException is
			// thrown here.
			AbstractAction action = (AbstractAction)list.get(i);
			action.setContext(ctx);
		}
	}
	
	SyncPolicyResult doSyncTemplate(List list, ReferenceModel rm, Enumeration filterElems, List filterTargets)
							throws ActionException {
		// set the actions context
		setContext(list, rm , filterElems, filterTargets);
														
		// start the real sync operation		
		ListIterator i = list.listIterator();
		
		// Each action is checked and then executed before the next one is touched. An
		// ActionException from any check or execute ends the loop, and later actions never run.
		while(i.hasNext()) {
			IAction action = (IAction)i.next();
            check(action);
            execute(action);
		}
		
		// The returned result always holds default values: rc 0 and empty strings.
		SyncPolicyResult result = new DefaultSyncPolicyResult();
		return result;
	}
    
    /**
     * Returns a list of action to perform.
     * 
     * @param rm the reference model to run
     * @param targets the target list
     * @return List of action to perform
     */
	public List getActions(ReferenceModel rm, List targets)
		throws ActionException {
		// resolve the targets to be synchronized
		Vector targetsByType = TargetData.getTargetsToBeSynchronized(targets);
        // This stays null, not an empty list, when no element yields actions. That is why callers
        // test for both null and isEmpty.
        List actionList = null;
        ListIterator i = rm.elements(true).listIterator();
        while (i.hasNext()) {
        	IElement element = (IElement)i.next();
        	List actions = element.getActions(targetsByType);
        	if (actions != null && !actions.isEmpty()) {
				if (actionList == null)
					actionList = new ArrayList();
				// Actions are appended in the order rm.elements(true) gives, keeping each
				// element's own order.
				actionList.addAll(actions);
			}
        }
		return actionList;
	}
	
}
