/*
 * Reads Query Directory objects from the framework directory over CORBA. It lists their names,
 * formats a description of one, returns one's attribute list, and runs one to collect distinct
 * attribute values from the entries it finds. Every public method gets the directory, looks up a
 * "QueryDirectory" instance by name and narrows it with QueryDirectoryHelper. Each rewraps
 * failures as a plain Exception whose message is prefixed by the kind of error. The static fields
 * queryDirectory and gen_obj are overwritten by each details or attributes call, and the methods
 * are not synchronized.
 */
package com.syrerio.ccm.data;

import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.sd.TMF_QueryDirectory.ContextHelper;
import com.syrerio.sd.TMF_QueryDirectory.QueryDirectory;
import com.syrerio.sd.TMF_QueryDirectory.QueryDirectoryHelper;
import com.syrerio.sd.TMF_QueryDirectory.QueryExecution;
import com.syrerio.sd.TMF_QueryDirectory.directory_attribute;
import com.syrerio.sd.TMF_QueryDirectory.search_resultHelper;

import java.util.Vector;

import org.omg.CORBA.SystemException;

/**
 *
 * Utility class to access the Query Directory API exposed by TMF Query Directory.
 *
 */

public class CCMQueryDirectoryLibrary {

    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Holds the directory most recently narrowed by getQueryDirectoryDetails or
     * getQueryDirectoryAttributes; resolveQueryOnLDAP narrows into a local of the same name
     * instead.
     */
    private static QueryDirectory queryDirectory = null;
    /**
     * Attribute name used by resolveQueryOnLDAP when its argument carries no ':' suffix.
     */
    private static String TME_OBJECT_LABEL = "tmeObjectLabel";
    /**
     * Raw CORBA reference from the last lookupInstance call in the details or attributes method,
     * kept before narrowing.
     */
    static org.omg.CORBA.Object gen_obj = null;

    //----------------------------------------------------------------------------------

    public static String[] getQueryDirectoryList() throws Exception {
        // Collects the name of every ObjectInfo that get_all places in the list holder, in the
        // order returned, without removing duplicates.
        Vector queryVector = new Vector();

        try {
            Orb orb = (Orb) Orb.init();

            _ResourceStub dir = getDir();

            ObjectInfoListHolder objectInfolist = new ObjectInfoListHolder();

            IteratorHolder it = new IteratorHolder();
            // The type name selects QueryDirectory instances; results arrive through the
            // out-parameter holders rather than a return value.
            dir.get_all("QueryDirectory", 1000, objectInfolist, it);

            ObjectInfo objinfo[] = objectInfolist.value;
            for (int i = 0; i < objinfo.length; i++) {
                queryVector.addElement(objinfo[i].name);
            }
        } catch (com.syrerio.framework.SysAdminException.ExException ex) {
            // A framework error becomes "Framework Exception: <message>". A CORBA SystemException,
            // including one that getDir passes through unchanged, becomes "CORBA Exception:
            // <message>". Anything else, such as the RuntimeException getDir wraps, becomes
            // "Exception: <message>".
            System.out.println(ex);
            throw new Exception("Framework Exception: " + ex.getMessage());
        } catch (org.omg.CORBA.SystemException ex) {
            System.out.println(ex);
            throw new Exception("CORBA Exception: " + ex.getMessage());
        } catch (Exception ex) {

            throw new Exception("Exception: " + ex.getMessage());
        }

        // The Vector is copied into an array sized to its count, so an empty result gives a
        // zero-length array rather than null.
        String[] queryList = new String[queryVector.size()];
        queryVector.copyInto(queryList);

        return queryList;
    }

    //-------------------------------------------------------------------------------

    public static String getQueryDirectoryDetails(String name) throws Exception {
        // Builds three lines with tab-aligned labels, e.g. "Description   :\tabc\nSearch String
        // :\txyz\nContext       :\tRoot"; an exception leaves no partial text, because the method
        // throws instead.
        String details = "";

        try {

            Dir dir = getDir();
            gen_obj = dir.lookupInstance("QueryDirectory", name);

            queryDirectory = QueryDirectoryHelper.narrow(gen_obj);


            String search_string = queryDirectory.search_String();

            String desc_string = queryDirectory.description();

            boolean ic = queryDirectory.ignore_case();

            // dir_context() yields a stringified object reference. The helper turns it into a
            // readable label, or "*" when that fails, so a bad context never aborts this method.
            String ctxLabel = getQueryDirectoryContextLabelFromOid(queryDirectory.dir_context());

            details = "Description   :\t" + desc_string + "\n" +
                    "Search String :\t" + search_string + "\n" +
                    "Context       :\t" + ctxLabel;


        } catch (com.syrerio.framework.SysAdminException.ExException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("Framework Exception: " + ex.getMessage());
        } catch (org.omg.CORBA.SystemException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("CORBA Exception: " + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(ex);
            throw new Exception("Exception: " + ex.getMessage());
        }


        return details;

    }


    /**
     * Resolves the stringified reference through the ORB, narrows it to a context and reads its
     * label through PolicyDrivenBase. Any Throwable, whether from a malformed reference or a
     * failed cast, yields "*" instead of propagating.
     */
    private static String getQueryDirectoryContextLabelFromOid(String ctxOid) {
        String ctxLabel = null;
        org.omg.CORBA.Object objectContext = null;

        try {
            Orb orb = (Orb) Orb.init();
            objectContext = ContextHelper.narrow(orb.string_to_object(ctxOid));
            ctxLabel = ((PolicyDrivenBase) objectContext).label();
        }
        catch (Throwable t) {
            ctxLabel = "*";
        }

        return ctxLabel;
    }

    //-----------------------------------------------------------------------------------

    public static String[] getQueryDirectoryAttributes(String name) throws Exception {

        try {

            // Unlike the other methods, this calls Dir.getDir() directly, so a failure there skips
            // the private getDir's logging and RuntimeException wrapping and reaches the handlers
            // below in its original type.
            Dir dir = Dir.getDir();
            gen_obj = dir.lookupInstance("QueryDirectory", name);

            queryDirectory = QueryDirectoryHelper.narrow(gen_obj);
            // Returns the attributeList held in the control_Info() result as the method's result.
            return queryDirectory.control_Info().attributeList;

        } catch (com.syrerio.framework.SysAdminException.ExException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("Framework Exception: " + ex.getMessage());
        } catch (org.omg.CORBA.SystemException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("CORBA Exception: " + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(ex);
            throw new Exception("Exception: " + ex.getMessage());
        }

    }

    /**
     * Executes a Query Directory on an LDAP directory and returns the distinct values of the
     * requested attribute. The attribute name may follow the last ':' in the argument;
     * otherwise "tmeObjectLabel" is used.
     */
    public static String[] resolveQueryOnLDAP(String resourceName) throws Exception {

        // Example: "Servers:hostName" looks up "Servers" and collects each entry's hostName value.
        // "a:b:c" splits into directory "a:b" and attribute "c". "Servers" alone uses
        // tmeObjectLabel.
        Vector v = new Vector();
        String label = CCMQueryDirectoryLibrary.TME_OBJECT_LABEL;
        String name = resourceName;

        try {

            // Splitting at the last ':' lets a directory name contain colons; a trailing ':'
            // leaves an empty attribute name, which only matches empty keys.
            int index = resourceName.lastIndexOf((int) ':');
            if (index != -1) {
                label = resourceName.substring(index + 1);
                name = resourceName.substring(0, index);
            }


            Orb orb = (Orb) Orb.init();

            Dir dir = getDir();

            org.omg.CORBA.Object gen_ref;

            gen_ref = dir.lookupInstance("QueryDirectory", name);

            QueryExecution queryDirectory = QueryDirectoryHelper.narrow(gen_ref);
            // Errors while executing or extracting are printed and then rethrown to the caller.
            try {

                /**
                 * execute_query() returns an Any; it is cast to an AnyImpl and extracted
                 * into a 2D array of directory attribute structs, one row per entry.
                 */
                directory_attribute[][] res;
                AnyImpl ret = new AnyImpl();
                res = search_resultHelper.extract((AnyImpl) queryDirectory.execute_query());

                // Each row is one entry, and its attributes are scanned in order. When several
                // keys match the requested name case-insensitively, the last match wins.
                for (int i = 0; i < res.length; i++) {

                    String key1 = "";
                    String value1 = "";
                    String value2 = "";

                    for (int j = 0; j < res[i].length; j++) {

                        if (res[i][j].key.equalsIgnoreCase("fullName"))
                            key1 = res[i][j].values[0];

                        /**
                         * Take the value of the requested attribute as the label of the entry.
                         */
                        if (res[i][j].key.equalsIgnoreCase(label))
                            value2 = res[i][j].values[0];


                    }

                    value1 = value2;

                    // An entry without the requested attribute contributes an empty string, kept
                    // only once like any other value. Vector.contains compares case-sensitively,
                    // so "Host" and "host" both stay.
                    if (!v.contains(value1)) {
                        v.addElement(value1);
                    }

                }
            }

            catch (Exception ex) {
                System.out.println("ex => " + ex);
                ex.printStackTrace();
                // The same object is rethrown, so a framework or CORBA error from execute_query
                // still reaches its matching outer handler and prefix. An attribute with an empty
                // values array raises ArrayIndexOutOfBoundsException, which ends up as "Exception:
                // ...".
                throw ex;
            }


        } catch (com.syrerio.framework.SysAdminException.ExException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("Framework Exception: " + ex.getMessage());
        } catch (org.omg.CORBA.SystemException ex) {
            ex.printStackTrace();
            System.out.println(ex);
            throw new Exception("CORBA Exception: " + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(ex);
            throw new Exception("Exception: " + ex.getMessage());
        }

        // Values come back in the order their entries first produced them.
        String[] queryList = new String[v.size()];
        for (int i = 0; i < v.size(); i++)
            queryList[i] = (String) v.elementAt(i);
        return queryList;
    }


    /**
     * Throws an unchecked exception when the directory cannot be obtained.
     */
    private static Dir getDir() {
        Dir dir = null;
        try {
            dir = (Dir) Dir.getDir();
        } catch (org.omg.CORBA.SystemException excpt) {
            System.err.println(excpt);
            excpt.printStackTrace();
            // A SystemException is rethrown unchanged, so callers' CORBA handlers still recognise
            // it. Other failures are wrapped, and callers report them under the generic
            // "Exception:" prefix.
            throw excpt;
        } catch (Exception excpt) {
            excpt.printStackTrace();
            System.err.println(excpt);
            throw new RuntimeException(excpt);
        }
        return dir;
    }

}
