/*
 * Groups child subscribers into one. setSubscriber makes this object the parent of each child, and
 * getTargets concatenates the children's targets in list order.
 */
package com.syrerio.ccm.data;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FilterSubscriber extends AbstractSubscriber implements Filter
{
	public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Systems \n5724-C06 \n(C)Copyright Northwind Systems 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

	/**
	 * Null until a list is given; getTargets then throws NullPointerException. Neither constructor
	 * sets the children's parents.
	 */
	List subscriber = null;

//======= Constructors =======
	FilterSubscriber()
	{
		super();
	}

	FilterSubscriber(List subscriber)
	{
		super();
		this.subscriber = subscriber;
	}

//======== Getters/Setters ========

	public List getSubscriber()
	{
		return subscriber;
	}

	public void setSubscriber(List subscriber)
	{
		ListIterator iterator=subscriber.listIterator();
		while(iterator.hasNext())
			((ISubscriber)iterator.next()).setParent(this);
		this.subscriber=subscriber;
	}

//===== methods from ISUBSCRIBER=========

	public List getTargets() throws ActionException
	{
		List list=new ArrayList();
		ListIterator iterator=subscriber.listIterator();//access single subscribers
		while(iterator.hasNext())
			list.addAll(((ISubscriber)iterator.next()).getTargets());
		return list;
	}
}
