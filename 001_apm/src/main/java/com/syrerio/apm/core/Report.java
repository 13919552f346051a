package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.io.Serializable;

/**
 * Result of an operation on some targets, as a plug-in or the engine itself reports it. The
 * operation id ties it to the activity. Type 1 is an intermediate report, 2 a final one, 3 a
 * final one whose OID targets may be depots. A non-zero report code asks for the OIDs of its
 * targets to be recalculated.
 */
public class Report implements Serializable {

    public static final int INTERMEDIATE = 1;

    public static final int FINAL = 2;

    public static final int FINAL_OIDS = 3;

    private String[] targets_;

    private String[] labels_;

    private int rc_;

    private String opId_;

    private String msg_;

    private boolean asOids_;

    private int type_;

    private int code_;

    private Object[] data_ = null;

    private int processingCount_ = 0;

    private boolean internal_ = false;

    private static Trace trace = new Trace(Report.class.getName());

    public Report(String[] targets, String[] labels, int rc, String opId, String msg, boolean asOids, int type, int code) {
        targets_ = targets;
        labels_ = labels;
        rc_ = rc;
        opId_ = opId;
        msg_ = msg;
        asOids_ = asOids;
        type_ = type;
        code_ = code;
    }

    /**
     * Report of a plug-in: the targets are labels, final marks a final report.
     */
    public Report(String[] targets, int rc, String opId, String msg, boolean isFinal) {
        this(targets, targets, rc, opId, msg, false, isFinal ? FINAL : INTERMEDIATE, 0);
    }

    public String[] getTargets() {
        return targets_;
    }

    public void setTargets(String[] targets) {
        targets_ = targets;
    }

    public String[] getTargetLabels() {
        return labels_;
    }

    public void setTargetLabels(String[] labels) {
        labels_ = labels;
    }

    public int getNrTargets() {
        return (targets_ == null) ? 0 : targets_.length;
    }

    public int getReturnCode() {
        return rc_;
    }

    public String getOperationID() {
        return opId_;
    }

    public String getMessage() {
        return msg_;
    }

    public boolean targetsAsOids() {
        return asOids_;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    public String getTypeToString() {
        switch (type_) {
            case INTERMEDIATE:
                return "INTERMEDIATE";
            case FINAL:
                return "FINAL";
            case FINAL_OIDS:
                return "FINAL_OIDS";
            default:
                return "UNKNOWN(" + type_ + ")";
        }
    }

    public Object[] getData() {
        return data_;
    }

    public void setData(Object[] data) {
        data_ = data;
    }

    public int getProcessingCount() {
        return processingCount_;
    }

    public void incrementProcessingCount() {
        processingCount_++;
    }

    /**
     * True for reports the engine makes itself (return code 10: cancelled by condition, 11:
     * cancelled).
     */
    public boolean isInternal() {
        return internal_;
    }

    public void setInternal(boolean internal) {
        internal_ = internal;
    }

    /**
     * True when the report code is non-zero: the OIDs of the targets are to be recalculated.
     */
    public boolean IsRecalculateTargetOid() {
        return code_ != 0;
    }

    /**
     * Replaces the return code by the error level mapped for the application, if any.
     */
    public void mapErrorLevel(DBInterface db, String applId) {
        trace.trace(4, ">>> mapErrorLevel");
        int level = db.queryApplicationErrorLevel(applId, rc_);
        if (level != -1) {
            rc_ = level;
        }
        trace.trace(4, "<<< mapErrorLevel");
    }
}
