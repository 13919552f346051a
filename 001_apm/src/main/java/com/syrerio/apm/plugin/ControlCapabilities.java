package com.syrerio.apm.plugin;

/**
 * What a plug-in supports for an operation.
 */
public interface ControlCapabilities {

    public boolean isPauseResumeSupported(int resourceType, String operation);

    public int[] getSupportedTargetTypes(String operation);
}
