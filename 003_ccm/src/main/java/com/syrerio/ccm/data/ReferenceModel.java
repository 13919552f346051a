package com.syrerio.ccm.data;

import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Model implementation. Holds a list of IElement objects, a list of
 * ISubscriber objects and the child models of this model.
 */
public class ReferenceModel extends AbstractPersistent implements
		IReferenceModel {
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	String name; // name of the model

	String version; // model version

	ReferenceModel parent;

	// attributes
	Vector elements = new Vector(); // elements in this model

	Vector subscribers = new Vector(); // ISubscriber objects

	// contains all the children of the model
	Vector children = new Vector();

	String description; // a description for the model

	Date lastUpdate = null;

	/**
	 * Set only by loadConfiguration, and only when some element class is missing.
	 */
	String errorMessage = null;

	public static String IS_TEMPLATE = "IsTemplate";

	public static String DEFAULT_VIEW = "DefaultView";

	/**
	 * With DUMMY_ROOT_VERSION, marks the top model whose children are the real tree roots; getRoot
	 * and getRootId stop below it.
	 */
	public static String DUMMY_ROOT_NAME = "HCYKLPX57JH+3GGYT4XN00000594#RootMod#";

	public static String DUMMY_ROOT_VERSION = "0.0.0";

	public static String ROOT_LABEL = "Root_Label";

	private ReferenceModelPeer peer = null;

	/**
	 * Last list of TargetData objects resolved when calling getTargets method
	 */
	List lastDataTargetList = null;

	/**
	 * Objects removed since the last successful save. They are saved last in save(), so their
	 * removal reaches the store, and the list is then replaced.
	 */
	Vector deletedObjects = new Vector();

	final Trace trace = new Trace(getClass().getName());

	/**
	 * ReferenceModel constructor comment. Creates an empty ReferenceModel.
	 */
	public ReferenceModel() {
		super();

		try {
			peer = new ReferenceModelPeer();
		} catch (Throwable e) {
		}

		parent = null;

	}

	// creates a model with the given name and version and assigns its key
	public ReferenceModel(String name, String version) {
		super();

		try {
			peer = new ReferenceModelPeer();
		} catch (Throwable e) {
		}

		parent = null;
		this.name = name;
		this.version = version;

		KeyReferenceModel key = new KeyReferenceModel(this);

		try {
			key.setDataStoredID(peer.getStoredID(key));
		} catch (CCMPersistenceException e) {
		}

		setKey(key);
	}

	/**
	 * returns the abstract peer pointer
	 * 
	 * @return a PersistentPeer object
	 * @see com.syrerio.ccm.data.AbstractPersistent
	 */
	public PersistentPeer getPersistentPeer() {
		return peer;
	}

	/**
	 * Sets the name of the model. Used internally.
	 * 
	 * @param n
	 *            the model name
	 */
	public void setName(String n) {
		name = n;
		modify();
	}

	/**
	 * Sets the version of the model. Used internally.
	 * 
	 * @param v
	 *            the model version
	 */
	public void setVersion(String v) {
		version = v;
		modify();
	}

	/**
	 * Sets a description for the model.
	 * 
	 * @param d
	 *            the model description
	 */
	public void setDescription(String d) {
		description = d;
		modify();
	}

	/**
	 * sets the last update time of the model.
	 * 
	 * @param lastUpdate
	 *            the date of the last update
	 */
	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * used internally.
	 */
	public void setParent(ReferenceModel p) {
		parent = p;
		modify();
	}

	/**
	 * public accessor to the model name.
	 * 
	 * @return the model name
	 */
	public String getName() {
		return name;
	}

	/**
	 * public accessor to the version name.
	 * 
	 * @return the model version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * public accessor to the model description.
	 * 
	 * @return the model description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * public accessor to the model last update time.
	 * 
	 * @return the model last update time
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}

	public ReferenceModel getParentNode() {
		return parent;
	}

	/**
	 * Adds the given ReferenceModel object as a child of this model. A
	 * ReferenceModel object is equal to another one if they have the same
	 * name and version.
	 * 
	 * @param model
	 *            the child model
	 * @return if no model with same name and version is already present in the
	 *         tree then model is added and the method returns true; otherwise
	 *         model is not added and this method returns false
	 */
	public boolean addChild(ReferenceModel model) {
		// The duplicate check covers the whole tree below the dummy root, not just this model's
		// direct children.
		if (getRoot().contains(model.getName(), model.getVersion()) != null)
			return false;

		// The parent must be set before restore. Restore reads the parent's related root id to key
		// this model and its subtree.
		model.setParent(this);
		model.setNew();

		children.addElement(model);
		model.restore(model.getName(), model.getVersion());
		modify();

		// Removal uses equals, which compares name and version. A previously deleted model that
		// equals this one is also dropped, so the next save will not write its deletion.
		deletedObjects.removeElement(model); // reset the fact that it has been
		// deleted
		return true;
	}

	/**
	 * Adds an element.
	 * 
	 * @param element
	 *            an IElement object
	 * @return false if element has already been added; true otherwise
	 */
	public boolean addElement(IElement element) {
		if (elements.contains(element)) // is this entry already in the model?
			return false;

		elements.addElement(element);

		// Only an element without a key gets one. If the stored id lookup fails, the key is still
		// set, but without a stored id.
		if (((Persistent) element).getKey() == null) {
			KeyElement ke = new KeyElement(element, this);
			try {
				ke.setDataStoredID(peer.getStoredID(ke));
			} catch (CCMPersistenceException re) {
			}
			((Persistent) element).setKey(ke);
		}
		((Persistent) element).setNew();

		// Each dependency without a key is keyed against both its element and this model. Only the
		// element itself is marked new.
		ListIterator li = (element).dependencies().listIterator();
		while (li.hasNext()) {
			IDependency d = (IDependency) li.next();
			if (((Persistent) d).getKey() == null) {
				KeyDependency de = new KeyDependency(d, element, this);
				try {
					de.setDataStoredID(peer.getStoredID(de));
				} catch (CCMPersistenceException re) {
				}
				((Persistent) d).setKey(de);
			}
		}

		modify();
		deletedObjects.removeElement(element); // reset the fact that it has
		// been deleted
		return true;
	}

	/**
	 * Adds a subscriber to the list of subscribers for this model
	 * 
	 * @param subscriber
	 *            an ISubscriber object
	 * @return returns false if subscriber is already present int this model;
	 *         true otherwise
	 */
	public boolean addSubscriber(ISubscriber subscriber) {
		if (subscribers.contains(subscriber)) // is this entry already in the
			// model?
			return false;

		// Every subscriber nested in a Filter subscriber, at any depth, gets a key and is marked
		// new. Only the given subscriber is put into the list.
		Enumeration e = buildSubscriberList(subscriber).elements();
		while (e.hasMoreElements()) {
			ISubscriber s = (ISubscriber) e.nextElement();
			if (((Persistent) s).getKey() == null) {
				KeySubscriber ks = new KeySubscriber(s, this);
				try {
					ks.setDataStoredID(peer.getStoredID(ks));
				} catch (CCMPersistenceException re) {
				}
				((Persistent) s).setKey(ks);
			}
			((Persistent) s).setNew();
		}

		subscribers.addElement(subscriber);
		modify();

		deletedObjects.removeElement(subscriber); // reset the fact that it has
		// been deleted
		return true;
	}

	/**
	 * removes a child ReferenceModel (used internally)
	 * 
	 * @param model
	 *            the child model to be removed
	 * @return true if the model is found and removed, false otherwise
	 */
	public boolean removeChild(ReferenceModel model) {
		boolean flag = false;

		if (!children.contains(model))
			// no entry to remove
			return flag;

		// The removed model is kept in deletedObjects so that save writes its deletion after it
		// has left the children list.
		model.remove();
		modify();

		deletedObjects.addElement(model);

		return children.removeElement(model);
	}

	/**
	 * removes an element (used internally)
	 * 
	 * @param element
	 *            an IElement object
	 * @return false if element has not been present; true otherwise
	 */
	public boolean removeElement(IElement element) {
		boolean flag = false;

		if (!elements.contains(element))
			// no entry to remove
			return flag;

		if (element instanceof Persistent)
			((Persistent) element).remove();

		modify();

		// Kept so that the next save writes the deletion of an element no longer in the list.
		deletedObjects.addElement(element);

		return elements.removeElement(element);
	}

	/**
	 * removes a subscriber from the list of subscribers.
	 * 
	 * @param subscriber
	 *            an ISubscriber object
	 * @return true if entry is contained and remeved, false otherwise
	 */
	public boolean removeSubscriber(ISubscriber subscriber) {
		boolean flag = false;

		if (!subscribers.contains(subscriber))
			// no entry to remove
			return flag;

		if (subscriber instanceof Persistent)
			((Persistent) subscriber).remove();

		modify();

		// Kept so that the next save writes the deletion of a subscriber no longer in the list.
		deletedObjects.addElement(subscriber);

		return subscribers.removeElement(subscriber);
	}

	/**
	 * Updates an element, adding it if it is not yet in the model.
	 * 
	 * @param element
	 *            an IElement object
	 * @return true if element has been updated; otherwise the result of
	 *         addElement
	 */
	public boolean updateElement(IElement element) {
		if (!elements.contains(element)) // is this entry already in the model?
		{
			return addElement(element);
		}

		((Persistent) element).modify();
		modify();

		return true;
	}

	/**
	 * updates a subscriber, adding it if it is not yet in the model.
	 * 
	 * @param subscriber
	 *            an ISubscriber object
	 * @return true if subscriber has been updated; otherwise the result of
	 *         addSubscriber
	 */
	public boolean updateSubscriber(ISubscriber subscriber) {
		if (!subscribers.contains(subscriber)) // is this entry already in the
			// model?
		{
			return addSubscriber(subscriber);
		}

		((Persistent) subscriber).modify();
		modify();

		return true;
	}

	/**
	 * Returns number of children. If recursive is false only children in
	 * children is considered, otherwise the algorithm recursively counts the
	 * children of each child.
	 * 
	 * @return number of children
	 */
	public int getChildCount(boolean recursive) {
		// With recursive set, every descendant is counted; the model itself never is.
		return children(recursive).size();
	}

	/**
	 * Returns number of elements. If recursive is false only elements in this
	 * model is considered, otherwise the inherited elements are counted.
	 * 
	 * @return number of elements
	 */
	public int getElementCount(boolean recursive) {
		return elements(recursive).size();
	}

	/**
	 * Returns number of subscribers.
	 * 
	 * @return number of subscribers
	 */
	public int getSubscriberCount() {
		return subscribers.size();
	}

	/**
	 * Returns a List of children of this model. If recursive is true the list
	 * contains also children of children of this model.
	 * 
	 * @param recursive
	 *            if true the algorithm recursively re-lookup the children of
	 *            children of this model
	 * 
	 * @return the list of children
	 */
	public List children(boolean recursive) {
		List result = new ArrayList();
		result.addAll(children);

		// Direct children come first, then each child's descendants. For A with children B and C,
		// where B has child D, this gives [B, C, D].
		for (int i = 0; recursive && (i < children.size()); ++i) {
			ReferenceModel model = (ReferenceModel) children.elementAt(i);
			result.addAll(model.children(recursive));
		}

		return result;
	}

	/**
	 * Returns a List of elements contained in this model only. If recursive is
	 * true the list contains also elements in parent model of this model. Same
	 * as .getInheritedElements if recursive is true
	 */
	public List elements(boolean recursive) {
		List list = new ArrayList();

		// The recursive form goes through getInheritedElements, so ancestor elements hidden by a
		// nearer one are left out.
		if (recursive)
			list.addAll(getInheritedElements());
		else
			list.addAll(elements);

		return list;
	}

	/**
	 * Returns a List of subscribers of this model.
	 */
	public List subscribers() {
		List list = new ArrayList();
		list.addAll(subscribers);

		return list;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Reads the current configuration of the given targets through the
	 * registered status factories. Names of elements whose class is not
	 * available are collected in errorMessage.
	 */
	public Vector loadConfiguration(Vector elements, Vector targets,
			boolean isTemplate) {
		// Reads each target's running configuration through every registered status factory. The
		// result depends on the template flag. For a template, every element whose class exists is
		// returned. Otherwise only elements not already covered by the inherited list are
		// returned, each with its factory's default final state.
		Vector toReturn = new Vector();
		Vector classMissing = new Vector();
		Vector targetDataList = null;

		trace.trace(4, "loadConfiguration() >>>>>>>> ENTRY");

		Log.getInstance();

		// An empty target list returns before errorMessage is touched.
		if (targets.size() == 0)
			return toReturn;

		try {
			CCMPluginClassLoader cl = CCMPluginClassLoader
					.getClassLoaderInstance();
			ConfigurationManager cfg = ConfigurationManager.instance();
			PersistenceManager manager = ConfigurationManager
					.getPersistenceManager();
			// list of plugins
			Vector list = manager.getPluginManager(0).getPluginList();
			// Nothing can be read without plugins. The connection is reset and an empty result is
			// returned.
			if (list.size() == 0) {
				trace.trace(3, "no plugin registered! Operation not allowed");
				trace.trace(4, "loadConfiguration() <<<<<<< EXIT");
				cfg.resetConnection();
				return toReturn;
			}
			Vector pluginNames = new Vector();
			for (int i = 0; i < list.size(); i++) {
				Plugin p = (Plugin) list.elementAt(i);
				pluginNames.addElement(p.getName());
			}
			// class information for this plugin
			CCMPluginManager pm = manager.getPluginManager(1);
			CcmFactory factory = new CcmFactory();
			Hashtable info = pm.getComponentInfo("status_factory", pluginNames);
			Hashtable props = new Hashtable();
			// this is to identify the subType associated to the STATUS_Factory
			// object.
			Enumeration infoKeyIterator = info.keys();
			String statusKey = null;
			Hashtable relGroup = new Hashtable();
			String targetType = null;
			ISubscriberType targetImpl = null;
			// The first target's subscriber decides the target type for all targets. A missing
			// attribute falls back to the default type.
			targetType = ((AbstractSubscriber) ((TargetData) targets
					.elementAt(0)).getSubscriber())
					.getAttribute("target_resource_type");
			if (targetType == null)
				targetType = AbstractSerializer.DEFAULT_TARGET_TYPE;
			trace.trace(4, "target type is " + targetType);
			props.put("type", targetType);
			targetImpl = (ISubscriberType) Class.forName(targetType, true, cl)
					.newInstance();
			// be sure to have filtered list!
			targetDataList = targetImpl.getFilteredNames(targets);
			trace.trace(4, "loading relations for targets...");
			relGroup = targetImpl.getRelations(targetDataList);
			// List of all element
			Vector inheritElements = new Vector();
			// The inherited list holds the given elements plus a fresh component per dependency
			// name, made of the owning element's class, so that dependencies also count as
			// present.
			if (!isTemplate) {
				// 0.create the element list to be kept (o inherit from parents)
				trace.trace(4, "not a template model configuration...");
				trace.trace(4, "looking for inherited elements...");
				if (elements != null) {
					for (int i = 0; i < elements.size(); i++) {
						// create the elements from the parent
						IElement element = (IElement) (elements.elementAt(i));
						trace.trace(4, "element: " + element.getName());
						inheritElements.addElement(element);
						for (ListIterator iter = element.dependencies()
								.listIterator(); iter.hasNext();) {
							IDependency rcDep = (IDependency) (iter.next());
							IElement dep = (IElement) factory
									.makeReferenceModelComponent(rcDep
											.getName(), element.getClass()
											.getName());
							trace.trace(4, "dependency: " + rcDep.getName());
							inheritElements.addElement(dep);
						}
					}
				}
			}
			while (infoKeyIterator.hasMoreElements()) {
				statusKey = (String) infoKeyIterator.nextElement();
				System.out.println("factoryName " + statusKey);
				trace.trace(4, "status factory is " + statusKey);
				ComponentInfo sInfo = (ComponentInfo) info.get(statusKey);
				sInfo.getParentRef();
				trace.trace(4, "getting instance of status factory...");
				StatusFactory sFactory = (StatusFactory) Class.forName(
						sInfo.getCompClass(), true, cl).newInstance();
				trace.trace(4, "managing status info...");
				IStatus iStatus = sFactory.makeStatusHandler(props);
				iStatus.setRelations(relGroup);
				Hashtable filter;
				// A non-template uses the factory's sync filters. A template filters by this
				// model's own attributes.
				if (!isTemplate) {
					filter = iStatus.getSyncFilters();
				} else {
					// use the attributes of this model as filter
					filter = getAttributes();
				}
				trace.trace(4, "setting filter " + filter);
				iStatus.setFilter(filter);
				for (int i = 0; i < targetDataList.size(); i++) {
					// used to get the running status configuration from the
					// target machine.
					Vector current = iStatus.getCurrentConfiguration(
							(String) targetDataList.elementAt(i));
					String defaultState = iStatus.getDefaultFinalState();
					// compute only "new" elements: additional ones should be
					// inheerited from the parents.
					if (current == null)
						continue;
					for (int a = 0; a < current.size(); a++) {
						IElement element = (IElement) (current.elementAt(a));
						if (!element.checkExistence()) {
							trace.trace(4, "element " + element.getName()
									+ " not available!!");
							// Elements whose class is not available are reported through
							// errorMessage and never returned.
							classMissing.addElement(element.getName());
							continue;
						}
						// No duplicate check on this path. The same element can come back once per
						// target and per factory.
						if (isTemplate) {
							toReturn.addElement(element);
						} else {
							// if the element is already present (i.e. it is
							// inherited) skip it
							trace.trace(4, "element " + element.getName());
							if (!findElement(element.getName(), inheritElements)) {
								element.setDesiredState(defaultState);
								toReturn.addElement(element);
								trace.trace(4, "...added to the final list");
							} else {
								trace.trace(4, "...already present!!");
							}
						}
					}
				}
			}
			// Each missing name becomes a tab-prefixed line: "a" and "b" give "\ta\n\tb\n". When
			// nothing is missing, the message from an earlier call is left as it was.
			if (classMissing.size() > 0) {
				errorMessage = "";
				for (int i = 0; i < classMissing.size(); i++) {
					errorMessage = errorMessage + '\t'
							+ (String) classMissing.elementAt(i) + '\n';
				}
			}
		} catch (Exception ex) {
			// Any exception ends the walk; elements gathered up to that point are still returned.
			ex.printStackTrace();
		}

		trace.trace(4, "loadConfiguration() <<<<<<< EXIT");
		return toReturn;
	}

	/**
	 * returns an Enumeration for the sub nodes of this model
	 */
	public Enumeration getSubNodes() {
		Vector toReturn = new Vector();

		buildSubNodeList(toReturn);

		return toReturn.elements();
	}

	/**
	 * returns an Enumeration for the children models of this model
	 */
	public Enumeration getChildren() {
		// These accessors return shallow copies. Callers can't change the model's lists through
		// them, and later adds or removes don't affect an enumeration already handed out.
		return ((Vector) children.clone()).elements();
	}

	/**
	 * returns a vector for the children models of this model
	 */
	public Vector getChildrenList() {
		return (Vector) children.clone();
	}

	/**
	 * returns an Enumeration for the elements of this model.
	 */
	public Enumeration getElements() {
		return ((Vector) elements.clone()).elements();
	}

	/**
	 * returns a vector for the elements of this model.
	 */
	public Vector getElementsList() {
		return (Vector) elements.clone();
	}

	/**
	 * returns an Enumeration for the subscribers of this model.
	 */
	public Enumeration getSubscribers() {
		return ((Vector) subscribers.clone()).elements();
	}

	/**
	 * returns a vector with the subscribers of this model
	 */
	public Vector getSubscriberList() {
		return (Vector) subscribers.clone();
	}

	/**
	 * The clone is first named "Copy of " plus this name and keyed under that name. Its elements
	 * and subscribers get new components through the factory.
	 */
	public ReferenceModel cloneRM(CcmFactory factory) {
		ReferenceModel clone = (ReferenceModel) factory.makeReferenceModel(
				cloneModelName(), version);
		// setName at the end changes only the name field, so the key looked up here under the copy
		// name stays.
		clone.restore(cloneModelName(), version);

		clone.setDescription(description);
		clone.setLastUpdate(new Date());

		IElement element, cElement;
		IDependency dependency;
		for (int i = 0; i < elements.size(); i++) {
			element = (IElement) elements.elementAt(i);
			// The key is cleared so that addElement gives each copied element and dependency a
			// fresh key belonging to the clone.
			cElement = (IElement) factory.makeReferenceModelComponent(element
					.getName(), element.getClass().getName());
			((Persistent) cElement).setKey(null);
			cElement.setDesiredState(element.getDesiredState());
			((AbstractPersistent) cElement).setAttributes(((AbstractPersistent) element)
					.getAttributes());

			IDependency cDependency;
			ListIterator li = element.dependencies().listIterator();
			while (li.hasNext()) {
				dependency = (IDependency) li.next();
				cDependency = (IDependency) factory
						.makeReferenceModelComponent(dependency.getName(),
								dependency.getClass().getName());

				((Persistent) cDependency).setKey(null);
				cDependency.setDesiredState(dependency.getDesiredState());
				((AbstractPersistent) cDependency)
						.setAttributes(((AbstractPersistent) dependency).getAttributes());

				cElement.addDependency(cDependency);
			}

			clone.addElement(cElement);

		}

		for (int i = 0; i < subscribers.size(); i++) {
			clone.addSubscriber(cloneSubscriber(factory, (ISubscriber) subscribers.elementAt(i)));
		}

		// Child models are cloned recursively and attached through addChild, which re-keys them
		// under the clone and refuses duplicates within its tree.
		Vector myChildren = (Vector) children.clone();
		for (int i = 0; i < myChildren.size(); i++)
			clone.addChild(((ReferenceModel) myChildren.elementAt(i))
					.cloneRM(factory));

		// give the clone the original name back
		clone.setName(name);

		clone.setNew();

		return clone;
	}

	/**
	 * A copy of the subscriber under a fresh key; a filter subscriber's copy holds copies of the
	 * subscribers it holds.
	 */
	private static ISubscriber cloneSubscriber(CcmFactory factory, ISubscriber subscriber) {
		ISubscriber cSubscriber = (ISubscriber) factory.makeReferenceModelComponent(
				subscriber.getName(), subscriber.getClass().getName());
		((Persistent) cSubscriber).setKey(null);

		cSubscriber.setExcluded(subscriber.getExcluded());
		((AbstractPersistent) cSubscriber).setAttributes(((AbstractPersistent) subscriber)
				.getAttributes());
		if (subscriber instanceof Filter) {
			Vector held = new Vector();
			ListIterator li = ((FilterSubscriber) subscriber).getSubscriber().listIterator();
			while (li.hasNext()) {
				held.addElement(cloneSubscriber(factory, (ISubscriber) li.next()));
			}
			((FilterSubscriber) cSubscriber).setSubscriber(held);
		}
		return cSubscriber;
	}

	/**
	 * returns the root of the tree of models to which this model is associated
	 * (and thus, for inheritance, associated implicitly as well)
	 * 
	 * @return a ReferenceModel object
	 */
	public ReferenceModel getRoot() {
		// Stops below the dummy root: returns the topmost real model, or this model when it has no
		// parent.
		ReferenceModel prev = this;
		ReferenceModel current = getParentNode();

		do {
			if (current == null || current.compareDummyRoot())
				break;
			prev = current;
			current = current.getParentNode();
		} while (true);

		return prev;
	}

	/**
	 * returns list of root of the tree of models to which this model is
	 * associated (and thus, for inheritance, associated implicitly as well)
	 * 
	 * @return a List of ReferenceModel objects
	 */
	public List getRoots() {

		// Climbs to the very top, dummy root included, and returns that model's direct children.
		ReferenceModel prev = this;
		ReferenceModel current = prev.getParentNode();

		while (current != null) {
			prev = current;
			current = prev.getParentNode();
		}

		return prev.children(false);
	}

	/**
	 * used to search for a particular model in the tree starting from the
	 * current one
	 * 
	 * @param name
	 *            Name to match
	 * @param version
	 *            Version to match
	 * 
	 * @return the model if it is found, null otherwise
	 */
	public ReferenceModel contains(String name, String version) {
		// Depth-first, this model before its children; returns the first match. A null version
		// matches only models whose version is null or empty.
		if (version != null) {
			if ((name.equals(getName())) && (version.equals(getVersion()))) {
				return this;
			}
		} else {
			trace.trace(4, "version is null for model " + name
					+ "; checking on name..");
			if ((name.equals(getName()))
					&& (getVersion() == null || getVersion().equals(""))) {
				return this;
			}
		}

		for (ListIterator iter = children.listIterator(); iter.hasNext();) {
			ReferenceModel mod = (ReferenceModel) iter.next();
			ReferenceModel result = mod.contains(name, version);
			if (result != null) { // found
				return result;
			}
		}

		return null;
	}

	// Returns the first sub node of the given model
	// that is contained in the current tree.
	public ReferenceModel contains(ReferenceModel modelToFind) {
		ReferenceModel modelResult = null;
		ReferenceModel diffModel;
		String diffModelName = null;
		String diffModelVersion = null;

		for (Enumeration e = modelToFind.getSubNodes(); e.hasMoreElements();) {
			diffModel = (ReferenceModel) e.nextElement();
			diffModelName = diffModel.getName();
			diffModelVersion = diffModel.getVersion();

			modelResult = contains(diffModelName, diffModelVersion);

			if (modelResult != null)
				break;

		}

		return modelResult;
	}

	/**
	 * used to remove a particular model from the tree
	 * 
	 * @param modelToRemove
	 *            The model to remove
	 * @return true if the model is removed, false otherwise
	 */
	public boolean removeNode(ReferenceModel modelToRemove) {
		ReferenceModel parentRM = modelToRemove.getParentNode();
		boolean found = false;

		if (parentRM != null)
			found = parentRM.removeChild(modelToRemove);
		else {
			modelToRemove.remove();
			deletedObjects.addElement(modelToRemove);
			found = true;
		}

		return found;

	}

	public boolean removeModels(String name, String version) {
		boolean result = false;
		int gotit = 0;
		ReferenceModel toRemove = null;

		// With a version, only the first match is removed. With a null version, a model matching
		// on name is removed together with its subtree, whatever its version.
		if (version != null) {
			if ((toRemove = contains(name, version)) != null)
				result = removeNode(toRemove);

		} else {
			if (!name.equals(getName())) {
				// getChildren returns a copy, so removals made during the loop don't disturb it.
				for (Enumeration e = getChildren(); e.hasMoreElements();) {
					ReferenceModel rm = (ReferenceModel) e.nextElement();
					if (rm.removeModels(name, version))
						gotit++;

				}
				if (gotit > 0)
					result = true;

			} else
				result = removeNode(this);

		}

		return result;
	}

	/**
	 * used to get a vector of all the reference models with the same name in
	 * the sub tree (including the root node of the subtree)
	 * 
	 * @param name
	 *            Model to search
	 * 
	 * @return Vector with all the reference models found in the subtree
	 */
	public Vector getModelList(String name) {
		// Includes this model when it matches, and matches on name alone, whatever the version.
		Vector modelVector = new Vector();

		if (name.equals(getName()))
			modelVector.addElement(this);

		for (ListIterator iter = children(true).listIterator(); iter.hasNext();) {
			ReferenceModel mod = (ReferenceModel) iter.next();
			if (name.equals(mod.getName())) {
				modelVector.addElement(mod);
			}
		}

		return modelVector;
	}

	/**
	 * used to search for all the instances of a particular model in the tree
	 * starting from the current one
	 * 
	 * @param name
	 *            Name of the model to be search for
	 * @param version
	 *            Version of the model to be searched for
	 * 
	 * @return List of models found in the tree starting from the current one
	 */
	public List search(String name, String version) {

		List result = new ArrayList();

		// Same matching as contains, but collects every match in the subtree.
		if (version != null) {
			if ((name.equals(getName())) && (version.equals(getVersion())))
				result.add(this);
		} else {
			trace.trace(4, "version is null for model " + name
					+ "; checking on name..");

			if ((name.equals(getName()))
					&& (getVersion() == null || getVersion().equals("")))
				result.add(this);
		}
		for (ListIterator iter = children.listIterator(); iter.hasNext();) {
			ReferenceModel mod = (ReferenceModel) iter.next();
			result.addAll(mod.search(name, version));
		}

		return result;
	}

	/**
	 * method used to identify the children of the dummy root with the given
	 * name and version; returns an empty vector if this model is not the
	 * dummy root
	 */

	public Vector searchRoot(String rootName, String rootVersion) {
		// Answers only on the dummy root. A null version returns every top model with that name;
		// otherwise the search stops at the first name and version match.
		Vector result = new Vector();
		// be sure to get only rootMOdels!!
		if (getName().equals(DUMMY_ROOT_NAME)
				&& getVersion().equals(DUMMY_ROOT_VERSION)) {
			for (ListIterator iter = children.listIterator(); iter.hasNext();) {
				ReferenceModel mod = (ReferenceModel) iter.next();
				if (rootVersion == null) {
					trace.trace(4, "version is null for model " + rootName
							+ "; checking on name..");

					if ((rootName.equals(mod.getName())))
						result.addElement(mod);
					else
						continue;
				} else {
					if ((rootName.equals(mod.getName()))
							&& (rootVersion.equals(mod.getVersion()))) {
						result.addElement(mod);
						trace.trace(4, "found!!");
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * method used to search a particular element at the root level of the
	 * current model
	 * 
	 * @param element
	 *            Element to be searched for
	 * @return true if the element is contained, false otherwise
	 */
	public boolean containsElement(IElement element) {
		return elements.contains(element);
	}

	/**
	 * @param name
	 *            Subscriber to be searched for
	 * @return true if the subscriber is contained, false otherwise
	 */
	public boolean containsSubscriber(ISubscriber name) {
		return subscribers.contains(name);
	}

	/**
	 * method used to search a particular element in this model and all of its
	 * parents
	 * 
	 * @param element
	 *            Element to be searched for
	 * 
	 * @return true if the element is found, false otherwise
	 */
	public boolean containsInheritedElement(IElement element) {
		// Equality here is the element's own equals, not the name and class key used to build the
		// inherited list.
		Vector elements = getInheritedElements();
		for (Enumeration e = elements.elements(); e.hasMoreElements();) {
			Object obj = e.nextElement();
			if (obj.equals(element))
				return true;
		}

		return false;
	}

	/**
	 * used to check if the current model is a child of the given one
	 */
	public boolean isChildOf(ReferenceModel parentModel) {
		boolean flag = false;

		String diffModelName = null;
		String diffModelVersion = null;

		ReferenceModel diffModel;

		// Compares name and version against every model below parentModel, at any depth, excluding
		// parentModel itself.
		for (Enumeration e1 = parentModel.getSubNodes(); e1.hasMoreElements();) {

			diffModel = (ReferenceModel) e1.nextElement();

			diffModelName = diffModel.getName();
			diffModelVersion = diffModel.getVersion();

			if (diffModelVersion != null) {
				if (diffModelName.equals(getName())
						&& diffModelVersion.equals(getVersion())) {
					flag = true;
					break;
				}
			} else {
				trace.trace(4, "version is null for model " + diffModelName
						+ "; checking on name..");
				if (diffModelName.equals(getName())
						&& (getVersion() == null || getVersion().equals(""))) {
					flag = true;
					break;
				}
			}
		} // end of diff model enumeration cicle

		return flag;
	}

	/**
	 * Moves this model under the given parent, unless the new parent is a
	 * sub node of this model.
	 * 
	 * @param newParent
	 *            the new parent model
	 */
	public void changeParent(ReferenceModel newParent) {
		ReferenceModel oldParent = this.getParentNode();

		// A model without a parent is not moved.
		if (oldParent == null)
			return;

		// Refuses to move the model below one of its own descendants.
		if (newParent.isChildOf(this))
			return;

		// Refuses the move when the target tree already holds another model with this name and
		// version.
		ReferenceModel duplicate = newParent.getRoot().contains(getName(), getVersion());
		if (duplicate != null && duplicate != this)
			return;

		oldParent.removeChild(this);

		newParent.addChild(this);

		// The new parent's related root id is then pushed to every model below this one. newParent
		// must carry a KeyReferenceModel key.
		this.parent = newParent;

		// Get related root id from the new parent
		KeyReferenceModel key = (KeyReferenceModel) newParent.getKey();
		// Change every root id with this related id in all models in subtree
		this.changeRootId(key.getRelatedRootID());

		this.modify();
	}

	/**
	 * Sets the given related root id on all models in the subtree.
	 */
	private void changeRootId(String newRootId) {
		trace.trace(4, "newRootId id is " + newRootId);
		// Every descendant must already have a key, or setRelatedRootID fails on null.
		for (int i = 0; i < children.size(); i++) {
			ReferenceModel element = (ReferenceModel) children.elementAt(i);
			KeyReferenceModel key = (KeyReferenceModel) element.getKey();
			trace.trace(4, "key: " + key);
			key.setRelatedRootID(newRootId);
			element.changeRootId(newRootId);
		}

		return;
	}

	/**
	 * Walks all child models of the given one
	 */
	public void getNodes(ReferenceModel modelNode) {
		Enumeration e_models = modelNode.getChildren();

		ReferenceModel subModelNode = null;

		while (e_models.hasMoreElements()) {
			subModelNode = (ReferenceModel) e_models.nextElement();
			getNodes(subModelNode);
		}

		return;
	}

	/**
	 * It takes all child model from the given vector, depth kind of search
	 */
	public void getNodes(Vector modelNodeVector) {

		// Preorder with this model first, and models already present, by name and version, are
		// skipped. The tree above gives [A, B, D, C].
		if (!modelNodeVector.contains(this))
			modelNodeVector.addElement(this);

		Enumeration e_models = this.getChildren();

		ReferenceModel subModelNode = null;

		while (e_models.hasMoreElements()) {
			subModelNode = (ReferenceModel) e_models.nextElement();
			subModelNode.getNodes(modelNodeVector);
		}

		return;
	}

	// Returns the given subscriber together with all subscribers nested in it
	private Vector buildSubscriberList(ISubscriber subscriber) {
		Vector toReturn = new Vector();
		// Nested subscribers come before the subscriber that contains them, and the given
		// subscriber is always last.
		if (subscriber instanceof Filter) {
			List l = ((FilterSubscriber) subscriber).getSubscriber();
			if (l != null) {
				ListIterator li = l.listIterator();

				while (li.hasNext()) {
					ISubscriber s = (ISubscriber) li.next();

					Vector v = buildSubscriberList(s);
					for (int i = 0; i < v.size(); i++)
						toReturn.addElement(v.elementAt(i));

					toReturn.addElement(s);
				}
			}
		}

		toReturn.addElement(subscriber);

		return toReturn;
	}

	/**
	 * Returns the elements of this model keyed by name and class name
	 */
	private Hashtable getHashElements() {
		// Keyed by name and class, so equal names of different classes coexist; a later element
		// with the same key replaces an earlier one.
		Hashtable toReturn = new Hashtable();

		Enumeration e = getElements();
		while (e.hasMoreElements()) {
			IElement element = (IElement) e.nextElement();
			ComponentKey k = new ComponentKey(element.getName(), element
					.getClass().getName());
			toReturn.put(k, element);
		}

		return toReturn;
	}

	/**
	 * Returns the targets of all excluded subscribers, keyed by target name
	 */
	public Hashtable getExcludedTargets() {
		// Excluded subscribers' target names, stored as both key and value so the table works as a
		// set. A subscriber whose getTargets throws adds nothing.
		Hashtable toReturn = new Hashtable();
		String tempExcludedName = null;

		Enumeration e = subscribers.elements();
		while (e.hasMoreElements()) {
			ISubscriber subscriber = (ISubscriber) e.nextElement();
			if (subscriber.getExcluded()) {
				try {
					List l = subscriber.getTargets();
					ListIterator li = l.listIterator();
					while (li.hasNext()) {
						tempExcludedName = (String) li.next();
						toReturn
								.put(tempExcludedName, tempExcludedName);
					}
				} catch (ActionException e1) {
				}
			}
		}

		return toReturn;
	}

	/**
	 * Resolve Subscriber list to TargetData list avoiding duplications
	 */
	public static List resolveSubscribers(ReferenceModel testModel, List s)
			throws ActionException {
		// Turns subscribers into TargetData, skipping targets held by excluded subscribers. Within
		// one subscriber, target names are de-duplicated. Across subscribers, a TargetData whose
		// name is already in the result is dropped, so the first subscriber wins.
		ISubscriber subscriber = null;

		List result = new ArrayList();
		Vector duplicates = new Vector();
		Vector targetVector = new Vector();

		Hashtable excludedTargets = testModel.getExcludedTargets();
		String completeReason = new String();

		TargetData tempTargetData = null;
		for (ListIterator li = s.listIterator(); li.hasNext();) {
			List v = null;
			subscriber = (ISubscriber) li.next();
			// Generate target list for the subscriber
			try {
				v = subscriber.getTargets();
			} catch (ActionException e1) {
				completeReason += e1.getMessage();
				System.out
						.println("ReferenceModel::resolveSubscribers "
								+ completeReason);
			} catch (Exception e) {
				completeReason += e.getMessage();
			}
			// getTargets failures accumulate in completeReason across subscribers. An exception is
			// thrown only when a subscriber yields no targets and some message has accumulated so
			// far. If s1 fails with "x" and s2 returns targets, there is no exception. A later
			// empty s3 then throws "x".
			if ((v != null) && (v.size() > 0)) {
				// Transform target list of string in TargetData list
				for (ListIterator ltargets = v.listIterator(); ltargets
						.hasNext();) {
					String target = (String) ltargets.next();
					if (excludedTargets.get(target) == null)
						if (!targetVector.contains(target))
							targetVector.addElement(target);
				}

				for (Enumeration e = TargetData.buildTargetDataList(
						targetVector, subscriber).elements(); e
						.hasMoreElements();) {
					tempTargetData = (TargetData) e.nextElement();
					if (!testModel.findTargetDataInList(tempTargetData,
							result))
						result.add(tempTargetData);
					else
						duplicates.addElement(tempTargetData);
				}

				// Reset so that the next subscriber's TargetData is built only from its own
				// targets.
				targetVector = new Vector();
			} else {
				if (completeReason.length() != 0)
					throw new ActionException(completeReason);
			}

		}

		return result;
	}

	/**
	 * Every call resolves afresh and replaces the cached list.
	 */
	public List getTargets() throws ActionException {
		// the resolved list is kept in lastDataTargetList

		List toReturn = ReferenceModel.resolveSubscribers(this, subscribers);

		lastDataTargetList = toReturn;

		return toReturn;

	}

	public boolean findTargetDataInList(TargetData targetData, List list) {
		boolean flag = false;
		TargetData temp = null;

		// Matches on name only; other TargetData fields are ignored.
		for (int i = 0; i < list.size(); i++) {
			temp = (TargetData) list.get(i);
			if (targetData.getName().equals(temp.getName())) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * Collects the elements of this model and all its ancestors. The first element seen for a
	 * given name and class is kept. Because the walk starts here, a model's own element hides an
	 * ancestor's element with the same name and class. Each kept element is inserted at the front,
	 * so a child holding [a, b] under a parent holding [c] gives [c, b, a].
	 */
	public Vector getInheritedElements() {
		Vector toReturn = new Vector();
		// elements already inserted
		Hashtable exclusion = new Hashtable();

		ReferenceModel trav = this;
		while (trav != null) {
			for (Enumeration e1 = trav.getElements(); e1.hasMoreElements();) {
				IElement element = (IElement) e1.nextElement();
				ComponentKey key = new ComponentKey();
				key.setName(element.getName());
				key.setType(element.getClass().getName());
				if (!exclusion.containsKey(key)) {
					exclusion.put(key, element);
					toReturn.insertElementAt(element, 0);
				}

			}
			trav = trav.getParentNode();
		}

		return toReturn;
	}

	// Given the current model it fills the vector with
	// all of the sub nodes
	private void buildSubNodeList(Vector nodes) {
		// Descendants are added before their parent, and the calling model is not added. The tree
		// above gives [D, B, C].
		if (nodes == null)
			return;

		Enumeration e = getChildren();
		while (e.hasMoreElements()) {

			ReferenceModel node = (ReferenceModel) e.nextElement();
			node.buildSubNodeList(nodes);
			nodes.addElement(node);
		}
	}

	public synchronized void save() throws CCMPersistenceException {
		boolean hasLock = false;
		boolean lockTaken = false;
		PersistenceManager pm = null;

		try {
			ConfigurationManager.instance();

			pm = ConfigurationManager.getPersistenceManager();

			Log l = Log.getInstance();

			ListResourceBundle res = (ListResourceBundle) ResourceBundle
					.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale
							.getDefault());
			l.log("0110", new Object[] { name }, res);

			((KeyReferenceModel) getKey())
					.setTransactionHandler(getLastUpdate());

			// Refreshed only after the key has taken the value held before this save as its
			// transaction handler.
			if (isModified())
				setLastUpdate(new Date());

			// When a lock is already held, for example by an enclosing save of a parent model,
			// this call neither takes nor releases it. Only the call that took the lock unlocks.
			if (pm.checkLockedTransaction())
				hasLock = true;
			else {
				pm.lockTransaction();
				lockTaken = true;
			}

			// Subscribers, then elements, then child models, then deletions. A deleted model
			// writes only its own record.
			if (!isDeleted()) {
				super.save();

				// first save the subscribers
				for (Enumeration e = subscribers.elements(); e
						.hasMoreElements();)
					((Persistent) e.nextElement()).save();

				for (Enumeration e = elements.elements(); e.hasMoreElements();)
					((Persistent) e.nextElement()).save();

				for (Enumeration e = children.elements(); e.hasMoreElements();)
					((Persistent) e.nextElement()).save();

				for (Enumeration e = deletedObjects.elements(); e
						.hasMoreElements();)
					((Persistent) e.nextElement()).save();
			} else {
				super.save();
			}

			l.log("0111", res);

			// Cleared only after every save above succeeded. After an exception the list is kept
			// for the next attempt.
			deletedObjects = new Vector();

			if (!hasLock)
				pm.unlockTransaction();
		} catch (CCMPersistenceException pe) {
			// Releases the lock and rethrows with the message only.
			pm.unlockTransaction();
			throw new CCMPersistenceException(pe.getMessage());
		} catch (Throwable t) {
			trace.trace(2, "got exception while saving: " + t);
			if (lockTaken)
				pm.unlockTransaction();
			throw new CCMPersistenceException(t.toString());
		}
	}

	public static void removeRoot(ReferenceModel composedRM)
			throws CCMPersistenceException {
		composedRM.remove();
		composedRM.save();
	}

	/**
	 * Releases the transaction lock whichever call took it. Failing to reach the persistence
	 * manager is ignored.
	 */
	public synchronized void cleanPendingTransactions() {
		PersistenceManager pm = null;
		try {
			ConfigurationManager.instance();

			pm = ConfigurationManager.getPersistenceManager();

		} catch (Throwable t) {
		}

		if (pm != null)
			pm.unlockTransaction();
	}

	/**
	 * Covers this model, its elements, their dependencies and its subscribers, but not child
	 * models; isTreeChanged covers the whole tree.
	 */
	public synchronized boolean isModified() {
		boolean flag = false;

		if (!super.isModified()) {
			for (Enumeration e = elements.elements(); e.hasMoreElements()
					&& !flag;) {
				IElement element = (IElement) e.nextElement();
				flag = ((AbstractPersistent) element).isModified();

				if (flag)
					break;

				for (ListIterator li = element.dependencies().listIterator(); li
						.hasNext();) {
					flag = ((AbstractPersistent) li.next()).isModified();

					if (flag)
						break;
				}
			}

			for (Enumeration e = subscribers.elements(); e.hasMoreElements()
					&& !flag;)
				flag = ((AbstractPersistent) e.nextElement()).isModified();
		} else
			flag = true;

		return flag;
	}

	/**
	 * Child models reset their own contents through this same method.
	 */
	public synchronized void setUnmodified() {
		super.setUnmodified();

		for (Enumeration e = subscribers.elements(); e.hasMoreElements();)
			((Persistent) e.nextElement()).setUnmodified();

		for (Enumeration e = elements.elements(); e.hasMoreElements();)
			((Persistent) e.nextElement()).setUnmodified();

		for (Enumeration e = children.elements(); e.hasMoreElements();)
			((Persistent) e.nextElement()).setUnmodified();
	}

	/**
	 * sets name and version and reloads the key and the related root id
	 */
	public void restore(String name, String version) {
		this.name = name;
		this.version = version;

		// An existing key object is reused. Only a model without a key gets a new one.
		KeyReferenceModel k = (KeyReferenceModel) getKey();
		String kKey = null;
		if (k == null)
			k = new KeyReferenceModel(this);

		try {
			kKey = peer.getStoredID(k);
			k.setDataStoredID(kKey);
		} catch (CCMPersistenceException cpe) {
			// On failure the key keeps its earlier stored id and kKey stays null. A top-level
			// model then gets a null related root id.
			trace.trace(2, "Exception " + cpe);
		}

		setKey(k);

		trace.trace(4, "Key is " + k);

		// Relate key to parent key
		String rootId = getRootId(kKey);
		// The model's own related id is set before it is pushed to every descendant.
		k.setRelatedRootID(rootId);

		// Change every root id with this related id in all models in subtree
		this.changeRootId(rootId);
	}

	private String getRootId(String kKey) {
		String rootId = kKey;

		// A model with no parent, or directly under the dummy root, is the top of its tree and
		// uses its own stored id. Any other model takes its parent's related root id, and falls
		// back to its own id only when the parent has no key or no related id. So every model in
		// one tree carries the stored id of that tree's top model.
		if (parent != null && !parent.compareDummyRoot()) {
			KeyReferenceModel parentKey = (KeyReferenceModel) parent.getKey();
			if (parentKey != null) {
				String relatedRootKey = parentKey.getRelatedRootID();
				if (relatedRootKey != null)
					rootId = relatedRootKey;

			}
		}
		trace.trace(4, "relatedRoot id is " + rootId);

		return rootId;

	}

	/**
	 * Equality is name and version only. Every Vector contains and removeElement on models in this
	 * class relies on it.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ReferenceModel))
			return false;

		if (name.equals(((ReferenceModel) obj).getName())
				&& (version == null ? ((ReferenceModel) obj).getVersion() == null
						: version.equals(((ReferenceModel) obj).getVersion())))
			return true;
		else
			return false;
	}

	public List getLastDataTargetList() {
		// Resolved once and then cached. A failure leaves the field null, so the next call tries
		// again.
		if (lastDataTargetList == null) {
			try {
				lastDataTargetList = getTargets();
			} catch (ActionException e) {
				// Empty
			}
		}

		return lastDataTargetList;
	}

	/**
	 * Distinct element, dependency and subscriber class names across this model and its whole
	 * subtree, in order of first appearance. DefaultElement and DefaultSubscriber are skipped;
	 * dependency classes are not filtered.
	 */
	public Enumeration getClassNames() {
		Vector toReturn = new Vector();
		String name = null;

		Enumeration e = null;
		IElement element = null;
		ISubscriber subscriber = null;

		Vector nodes = new Vector();
		getNodes(nodes);

		for (e = nodes.elements(); e.hasMoreElements();) {
			ReferenceModel model = (ReferenceModel) e.nextElement();
			for (Enumeration el = model.getElements(); el.hasMoreElements();) {
				element = (IElement) el.nextElement();
				name = element.getClass().getName();

				if (name.equals("com.syrerio.ccm.data.DefaultElement"))
					continue;

				if (!toReturn.contains(name))
					toReturn.addElement(name);

				// Also search for dependencies
				ListIterator li = element.dependencies().listIterator();
				while (li.hasNext()) {
					IDependency dep = (IDependency) li.next();
					if (!toReturn.contains(dep.getClass().getName()))
						toReturn.addElement(dep.getClass().getName());
				}
			}

			for (Enumeration s = model.getSubscribers(); s.hasMoreElements();) {
				subscriber = (ISubscriber) s.nextElement();
				name = subscriber.getClass().getName();
				if (name.equals("com.syrerio.ccm.data.DefaultSubscriber"))
					continue;

				if (!toReturn.contains(name))
					toReturn.addElement(name);
			}
		}

		return toReturn.elements();
	}

	/**
	 * Checks this model and every model below it, stopping at the first modified one.
	 */
	public boolean isTreeChanged() {
		boolean changed = false;

		Vector nodes = new Vector();
		getNodes(nodes);
		for (Enumeration e = nodes.elements(); e.hasMoreElements();) {
			ReferenceModel ref = (ReferenceModel) e.nextElement();
			if (ref.isModified()) {
				changed = true;
				break;
			}
		}

		return changed;
	}

	/**
	 * Returns true if the element in the reference model already exist in the
	 * parent model otherwise false
	 * 
	 * @param elementName
	 *            The element name to find in the parent model
	 * @return true or false
	 */
	private boolean findElement(String elementName, Vector inheritList) {
		// Decides whether a label reported by a target is already covered by the inherited list.
		// Labels are compared on their name part, with region and version stripped. A label is
		// covered when AbstractElement.evaluate reports its version below the inherited one, or
		// when the versions are equal and this label has no region or the same region. With
		// "pkg^1.0#east" inherited, "pkg^1.0" is covered. With "pkg^1.0" inherited, "pkg^1.0#east"
		// is not covered.
		boolean flag = false;

		if (inheritList != null) {
			for (int i = 0; i < inheritList.size(); i++) {
				String tempName = ((IElement) inheritList.elementAt(i))
						.getName();
				if (getName(elementName).equals(getName(tempName))) {
					String v1 = getVersion(elementName);
					String v2 = getVersion(tempName);
					if (AbstractElement.evaluate("<", v1, v2)) {
						flag = true;
						break;
					}

					if (v1.equals(v2)) {
						String r1 = getRegion(elementName);
						if (r1.equals("")
								|| r1.equals(getRegion(tempName))) {
							flag = true;
							break;
						}
					}
				}
			}
		}

		return flag;
	}

	/**
	 * Get Name of the element removing eventually the Region and version pieces
	 * 
	 * @param elementName
	 *            The element name label
	 * @return The name of the element
	 */
	private String getName(String elementName) {
		String toReturn = null;
		String temp = null;
		int firstIndex = 0;

		// The region after the first '#' is dropped first. The name is then the text before the
		// first '^', or before the first '.' when there is no '^'. "pkg^1.2#east" and "pkg.1.2"
		// both give "pkg". A label with neither separator is returned whole.
		temp = getLabelOutOfRegion(elementName);
		firstIndex = temp.indexOf('^');
		if (firstIndex == -1)
			firstIndex = temp.indexOf('.');
		if (firstIndex != -1)
			toReturn = temp.substring(0, firstIndex);
		else
			toReturn = temp;

		return toReturn;
	}

	/**
	 * Get Version of the element removing eventually the Region piece
	 * 
	 * @param elementName
	 *            The element name label
	 * @return The version of the element
	 */
	private String getVersion(String elementName) {
		String temp = null;
		String toReturn = "";
		int zeroIndex = 0;

		// "pkg^1.2#east" gives "1.2". A label with no separator gives "", never null, which
		// findElement's v1.equals(v2) depends on.
		temp = getLabelOutOfRegion(elementName);
		zeroIndex = temp.indexOf('^');
		if (zeroIndex == -1)
			zeroIndex = temp.indexOf('.');
		if (zeroIndex != -1)
			toReturn = temp.substring(zeroIndex + 1);

		return toReturn;
	}

	/**
	 * Get Region of the element
	 * 
	 * @param elementName
	 *            The element name label
	 * @return The region of the element if present otherwise an empty string
	 */
	private String getRegion(String elementName) {
		String toReturn = "";
		int zero = 0;

		// Everything after the first '#' is the region, so "pkg^1.2#east" gives "east".
		zero = elementName.indexOf('#');
		if (zero != -1)
			toReturn = elementName.substring(zero + 1);

		return toReturn;
	}

	/**
	 * Get the element label removing the region piece if present
	 * 
	 * @param elementName
	 *            The element name label
	 * @return The element name label without the region piece
	 */
	private String getLabelOutOfRegion(String elementName) {
		String toReturn = null;
		int zero = 0;

		zero = elementName.indexOf('#');
		if (zero == -1)
			toReturn = elementName;
		else
			toReturn = elementName.substring(0, zero);

		return toReturn;
	}

	/**
	 * Get the model label (i.e. name^version)
	 * 
	 * @return The model label
	 */
	public String getModelLabel() {
		// "base" with version "2.0" gives "base^2.0". A null or empty version gives just the name,
		// which getName(String) parses back unchanged.
		String toReturn = name;

		if ((version != null) && !version.equals(""))
			toReturn += "^" + version;

		return toReturn;
	}

	/**
	 * It compares the characteristic of the model (i.e. name and version) and
	 * check if it is a dummy root
	 * 
	 * @return true if the model is a dummy root
	 * 
	 */
	public boolean compareDummyRoot() {
		// A null version never matches the dummy root.
		boolean flag = false;

		if (version != null && name.equals(DUMMY_ROOT_NAME)
				&& version.equals(DUMMY_ROOT_VERSION))
			flag = true;

		return flag;
	}

	/**
	 * It returns the name of a cloned model
	 * 
	 * @return The name of the cloned model
	 */
	private String cloneModelName() {
		return "Copy of " + name;
	}

	/**
	 * No subscribers gives false. The first subscriber's target type decides. A missing type
	 * allows a full sync; a type that cannot be loaded or created gives false.
	 */
	public boolean isFullSynchAllowed() {

		boolean result = false;

		// no subscribers: nothing to check
		if (subscribers.size() == 0)
			return result;

		String targetType = ((AbstractSubscriber) subscribers.elementAt(0))
				.getAttribute("target_resource_type");

		trace.trace(4, "target type is " + targetType);
		if (targetType == null)
			result = true;
		else
			try {
				ISubscriberType targetImpl = (ISubscriberType) Class.forName(
						targetType, true, AbstractPersistent.cl)
						.newInstance();

				result = targetImpl.checkFullSync();
			}

			catch (Exception e) {
				trace
						.trace(4, "exception in  isFullSynchAllowed: " + e);
			}

		return result;
	}
}
