/*
 * Maps each chooser's simple class name to its dialog title; NavigatorChooser loads this bundle in
 * the default locale and looks up its title in its constructor.
 */
package com.syrerio.apm.common.util.navigator;

import java.util.ListResourceBundle;

/**
 * The choosers' titles, keyed by the chooser's class name.
 */
public class NavigatorNLSResources extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each chooser built on NavigatorChooser needs a row keyed by its exact simple class name:
	 * getString throws MissingResourceException for an absent key, so that chooser's constructor
	 * fails. The package choosers need none, since they do not extend NavigatorChooser.
	 */
	static final Object[][] contents =
	{
		{ "NavigatorPlainListEndPointChooser", "Endpoints" },
		{ "NavigatorPlainListSingleEndPointChooser", "Endpoint" },
		{ "NavigatorMultipleEndPointChooser", "Targets" },
		{ "NavigatorPlainListManagedNodeChooser", "Managed Nodes" },
		{ "NavigatorPlainListSingleManagedNodeChooser", "Managed Node" },
		{ "NavigatorMultipleUserChooser", "Users" },
		{ "NavigatorPlainListSingleUserChooser", "User" },
		{ "NavigatorMultipleProfileChooser", "Profile Managers" },
		{ "NavigatorSingleProfileChooser", "Profile Manager" },
		{ "NavigatorMultipleResourceGroupDeviceChooser", "Device Resource Groups" },
		{ "NavigatorSingleResourceGroupDeviceChooser", "Device Resource Group" },
		{ "NavigatorMultipleResourceGroupUserChooser", "User Resource Groups" },
		{ "NavigatorSingleResourceGroupUserChooser", "User Resource Group" },
		{ "NavigatorSingleTargetChooser", "Target" },
		{ "NavigatorSingleInvConfigChooser", "Inventory Configuration" },
		{ "NavigatorSingleTaskChooser", "Task" }
	};
}
