package com.syrerio.apm.util;

import com.syrerio.ccm.data.CCMReport;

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

    public CCMInvoker(String className, String method, Hashtable data) {
        className_ = className;
        method_ = method;
        data_ = data;
    }

    public String[] invokeCCM() {
        try {
            if (method_ != null && !data_.containsKey("SW_CCM_CB_METHOD_0")) {
                data_.put("SW_CCM_CB_METHOD_0", method_);
            }
            CCMReport r = (CCMReport) Class.forName(className_).getDeclaredConstructor().newInstance();
            r.init(data_);
            Object[] res = r.execute();
            String[] out = new String[(res == null) ? 0 : res.length];
            for (int i = 0; i < out.length; i++) {
                out[i] = String.valueOf(res[i]);
            }
            return out;
        } catch (Exception e) {
            return new String[] { "ERROR", e.toString() };
        }
    }
}
