// Stand-in for the outside framework: the activity planner's server object ("ActivityPlanner"), which hands requests to the engine.
package com.syrerio.apm.APMEngine;

import com.syrerio.apm.stub.EngineClient;
import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdminTypes.StringListHolder;
import com.syrerio.framework.TMF_Mdist2.Property;
import com.syrerio.framework.iom.iom;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.runtime.Orb;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_OPERATION;

/**
 * import_plan forwards to the engine's IMPORT_PLAN (socket command 4) on this machine. The plan
 * comes on the iom channel named by SW_CCM_IMPORT_IOM_KEY, which the caller fills after
 * import_plan returns: it is read, kept in a temporary file and imported in a thread of its own.
 * Without a key, the property SW_APM_PLAN_FILE names the file and the plan id comes back at once.
 */
public class APM {

    public void import_plan(Property[] args, AnyHolder result) throws Exception {
        final Hashtable<String, String> p = new Hashtable<String, String>();
        for (int i = 0; i < args.length; i++) {
            p.put(args[i].name, text(args[i].value));
        }
        final String key = p.remove("SW_CCM_IMPORT_IOM_KEY");
        if (key == null) {
            result.value = new AnyImpl();
            result.value.insert_string(importFile(p));
            callBack(p, result.value.extract_string());
            return;
        }
        new Thread("import_plan") {
            public void run() {
                try {
                    File f = File.createTempFile("plan", ".xml");
                    f.deleteOnExit();
                    Files.write(f.toPath(), iom.receive(key.getBytes()));
                    p.put("SW_APM_PLAN_FILE", f.getAbsolutePath());
                    callBack(p, importFile(p));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    static String importFile(Hashtable<String, String> p) throws Exception {
        EngineClient c = new EngineClient(4);
        try {
            c.sendOctets(EngineClient.credentials());
            c.sendProperties(p);
            int rc = c.readInt();
            if (rc != 19) {
                throw new Exception("The engine did not import the plan: return code " + rc);
            }
            return c.readString();
        } finally {
            c.close();
        }
    }

    /**
     * Tells the callback object that the import names (SW_CCM_CB_OBJECT_0, method SW_CCM_CB_METHOD_0)
     * the id of the imported plan, with the model and sync id it was imported for.
     */
    static void callBack(Hashtable<String, String> p, String planId) throws Exception {
        if (p.get("SW_CCM_CB_OBJECT_0") == null) {
            return;
        }
        String[][] values = { { "SW_CCM_REFMODEL_NAME", p.get("SW_CCM_REFMODEL_NAME") },
            { "SW_CCM_REFMODEL_VERSION", p.get("SW_CCM_REFMODEL_VERSION") }, { "SW_CCM_SYNC_ID", p.get("SW_CCM_SYNC_ID") },
            { "SW_APM_PLAN_ID", planId }, { "SW_CCM_OPERATION", "true".equals(p.get("SW_APM_SUBMIT")) ? "SUBMIT" : "IMPORT" },
            { "SW_APM_RETURN_CODE", "0" }, { "SW_APM_RESULT_MESSAGE", "Activity plan " + planId + " imported" } };
        Property[] args = new Property[values.length];
        for (int i = 0; i < values.length; i++) {
            Any a = new AnyImpl();
            a.insert_string(values[i][1] == null ? "" : values[i][1]);
            args[i] = new Property(values[i][0], a);
        }
        Orb orb = (Orb) Orb.init();
        new APM().dynamic_invoke(orb.string_to_object(p.get("SW_CCM_CB_OBJECT_0")), p.get("SW_CCM_CB_METHOD_0"), args, null, new AnyHolder());
    }

    /**
     * A property's value as the engine's socket carries it: text, an object as its string form.
     */
    static String text(Any a) {
        String s = null;
        try {
            s = a.extract_string();
        } catch (RuntimeException e) {
        }
        try {
            s = (s != null) ? s : String.valueOf(a.extract_boolean());
        } catch (RuntimeException e) {
        }
        return (s != null) ? s : ((Orb) Orb.init()).object_to_string(a.extract_Object());
    }

    /**
     * Calls a method of a framework object: the engine runs the class that the object's entry in
     * framework.xml names under the method's name (LOAD_CCM_CLASS, socket command 14) with the
     * text properties and the lists SW_SUCC_LIST and SW_FAIL_LIST; result gets its string list.
     */
    public void dynamic_invoke(org.omg.CORBA.Object target, String method, Property[] args, Property[][] groups, AnyHolder result)
        throws Exception {
        Hashtable<String, String> p = new Hashtable<String, String>();
        String[][] lists = { new String[0], new String[0] };
        for (int i = 0; i < args.length; i++) {
            try {
                lists[args[i].name.equals("SW_SUCC_LIST") ? 0 : 1] = ((StringListHolder) args[i].value.extract_Streamable()).value;
            } catch (BAD_OPERATION e) {
                p.put(args[i].name, text(args[i].value));
            }
        }
        EngineClient c = new EngineClient(14);
        try {
            c.sendString(((Instance) target).attr(method));
            c.sendString(method);
            c.sendProperties(p);
            c.sendStringList(lists[0]);
            c.sendStringList(lists[1]);
            if (c.readInt() != 18) {
                throw new Exception("The engine did not run " + method);
            }
            result.value = new AnyImpl();
            result.value.insert_Streamable(new StringListHolder(c.readStringList()));
        } finally {
            c.close();
        }
    }
}
