/*
 * Extends INavigator with a setter that hands activity data to the navigator.
 */
package com.syrerio.apm.plugin;

public interface INavigatorEx extends INavigator {

public void setActivityData(Object activityData);
    
}
