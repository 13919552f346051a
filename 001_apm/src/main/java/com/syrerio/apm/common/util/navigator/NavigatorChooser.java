package com.syrerio.apm.common.util.navigator;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.ccm.data.EndpointType;
import com.syrerio.ccm.navigator.ProfileManagerSubscriber;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.tas.Dir;
import com.syrerio.trm.TMF_Resource.ResourceGroupHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The object chooser that NavigatorLoader loads by name: a list of the framework's objects of one
 * kind, from which one or many are chosen. Each kind is a subclass that tells what it lists.
 */
public abstract class NavigatorChooser extends DialogBase implements INavigator {

	private static ResourceBundle nlsResources = null;

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.common.util.navigator.NavigatorNLSResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("NavigatorChooser: Resources could not be loaded." + e);
		}
	}

	/**
	 * As the callers hand it over: 1 or 8 endpoint, 2 managed node, 5 or 4096 user.
	 */
	protected int targetType = 1;

	final JList list = new JList();

	private Vector selectedElements = new Vector();

	static final Trace trace = new Trace("NavigatorChooser");

	/**
	 * @param frame the owner; null uses the frame set with DialogBase.setFrameToBeModal
	 * @param multiple true lets more than one be chosen
	 */
	protected NavigatorChooser(Frame frame, boolean multiple) {
		super(frame != null ? frame : getFrameToBeModal());
		// The title is keyed by the kind's class name.
		String name = getClass().getName();
		setTitle(nlsResources.getString(name.substring(name.lastIndexOf('.') + 1)));
		setResizable(true);
		list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				okButton.setEnabled(handleOkButtonState());
			}
		});
		// A double click chooses the entry under the mouse.
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 2 && handleOkButtonState()) {
					okButton.doClick();
				}
			}
		});
		JScrollPane scroller = new JScrollPane(list);
		scroller.setPreferredSize(new Dimension(300, 300));
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().setBorder(new EmptyBorder(4, 4, 0, 4));
		getCenterPanel().add(BorderLayout.CENTER, scroller);
		setFocusedComponent(list);
	}

	/**
	 * The names of the objects offered, read again on every show().
	 */
	protected abstract String[] getElements();

	protected boolean dataToGui(Object data) {
		list.setListData(getElements());
		okButton.setEnabled(handleOkButtonState());
		return false;
	}

	protected boolean guiToData(Object data) {
		selectedElements = new Vector(Arrays.asList(list.getSelectedValues()));
		return false;
	}

	public boolean handleOkButtonState() {
		return !list.isSelectionEmpty();
	}

	public Vector getSelectedElements() {
		return selectedElements;
	}

	public String getSelectedElement() {
		return selectedElements.isEmpty() ? null : (String) selectedElements.firstElement();
	}

	public void setTargetType(int type) {
		targetType = type;
	}

	/**
	 * Lists the labels that the framework's name registry holds for a class, sorted.
	 */
	static String[] getObjects(String className) {
		TreeSet names = new TreeSet();
		try {
			ObjectInfoListHolder info = new ObjectInfoListHolder();
			IteratorHolder it = new IteratorHolder();
			Dir.getDir().get_all(className, 10000, info, it);
			ObjectInfo[] infos = info.value;
			for (int i = 0; i < infos.length; i++) {
				names.add(infos[i].name);
			}
		} catch (Exception e) {
			trace.trace(2, "getObjects(" + className + "): " + e);
		}
		return (String[]) names.toArray(new String[0]);
	}

	static String[] getEndpoints() {
		return (String[]) new TreeSet(new EndpointType().getEndpointList().keySet()).toArray(new String[0]);
	}

	/**
	 * The profile managers of the registry's tree, each once.
	 */
	static String[] getProfileManagers() {
		TreeSet names = new TreeSet();
		Enumeration nodes = new ProfileManagerSubscriber().getProfileManagersTree().breadthFirstEnumeration();
		// The root is the region, not a profile manager.
		nodes.nextElement();
		while (nodes.hasMoreElements()) {
			names.add(((DefaultMutableTreeNode) nodes.nextElement()).getUserObject());
		}
		return (String[]) names.toArray(new String[0]);
	}

	/**
	 * The resource groups of one resource type (DeviceType/UserType.TRM_RESOURCE_TYPE).
	 */
	static String[] getResourceGroups(String type) {
		Vector groups = new Vector();
		String[] all = getObjects("ResourceGroup");
		for (int i = 0; i < all.length; i++) {
			try {
				if (ResourceGroupHelper.narrow(Dir.getDir().lookupInstance("ResourceGroup", all[i])).type().equals(type)) {
					groups.addElement(all[i]);
				}
			} catch (Exception e) {
				trace.trace(2, "getResourceGroups: " + all[i] + ": " + e);
			}
		}
		return (String[]) groups.toArray(new String[0]);
	}
}
