package com.syrerio.ccm.data;

import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Pairs one target name with the subscriber it came from. Both are fixed at construction and may
 * be null.
 */
public class TargetData {

   public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

	/**
 	* Target name
 	**/ 
	private String name;

 	/**
 	 * The subscriber containing this target
 	 **/ 
	private ISubscriber subscriber = null;	

	/**
 	* Constructor
 	**/ 
	public TargetData(String tName, ISubscriber tsub){
   	this.name = tName;
    	this.subscriber = tsub;
   }

   public String getName(){ return name; }

   public ISubscriber getSubscriber(){ return subscriber; }

    public static Vector buildTargetDataList(Vector tNames, ISubscriber subs){
       Vector td = new Vector();
       Enumeration en = tNames.elements();
       while(en.hasMoreElements()){
           // Every element must be a String or this throws ClassCastException. All results share
           // the one subscriber passed in.
           String tn = (String)en.nextElement();
           td.addElement(new TargetData(tn, subs));
       }
       return td;
   }

   /**
    * Static utility methode used to retrieve the list of all targets to be synchronized from the 
    * TargetData list, which include excluded targets as well.
    * @param targets
    * @return the list of all targets to be synchronized. 
   **/
   public static Vector getTargetsToBeSynchronized(List targets){
       Vector toBeSynch = new Vector();
       ListIterator it = targets.listIterator();
       while(it.hasNext()){
           TargetData entry = (TargetData)it.next();
           // Each entry must be a TargetData whose subscriber is an AbstractSubscriber, and a null
           // subscriber throws NullPointerException. Kept entries stay TargetData objects.
           AbstractSubscriber subs = (AbstractSubscriber)entry.getSubscriber();
           if(subs.isToBeSynchronized())
               toBeSynch.addElement(entry);
       }
       return toBeSynch;
   }

   
   /**
    * Static utility method used to retrieve a list of Web Targets (excluded targets to be synchronized)
   **/
   public static Vector getWebTargets(Vector targets){
       Vector webTargets = new Vector();
   	Enumeration elems = targets.elements();
       while(elems.hasMoreElements()){
           TargetData entry = (TargetData)elems.nextElement();
           AbstractSubscriber subs = (AbstractSubscriber)entry.getSubscriber();
           // Returns names rather than TargetData, for subscribers that are not to be
           // synchronized, such as WebSubscriber.
           if(!subs.isToBeSynchronized())
               webTargets.addElement(entry.getName());
       }
       return webTargets;
   }
}
