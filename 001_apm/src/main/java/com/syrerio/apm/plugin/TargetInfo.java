package com.syrerio.apm.plugin;

/**
 * Target specifications a plug-in supports for one target type.
 */
public class TargetInfo {

    public int targetType;

    public String[] supportedTargetSpecs;

    public TargetInfo(int targetType, String[] supportedTargetSpecs) {
        this.targetType = targetType;
        this.supportedTargetSpecs = supportedTargetSpecs;
    }
}
