package com.syrerio.apm.model;

/**
 * Hears of each plan and activity the Factory builds.
 */
public interface FactoryListener {

	public void activityCreated(FactoryEvent event);

	public void planCreated(FactoryEvent event);
}
