package com.syrerio.apm.plugin;

/**
 * Plug-in that adds its own tool buttons and menus to the plan editor and describes its target
 * specifications per target type through ControlCapabilitiesEx.
 */
public interface ISchedulableApplicationEx extends ISchedulableApplication {

    public javax.swing.JMenuItem[] getToolMenus();

    public javax.swing.JButton[] getToolButtons();
}
