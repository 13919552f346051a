/*
 * Implements the endpoint subscriber type. It writes targets into an XML DOM as a comma-separated
 * list, checks endpoint names against the directory, and maps target labels to stringified ORB
 * references. getRelations relies on getEndpointList, which loads every Endpoint from the
 * directory into a name-to-object table. getEndpointNameFromOid turns one of those strings back
 * into a label. getStatusInstance keeps the table it opens in a static field shared by all
 * instances, so the latest call replaces it.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.TMF_Endpoint.EndpointHelper;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EndpointType implements ISubscriberType
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	/**
	 * Shared by all instances and replaced on every getStatusInstance call.
	 */
	private static StatusTable _instance = null;
	public final String TABLE_FILE_NAME = "stable.xml";
	public final String RESOURCE_TYPE = "endpoint";
	final Trace trace=new Trace(this.getClass().getName());

	/**
	 * A null name falls back to stable.xml. The table from StatusTable.instance is stored in the
	 * static _instance before it is returned.
	 */
	public StatusTable getStatusInstance(String tableFileName)
	{
		String fileName = TABLE_FILE_NAME;
		if(tableFileName != null)
			fileName = tableFileName;
		_instance = StatusTable.instance(fileName);
		return _instance;
	}

	/**
	 * Appends two children to element: target_resource_type holding "endpoint", then a targets
	 * node of type list whose text is the joined names, e.g. [ep1, ep2] gives "ep1,ep2".
	 */
	public void addTargetList(Document doc, Element element, List computers)
	{
		trace.trace(4,"addTargetList >>>>>>>> Entry");
		Element tvalue = doc.createElement("target_resource_type");
		tvalue.appendChild(doc.createTextNode(RESOURCE_TYPE));
		element.appendChild(tvalue);
		Element target = doc.createElement("targets");
		target.setAttribute("type", "list");
		String stringList = resolveTargetList(computers);
		trace.trace(4,"got stringList "+stringList);
		target.appendChild(doc.createTextNode(stringList));
		element.appendChild(target);
		trace.trace(4,"addTargetList <<<<<<<<< Exit");
	}

	private String resolveTargetList(List targetList)
	{
		ListIterator iterator=null;
		StringBuffer stringBuffer=null;
		iterator=targetList.listIterator();
		while(iterator.hasNext())
		{
			// The buffer doubles as a first-item flag, so commas go only between names; elements
			// must be Strings or the cast fails.
			if(stringBuffer==null)
			{
				stringBuffer=new StringBuffer();
				stringBuffer.append((String)iterator.next());
			}
			else
			{
				stringBuffer.append(",");
				stringBuffer.append((String)iterator.next());
			}
		}
		// An empty list gives "" rather than null, since the buffer is only created on the first
		// item.
		return stringBuffer==null ? "" : stringBuffer.toString();
	}

	/**
	 * Returns each missing name preceded by a newline, e.g. targets a and b with only a known give
	 * "\nb". The result is "" when all exist or when no directory is available. Elements must be
	 * TargetData.
	 */
	public String checkTargets(Vector targetList)	//returns the names of the endpoints that do not exist
	{
		String result="";
		try
		{
			Dir dir=Dir.getDir();
			if(dir!=null)
			{
				trace.trace(4,"checking Endpoints existence");
				for(int i=0;i<targetList.size();i++)
				{
					String tname=((TargetData)targetList.elementAt(i)).getName();
					// A lookup that throws is taken to mean the endpoint does not exist; the
					// returned object is not used.
					try{dir.lookupInstance("Endpoint",tname);}
					catch (Exception e){result=result+"\n"+tname;}
				}
			}
		}
		catch(Exception e)
		{
			trace.trace(2,"EndpointType::CheckTargets Exception: "+e);
		}
		return result;
	}

	public String getType()
	{
		return RESOURCE_TYPE;
	}

	/**
	 * Loads the whole endpoint table on each call, then maps each known label to its stringified
	 * reference; labels with no match are left out.
	 */
	public Hashtable getRelations(Vector targetList)
	{
		Hashtable retHT = new Hashtable();
		Hashtable endpoints_AllHT = getEndpointList();
		Orb orb = (Orb)Orb.init();
		for (int i = 0; i < targetList.size(); i++)
		{
			String target = (String)targetList.elementAt(i);
			if (endpoints_AllHT.containsKey(target) == true)
			{
				org.omg.CORBA.Object obj = (org.omg.CORBA.Object)endpoints_AllHT.get(target);
				String stringified_ref = orb.object_to_string(obj);
				retHT.put(target, stringified_ref);
			}
			else
			{
				// A label such as ep1#sub that is not found whole is tried by its part before the
				// first '#', ep1, but keeps ep1#sub as its key in the result.
				int index = target.indexOf('#');
				if (index != -1)
				{
					String target_with_subject =
						target.substring(0, index);
					if (endpoints_AllHT.containsKey(target_with_subject) == true)
					{
						org.omg.CORBA.Object obj = (org.omg.CORBA.Object)endpoints_AllHT.get(target_with_subject);
						String stringified_ref = orb.object_to_string(obj);
						retHT.put(target, stringified_ref);
					}
				}
			}
		}
		return retHT;
	}

	public String[] getLabelsForCheckSPO(Vector targetList)
	{
		// Goes through getFilteredNames, so TargetData and String entries both become plain names.
		Vector subscribers = getFilteredNames((List)targetList);
		String[] labels = new String[0];
		// The zero-length array only fixes the element type; toArray allocates one of the right
		// size.
		return (String[])subscribers.toArray(labels);
	}

	public boolean checkFullSync()
	{
		return true;
	}

	/**
	 * Keeps order and duplicates; an entry that is neither TargetData nor String fails the cast.
	 */
	public Vector getFilteredNames(List targetList)
	{
		Vector filteredList = new Vector();
		Object obj=null;
		ListIterator iterator=targetList.listIterator();
		while(iterator.hasNext())
		{
			obj=iterator.next();
			String s=null;
			if(obj instanceof TargetData)
				s=((TargetData)obj).getName();
			else
				s=(String)obj;
			filteredList.addElement(s);
		}
		return filteredList;
	}

	/**
	 * Reverses getRelations: parses a stringified reference, narrows it to an endpoint and reads
	 * its label. Any Throwable gives null.
	 */
	public static String getEndpointNameFromOid(String oid)
	{
		String lab = null;
		try
		{
			Orb orb = (Orb)Orb.init();
			org.omg.CORBA.Object obj = orb.string_to_object(oid);
			PolicyDrivenBase ep = EndpointHelper.narrow(obj);
			lab = ep.label();
		}
		catch (Throwable t)
		{
			// ignored: the label stays null
		}
		return lab;
	}

	public Hashtable getEndpointList()
	{
		Orb orb = null;
		orb = (Orb)Orb.init();
		_ResourceStub dir=Dir.getDir();
		ObjectInfoListHolder oilh = new ObjectInfoListHolder();
		IteratorHolder ih = new IteratorHolder();
		ObjectInfoHolder oih = null;
		Hashtable endpoints_AllHT = new Hashtable();
		try
		{
			// The first batch arrives in oilh. When ih holds an iterator, the rest is drained one
			// entry at a time with next_one. An exception keeps whatever was collected so far.
			dir.get_all("Endpoint", 200000, oilh, ih);
			ObjectInfo [] newEps_oinfo = oilh.value ;
			for (int i = 0; i < newEps_oinfo.length; i++)
			{
				ObjectInfo oinfo = newEps_oinfo[i];
				org.omg.CORBA.Object obj = oinfo.object ;
				endpoints_AllHT.put(oinfo.name, obj);
			}
			if (ih.value != null)
			{
				oih = new ObjectInfoHolder();
				while (ih.value.next_one(oih))
				{
					ObjectInfo oinfo = oih.value ;
					endpoints_AllHT.put(oinfo.name, oinfo.object);
				}
				if (oih.value != null)
					endpoints_AllHT.put(oih.value.name, oih.value.object);
			}
		}
		catch (Exception ex)
		{
			// ignored: return the endpoints collected so far
		}
		trace.trace(4,"getEndpointList() returning " + endpoints_AllHT.size() + " endpoints");
		return endpoints_AllHT;
	}

}
