package com.syrerio.apm.plugin;

/**
 * Plug-in that takes the standard target specifications of every target type instead of its
 * own list (AddTargetPanel).
 */
public interface ISchedulableApplicationEx2 extends ISchedulableApplicationEx {
}
