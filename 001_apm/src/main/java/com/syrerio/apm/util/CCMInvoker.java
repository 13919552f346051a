package com.syrerio.apm.util;

import com.syrerio.ccm.data.CCMReport;
import com.syrerio.ccm.util.Trace;

import java.util.Hashtable;

/**
 * Runs a change manager class in the engine (LOAD_CCM_CLASS): the class, a CCMReport, is made,
 * initialised with the data (the method in SW_CCM_CB_METHOD_0 unless the data name one) and
 * executed; its result comes back as strings.
 */
public class CCMInvoker {

    private String className_;

    private String method_;

    private Hashtable data_;

    private Trace trace = new Trace(getClass().getName());

    public CCMInvoker(String className, String method, Hashtable data) {
        className_ = className;
        method_ = method;
        data_ = data;
    }

    public String[] invokeCCM() {
        trace.trace(4, ">>> invokeCCM");
        try {
            if (method_ != null && !data_.containsKey("SW_CCM_CB_METHOD_0")) {
                data_.put("SW_CCM_CB_METHOD_0", method_);
            }
            CCMReport report = (CCMReport) Class.forName(className_).getDeclaredConstructor().newInstance();
            report.init(data_);
            Object[] res = report.execute();
            String[] out = new String[(res == null) ? 0 : res.length];
            for (int i = 0; i < out.length; i++) {
                out[i] = String.valueOf(res[i]);
            }
            trace.trace(4, "<<< invokeCCM");
            return out;
        } catch (Exception e) {
            trace.trace(4, "<<< invokeCCM");
            return new String[] { "ERROR", e.toString() };
        }
    }
}
