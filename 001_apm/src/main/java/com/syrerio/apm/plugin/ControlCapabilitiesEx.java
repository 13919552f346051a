package com.syrerio.apm.plugin;

/**
 * Control capabilities that also list the target specifications of each target type.
 */
public interface ControlCapabilitiesEx extends ControlCapabilities {

    public TargetInfo[] getSupportedTargetInfo(int[] targetTypes, String operation);
}
