/*
 * Runs read-only lookups against the inventory RIM. Each public method builds a
 * QueryTableDescription for a table or view and a result column. It opens a session from that
 * description, runs one query with a where clause, and collects the first column of every row. The
 * session is released in a finally block. Exceptions are traced at level 2 and swallowed, so a
 * failed lookup returns an empty or partial result rather than throwing. getColumnType borrows the
 * caller's open session, so it must run before that session is released.
 */
package com.syrerio.ccm.plugin.inv.gui.subscriber;

import com.syrerio.ccm.data.ColumnType;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.QueryParameters;
import com.syrerio.ccm.data.QueryTableDescription;
import com.syrerio.ccm.data.ResultSetRIM2;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.RIM.val_field;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

import java.util.Vector;

public class InventoryQuery {

	public static final String bin_copyright =
		"\n\n" + "Licensed Materials - Property of Examplesoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright Examplesoft 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft.\n\n";

	private Trace trace = new Trace(this.getClass().getName());
	/**
	 * Static, so it is read once when the class loads and every instance queries the same RIM.
	 */
	private static String inventoryRimName =
		ConfigurationManager.getInventoryRimName();

	/**
	 * @param paramQueryDBTable java.lang.String
	 * @param paramWhereClause java.lang.String
	 * @param paramColumnUse java.lang.String
	 * @return java.lang.String[]
	 */
	public String[] resolveQuery(
		String paramQueryDBTable,
		String paramWhereClause,
		String paramColumnUse) {

		trace.trace(4, "method: resolveQuery");

		Vector my_Vector = new Vector();
		String[] result = null;
		String QueryDBTable;
		String WhereClause;
		QueryParameters sqlParameterGet = null;
		ColumnType type = null;
		ResultSetRIM2 resultSet;
		RIM_Session session = null;

		// The caller's column name decides which single column each row contributes to the result.
		type = ColumnType.newString(paramColumnUse);
		QueryDBTable = paramQueryDBTable;
		WhereClause = paramWhereClause;

		QueryTableDescription queryTableDescription =
			new QueryTableDescription(
				inventoryRimName,
				QueryDBTable,
				type);

		try {
			session = queryTableDescription.createSession();

			trace.trace(4, "create session");

			// An empty clause selects every entry through getAllEntries. Any other clause is
			// passed through unchanged. A null clause throws here inside the try, so it is traced
			// and the method returns an empty array.
			if (WhereClause.equals("")) {
				sqlParameterGet = getAllEntries();
			} else {
				sqlParameterGet = new QueryParameters(WhereClause, true, true);
			}

			resultSet =
				(ResultSetRIM2) queryTableDescription.createResultSet(
					session,
					sqlParameterGet,
					200);

			trace.trace(4, "resultSet created");

			while (resultSet.next()) {
				// Values are kept untrimmed here, unlike in getAllViews and getAllColumns.
				my_Vector.addElement(resultSet.getString(1));
			}

		} catch (Exception e) {
			trace.trace(2, e.toString());
		} finally {
			releaseSession(session);
		}

		// The array is sized after the loop, so if a row fetch fails it still holds the rows read
		// before the failure.
		result = new String[my_Vector.size()];
		my_Vector.copyInto(result);

		return result;
	}

	/**
	 * The labels of the matching objects: the TME_OBJECT_LABEL column of the view.
	 */
	public String[] resolveQuery(String paramQueryDBTable, String paramWhereClause) {
		return resolveQuery(paramQueryDBTable, paramWhereClause, "TME_OBJECT_LABEL");
	}

	public String[] getAllViews() {
		// A null column means no filter: every view in QUERY_VIEWS is listed.
		return getAllViews(null);
	}

	public String[] getAllViews(String queryColumn) {

		trace.trace(4, "method: getAllViews for label " + queryColumn);

		Vector my_Vector = new Vector();
		String[] result = null;
		String QueryDBTable;
		String WhereClause;
		QueryParameters sqlParameterGet = null;
		ColumnType viewName = null;
		ResultSetRIM2 resultSet;
		RIM_Session session = null;

		viewName = ColumnType.newString("VIEW_NAME");
		if (queryColumn == null) {
			QueryDBTable = "QUERY_VIEWS";
		} else {
			// With a column given, the view list is joined to user_tab_columns so that only views
			// having that column remain.
			QueryDBTable = "QUERY_VIEWS t1, user_tab_columns t2";
		}

		QueryTableDescription queryTableDescription =
			new QueryTableDescription(
				inventoryRimName,
				QueryDBTable,
				viewName);

		WhereClause = "";
		if (queryColumn != null) {
			// The match ignores case on both sides. For queryColumn label the clause ends with
			// upper(t2.COLUMN_NAME)= upper('label'), which also matches a column named LABEL.
			WhereClause =
				"upper(t1.VIEW_NAME) = upper(t2.TABLE_NAME) and upper(t2.COLUMN_NAME)= upper('"
					+ quoteLiteral(queryColumn)
					+ "')";
		}

		try {
			session = queryTableDescription.createSession();

			trace.trace(4, "create session");

			// When no column was given the clause is still the empty string, so the query is
			// unfiltered.
			sqlParameterGet = new QueryParameters(WhereClause, true);

			resultSet =
				(ResultSetRIM2) queryTableDescription.createResultSet(
					session,
					sqlParameterGet,
					200);

			trace.trace(4, "resultSet created");

			while (resultSet.next()) {
				my_Vector.addElement(resultSet.getString(1).trim());
			}
		} catch (Exception e) {
			trace.trace(2, e.toString());
		} finally {
			releaseSession(session);
		}

		result = new String[my_Vector.size()];
		my_Vector.copyInto(result);

		return result;
	}

	/**
	 * A fresh object is built on each call, so callers never share one parameter instance.
	 */
	public static QueryParameters getAllEntries() {
		QueryParameters sqlParameterGet =
			new QueryParameters("", true);

		return sqlParameterGet;
	}

	public Vector getAllColumnsAndType(String table_name) {
		trace.trace(4, "method: getAllColumnsAndType ");

		Vector my_VectorAll = new Vector();
		Vector my_VectorSingle2;
		String[] result = null;
		ColumnType[] column = null;

		ResultSetRIM2 resultSet;
		QueryParameters sqlParameterGet = null;
		QueryParameters sqlParameterDot = null;
		RIM_Session session = null;

		String QueryDBTable;

		// Column names come from user_tab_columns, matched to the table name without regard to
		// case.
		QueryDBTable = "user_tab_columns";

		//========================= Getting all columns of a single table

		column = new ColumnType[1];
		column[0] = ColumnType.newString("COLUMN_NAME");

		QueryTableDescription queryTableDescription2 =
			new QueryTableDescription(
				inventoryRimName,
				QueryDBTable,
				column);
		try {
			session = queryTableDescription2.createSession();

			trace.trace(4, "create session");

			sqlParameterDot =
				new QueryParameters(
					"upper(TABLE_NAME)= upper('" + quoteLiteral(table_name) + "')",
					false);

			resultSet =
				(ResultSetRIM2) queryTableDescription2.createResultSet(
					session,
					sqlParameterDot,
					200);

			trace.trace(4, "resultSet created");

			// Each element added is a two-element Vector holding the untrimmed column name and
			// then its type string. The type is empty when no type was found.
			while (resultSet.next()) {
				my_VectorSingle2 = new Vector();
				my_VectorSingle2.addElement(resultSet.getString(1));
				// The type lookup reuses the open session, which the finally block only releases
				// after the loop. Each call describes the whole table again, so a table with n
				// columns is described n times.
				my_VectorSingle2.addElement(
					getColumnType(
						table_name,
						resultSet.getString(1),
						session));
				my_VectorAll.addElement(my_VectorSingle2);
			}

		} catch (Exception e) {
			trace.trace(2, e.toString());
		} finally {
			releaseSession(session);
		}

		return my_VectorAll;
	}

	/**
	 * Runs the same column query as getAllColumnsAndType but returns only the trimmed names,
	 * without types.
	 */
	public String[] getAllColumns(String table_name) {
		trace.trace(4, "method: getAllColumns ");

		Vector my_VectorSingle = new Vector();

		String[] result = null;
		ColumnType[] column = null;

		ResultSetRIM2 resultSet;

		QueryParameters sqlParameterGet = null;
		QueryParameters sqlParameterDot = null;
		RIM_Session session = null;

		String QueryDBTable;

		QueryDBTable = "user_tab_columns";

		//========================= Getting all columns of a single table

		column = new ColumnType[1];
		column[0] = ColumnType.newString("COLUMN_NAME");

		QueryTableDescription queryTableDescription2 =
			new QueryTableDescription(
				inventoryRimName,
				QueryDBTable,
				column);
		try {
			session = queryTableDescription2.createSession();

			trace.trace(4, "create session");

			sqlParameterDot =
				new QueryParameters(
					"upper(TABLE_NAME)= upper('" + quoteLiteral(table_name) + "')",
					false);

			resultSet =
				(ResultSetRIM2) queryTableDescription2.createResultSet(
					session,
					sqlParameterDot,
					200);

			trace.trace(4, "resultSet created");

			while (resultSet.next()) {
				my_VectorSingle.addElement(resultSet.getString(1).trim());
			}

		} catch (Exception e) {
			trace.trace(2, e.toString());
		} finally {
			releaseSession(session);
		}

		result = new String[my_VectorSingle.size()];
		my_VectorSingle.copyInto(result);

		return result;
	}

	/**
	 * Doubles single quotes so the value can be placed inside an SQL string literal.
	 */
	/**
	 * Releases the session a query opened; a failure to release it is traced.
	 */
	private void releaseSession(RIM_Session session) {
		try {
			// Any exception from the release is caught, so it never escapes the caller's finally
			// block and never replaces the result it returns.
			QueryTableDescription.releaseSession(session);

			trace.trace(4, "session released");
		} catch (Exception e) {
			trace.trace(2, e.toString());
		}
	}

	private static String quoteLiteral(String value) {
		// Null passes through as null. For example, it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}

	private String getColumnType(
		String QueryDBTable,
		String columnName,
		RIM_Session session) {

		trace.trace(4, "method: getColumnType >>>>>>> Entry");

		String typeReturn = "";

		val_field vY = null;
		ColumnType[] column2 = null;

		try {
			column2 = new ColumnType[1];
			column2[0] = ColumnType.newString(columnName);
			val_row[] values = null;

			// Each described row is expected to hold the column name in field 1 and its type in
			// field 2.
			values = session.describe_table(QueryDBTable);

			for (int iy = 0; iy < values.length; iy++) {
				vY = (val_field) values[iy].fields[1];
				// The name comparison ignores case and the loop does not stop at a match, so the
				// last matching row wins. With no match, or on an exception, the result stays the
				// empty string.
				if (vY.data.sdata().equalsIgnoreCase(columnName)) {
					vY = (val_field) values[iy].fields[2];
					typeReturn = vY.data.sdata();
				}
			}
		} catch (Exception e) {
			trace.trace(2, e.toString());
		}

		trace.trace(
			4,
			"Type detected for columns "
				+ columnName
				+ " is "
				+ typeReturn);
		trace.trace(4, "method: getColumnType <<<<<<< Exit");
		return typeReturn;
	}

	public String[] getColumnValues(String QueryDBTable, String columnName) {

		trace.trace(4, "method: getColumnValues");

		Vector my_Vector = new Vector();
		String[] result = null;

		ResultSetRIM2 resultSet;
		ColumnType column = null;

		QueryParameters sqlParameterGet = null;
		RIM_Session session = null;

		column = ColumnType.newString(columnName);
		QueryTableDescription queryTableDescription =
			new QueryTableDescription(
				inventoryRimName,
				QueryDBTable,
				column);
		try {
			session = queryTableDescription.createSession();

			trace.trace(4, "create session");

			sqlParameterGet = getAllEntries();

			resultSet =
				(ResultSetRIM2) queryTableDescription.createResultSet(
					session,
					sqlParameterGet,
					200);

			trace.trace(4, "resultSet created");

			// The type is looked up while the session is still open, before the rows are read.
			String columnType = getColumnType(QueryDBTable, columnName, session);
			String columnValue2 = "";

			// Matches only the exact text String. Values are then wrapped so that abc becomes
			// 'abc' and it's becomes 'it''s', ready to paste into a clause as a literal.
			if (columnType.equals("String")) {
				columnValue2 = "'";
			}

			while (resultSet.next()) {
				// A null database value comes out as the text null, with or without the
				// surrounding quotes.
				my_Vector.addElement(
					columnValue2 + quoteLiteral(resultSet.getString(1)) + columnValue2);
			}

		} catch (Exception e) {
			trace.trace(2, e.toString());
		} finally {
			releaseSession(session);
		}

		result = new String[my_Vector.size()];
		my_Vector.copyInto(result);

		return result;
	}

}
