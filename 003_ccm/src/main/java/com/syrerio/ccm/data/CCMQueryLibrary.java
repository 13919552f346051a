/*
 * Reads Query objects from the framework directory over CORBA. It lists the queries that select
 * the TME_OBJECT_LABEL field, renders one as SQL-like text, and runs one to gather the distinct
 * object labels it returns. Each public method fetches the directory through getDir, looks up a
 * "Query" instance by name and narrows it with QueryHelper. Failures are rewrapped as an Exception
 * prefixed by kind. All three public methods share the static fields query, queryVector, queryList
 * and gen_endpt, and they are synchronized on the class, so one call's use of that state is not
 * interleaved with another's.
 */
package com.syrerio.ccm.data;

import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;
import com.syrerio.framework.SysAdminTypes.ObjectLabelListHelper;
import com.syrerio.framework.TMF_Query.Query;
import com.syrerio.framework.TMF_Query.QueryHelper;
import com.syrerio.framework.TMF_Query.sql_clause;
import com.syrerio.framework.TMF_TNR.IteratorHolder;
import com.syrerio.framework.TMF_TNR.ObjectInfo;
import com.syrerio.framework.TMF_TNR.ObjectInfoListHolder;
import com.syrerio.framework.TMF_TNR._ResourceStub;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;

import java.util.Vector;

import org.omg.CORBA.SystemException;

/**
 *
 * Utility class to access the Query API exposed by TMF_Query.
 *
 */

public class CCMQueryLibrary {


    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Each public method reassigns whichever of these statics it uses before reading them; between
     * calls they simply hold the last values.
     */
    private static Query query = null;
    private static Vector queryVector = null;
    private static String[] queryList = null;
    static org.omg.CORBA.Object gen_endpt = null;
    /**
     * Field name a query must select to be listed by getQueryList. It is compared with equals, so
     * the case must match exactly.
     */
    private static String label = "TME_OBJECT_LABEL";

    //------------------------------------------------------------------------

    public static synchronized String[] getQueryList() throws Exception {

        // Looks up and narrows every Query that get_all returns, then scans its fields. A name is
        // appended for each field equal to label, so only queries that select that field are
        // listed.
        try {
            Orb orb = (Orb) Orb.init();

            Dir dir = getDir();

            ObjectInfoListHolder objectInfolist = new ObjectInfoListHolder();

            IteratorHolder it = new IteratorHolder();
            ((_ResourceStub) dir).get_all("Query", 1000, objectInfolist, it);

            ObjectInfo objinfo[] = objectInfolist.value;
            queryVector = new Vector();

            for (int i = 0; i < objinfo.length; i++) {
                /**
                 * gen_endpt is a general CORBA object; it is narrowed to a Query
                 * to read the fields of the query.
                 */
                gen_endpt = dir.lookupInstance("Query", objinfo[i].name);
                query = QueryHelper.narrow(gen_endpt);

                for (int j = 0; j < query.fields().length; j++) {
                    if (query.fields()[j].equals(label)) {
                        queryVector.addElement(objinfo[i].name);

                    }

                }
            }

            // A fresh array is built on each call, so an array returned earlier is not changed by
            // later calls even though queryList is shared.
            queryList = new String[queryVector.size()];
            queryVector.copyInto(queryList);

        } catch (com.syrerio.framework.SysAdminException.ExException ex) {
            System.out.println(ex);
            throw new Exception("Framework Exception: " + ex.getMessage());
        } catch (org.omg.CORBA.SystemException ex) {
            System.out.println(ex);
            throw new Exception("CORBA Exception: " + ex.getMessage());
        } catch (Exception ex) {
            throw new Exception("Exception: " + ex.getMessage());
        }


        return queryList;
    }

    //---------------------------------------------------------------------------------

    public static synchronized String getQueryDetails(String name) throws Exception {
        // Produces text such as "DESCRIPTION:  d\n\nSELECT a, b\nFROM t\nWHERE (x =
        // 1)\n<where_clause>". The structured clause and the free-text where_clause each get their
        // own line.
        String result = "";

        try {

            Dir dir = getDir();
            gen_endpt = dir.lookupInstance("Query", name);
            query = QueryHelper.narrow(gen_endpt);

            StringBuffer queryClause = new StringBuffer();
            for (int i = 0; i < query.fields().length; i++) {
                queryClause.append(query.fields()[i]);
                queryClause.append(", ");
            }

            String s = queryClause.toString();
            // Drops the trailing ", " the loop leaves: fields {"a","b"} give "a, b, " and then "a,
            // b". With no fields the length is 0, substring(0, -2) throws
            // StringIndexOutOfBoundsException, and the caller sees "Exception: ...".
            String fields = s.substring(0, queryClause.toString().length() - 2);
            String swc = getStructuredWhereClause(query.structured_where_clause());

            String desc = "DESCRIPTION:  " + query.description() + "\n\n";

            result = desc + "SELECT " + fields + "\n" +
                    "FROM " + query.table_name() + "\n" + swc.toString() + "\n"
                    + query.where_clause();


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


        return result;

    }

    //---------------------------------------------------------------------------------

    private static String getStructuredWhereClause(sql_clause[] swc) {
        // Returns an empty string for an empty array. Otherwise it returns "WHERE " followed by
        // one parenthesised comparison per clause.
        StringBuffer strclause = new StringBuffer();

        if (swc.length > 0) {
            strclause.append("WHERE ");
        }
        for (int i = 0; i < swc.length; i++) {
            /**
             * Logical operator joining this clause to the previous one:
             * 0 = AND, 1 = OR.
             */
            if (i > 0) {
                // The first clause's logical_op is never read, and an unmatched code adds no
                // connector between clauses.
                switch (swc[i].logical_op.value()) {
                    case 0:
                        strclause.append(" AND ");
                        break;
                    case 1:
                        strclause.append(" OR ");
                        break;
                    default:
                        break;
                }
            }

            strclause.append("(");
            strclause.append(swc[i].property);

            /**
             * Relational operator:
             * 0 = EQUALS, 1 = NOT_EQUALS, 2 = LESS_THAN, 3 = LESS_THAN_OR_EQUALS,
             * 4 = GREATER_THAN, 5 = GREATER_THAN_OR_EQUALS, 6 = LIKE, 7 = IN.
             */
            switch (swc[i].op.value()) {
                case 0:
                    strclause.append(" = ");
                    break;
                case 1:
                    strclause.append(" <> ");
                    break;
                case 2:
                    strclause.append(" < ");
                    break;
                case 3:
                    strclause.append(" <= ");
                    break;
                case 4:
                    strclause.append(" > ");
                    break;
                case 5:
                    strclause.append(" >= ");
                    break;
                case 6:
                    strclause.append(" LIKE ");
                    break;
                case 7:
                    strclause.append(" IN ");
                    break;
                default:
                    break;


            }
            // The value is appended as stored, without quoting, after a space, so the operator's
            // own trailing space yields two. Property x, code 0, value 1 gives "(x =  1)", and a
            // second clause joined by code 1 gives "WHERE (x =  1) OR (y LIKE  'a%')". An
            // unmatched operator code gives "(x 1)".
            strclause.append(" " + swc[i].value);
            strclause.append(")");
        }
        return strclause.toString();
    }


    /**
     * Executes the named Query and returns the distinct object labels it yields.
     */

    public static synchronized String[] resolveQuery(String resourceName) throws Exception {

        // Labels are kept in order of first appearance, each only once; the comparison is exact
        // and case-sensitive.
        try {

            Dir dir = getDir();

            gen_endpt = dir.lookupInstance("Query", resourceName);

            query = QueryHelper.narrow(gen_endpt);

            // queryVector is reset before execution. If execution or extraction throws, the method
            // exits before queryList is rebuilt, so the field keeps its previous array.
            queryVector = new Vector();
            // Execution or extraction errors are printed and passed on to the caller.
            try {

                /**
                 * execute_query() returns an Any; it is cast to an AnyImpl and extracted
                 * into an array of ObjectLabel structs.
                 */

                AnyImpl ret = new AnyImpl();
                ObjectLabel[] objlabel = (ObjectLabel[]) ObjectLabelListHelper.extract((AnyImpl) query.execute_query());

                for (int i = 0; i < objlabel.length; i++) {
                    if (!queryVector.contains(objlabel[i].label)) {
                        queryVector.addElement(objlabel[i].label);
                    }
                }
            }

            catch (Exception ex) {
                System.out.println("ex => " + ex);
                // Rethrowing the same object lets a framework or CORBA error reach its matching
                // outer handler and prefix.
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

        queryList = new String[queryVector.size()];
        queryVector.copyInto(queryList);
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
            // A SystemException passes through unchanged, so the caller's CORBA handler labels it.
            // Other failures become a RuntimeException, which callers report as "Exception: ...".
            throw excpt;
        } catch (Exception excpt) {
            excpt.printStackTrace();
            System.err.println(excpt);
            throw new RuntimeException(excpt);
        }
        return dir;
    }

}
