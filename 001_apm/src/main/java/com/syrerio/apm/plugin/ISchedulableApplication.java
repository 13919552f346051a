package com.syrerio.apm.plugin;

import java.awt.Frame;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * Interface every activity planner plug-in implements. The plan editor uses the first part to
 * build and check activities; the engine hands an activity to the plug-in with handleAction and
 * controls it with the action methods. The plug-in answers each target through
 * APMEngine.postReport, with the id handleAction returned as operation id.
 */
public interface ISchedulableApplication {

    /**
     * Icon of the plug-in; its description is the name shown in the editor.
     */
    public ImageIcon getDescription();

    public ControlCapabilities getControlCapabilities();

    /**
     * Shows the plug-in's dialog for the operation and returns the new parameters.
     */
    public Hashtable collectParameters(String operation, Hashtable parameters, Frame parent, boolean role);

    /**
     * True when the last collectParameters call changed the parameters.
     */
    public boolean isChanged();

    /**
     * Translates an operation id (type 1) into the text shown to the user.
     */
    public String translateOperation(String operation, int type);

    public boolean validateOperation(String operation, Hashtable parameters) throws InvalidParmException;

    /**
     * Starts the operation on the targets and returns its application specific id.
     *
     * @param operation the activity's operation
     * @param parameters the activity's parameters
     * @param targets the target names
     * @param targetType the target resource type of the activity
     * @param credentials user/password
     */
    public String handleAction(String operation, Hashtable parameters, String[] targets, int targetType, String credentials)
        throws ControlOperationException, InvalidParmException;

    /**
     * Pauses, resumes or cancels the operation with the given id, for the given targets (null =
     * all of them).
     */
    public void pauseAction(String applSpecId, String[] targets, String credentials) throws ControlOperationException;

    public void resumeAction(String applSpecId, String[] targets, String credentials) throws ControlOperationException;

    public void cancelAction(String applSpecId, String[] targets, String credentials) throws ControlOperationException;
}
