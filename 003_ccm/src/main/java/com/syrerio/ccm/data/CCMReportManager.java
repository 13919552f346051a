/*
 * Declares what a report manager offers: setting and resetting a ConnectionInfo, recording plan,
 * sync and target data against a ReferenceModel, and reading targets, models and reports back as
 * Vectors. Only the connection calls and the two lookups declare CCMPersistenceException; the
 * insert, update and getAllReports methods declare none.
 */
package com.syrerio.ccm.data;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Common interface visible to all kinds of Report Managers.
 */

public interface CCMReportManager {

    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public void setConnection(ConnectionInfo cinfo) throws CCMPersistenceException;

    public void resetConnection() throws CCMPersistenceException;

    public void insertPlanInfo(ReferenceModel reference_model, Hashtable task_data, String plan_name, String task_name);

    public void insertSyncInfo(ReferenceModel reference_model, Hashtable sync_data, String sync_name);

    /**
     * insertTargetInfo and updateTargetInfo take the same eight parameters in the same order.
     */
    public void insertTargetInfo(String target_info, String directory_name, String refreshmethod_name, String targetlabel_name, String refresh_method, String repeat_expression, Date start_date, Date end_date);

    public void updateTargetInfo(String target_info, String directory_name, String refreshmethod_name, String targetlabel_name, String refresh_method, String repeat_expression, Date start_date, Date end_date);

    public Vector getTargetsFromModel(String model_name, String plan_name, boolean active) throws CCMPersistenceException;

    public Vector getModelsFromTarget(String target_name, String plan_name) throws CCMPersistenceException;

    public Vector getAllReports();

}
