package com.syrerio.ccm.data;

import com.syrerio.framework.RIM.field_data;
import com.syrerio.framework.RIM.val_field;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * QueryTableDescription is used to encapsulate information about a database table.
 */
public class QueryTableDescription {
  public static final String bin_copyright =

      "\n\nLicensed Materials - Property of Acme Widgets Inc. \n5724-C06 \n" +
      "(C)Copyright Acme Widgets Inc. 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc..\n\n";

  // the database user name
  private String dbUserName;

  // the name of the database table being described
  private String tableName;

  // the set of fields that represent this table
  private ColumnType fields[];

  // RIM data used to retrieve rows from this table
  private val_row record_struct;

  /**
   * Constructs QueryTableDescription.
   * @param dbUserName The user name used to connect to the database. 
   * @param tableName The database table name.
   * @param fields The columns to retrieve
   */
  public QueryTableDescription(final String dbUserName, final String tableName, final ColumnType fields[]) {
    this.dbUserName = dbUserName;
    this.tableName = tableName;
    this.fields = fields;
  }

  /**
   * Constructs QueryTableDescription - single column version.
   * @param dbUserName The user name used to connect to the database. 
   * @param tableName The database table name.
   * @param field The column to retrieve
   */
  public QueryTableDescription(final String dbUserName, final String tableName, final ColumnType field) {
    // Builds with a null array and then replaces it, so this form always holds exactly one column,
    // even when that column is null.
    this(dbUserName, tableName, (ColumnType[])null);
    fields = new ColumnType[1];
    fields[0] = field;
  }

  /**
   * Gets the database user name associated with the table.
   * @return the database user name.
   */
  public String getDbUserName() {
    return dbUserName;
  }

  /**
   * Gets the database table name.
   * @return the database table name.
   */
  public String getTableName() {
    return tableName;
  }

  /**
   * Get the number of columns that will be retrieved
   * @return the number of columns in the query
   */
  public int getColumnCount() {
    // Throws NullPointerException if the array constructor was given null.
    return fields.length;
  }

  /**
   * Gets the underlying RIM structure used for database transactions.
   */
  public synchronized val_row getRecordStruct() {
    // Built once and cached, so later changes to the field array are not reflected. Synchronized
    // so that concurrent first calls share one row instead of each building its own.
    if (record_struct == null) {
      record_struct = RIM_Session.create_row(getTableName(), fields.length);

      // add each of the fields to the row
      for (int i = 0; i < fields.length; i++) {
        fields[i].addToRow(record_struct);
      }
    }
    return record_struct;
  }

  /**
   * Get the list of fields in this object
   * @return The list of fields to included in the query
   */
  public ColumnType[] getFields() {
    return fields;
  }

  /**
   * Create an initialized RIM_Session that can be used to retrieve data from the database.
   * @return a RIM session
   */
  public RIM_Session createSession() throws Exception {
    // On success the caller owns the connected session and must release it.
    RIM_Session session = ResultSetRIM2.createSession(getDbUserName());

    //  release the session if the connection fails
    try {
      // A failed connect releases the session before rethrowing, so no half-open session leaks.
      session.connect();
    } catch (Exception exc) {
      if (session != null) {
        ResultSetRIM2.releaseSession(session);
        session = null;
      }
      throw exc;
    }
    return session;
  }

  /**
   * Close the connection to the database
   * @param session the session to close
   */
  public static void releaseSession(RIM_Session session) throws Exception {
    ResultSetRIM2.releaseSession(session);
  }

  /**
   * Create a resultSet from the specified query. The default number
   * of rows fetched will be used
   * @param queryParms specifies query data
   * @return a result set
   */
  public ResultSet createResultSet(QueryParameters queryParms) throws Exception {
    // Fetches 200 rows at a time by default.
    return createResultSet(queryParms, 200);
  }

  /**
   * Create a resultSet from the specified query
   * @param queryParms specifies query data
   * @param rowFetchCount the default number of rows to retrieve
   * @return a result set
   */
  public ResultSet createResultSet(QueryParameters queryParms, int rowFetchCount) throws Exception {
    RIM_Session session = null;

    try {
      // create and connect a RIM session
      session = createSession();
      // On success the session is handed to the result set and is not released here. It is
      // released only if creation fails.
      return createResultSet(session, queryParms, rowFetchCount);
    } catch (Exception exc) {
      if (session != null) {
        ResultSetRIM2.releaseSession(session);
        session = null;
      }
      throw exc;
    }
  }

  /**
   * Create a resultSet from the specified query
   * @param session the database connection
   * @param queryParms specifies query data
   * @param rowFetchCount the default number of rows to retrieve
   * @return a result set
   */
  public ResultSet createResultSet(RIM_Session session, QueryParameters queryParms, int rowFetchCount) throws Exception {
    ResultSetRIM2 resultSet = null;

    // create the results set and return it to the caller
    try {
      // Every result set from this description shares the same cached row structure.
      resultSet = new ResultSetRIM2(session, getRecordStruct(), queryParms.getWhereClause(), queryParms.getDistinct(), rowFetchCount);
    } catch (Exception exc) {
      resultSet = null;
      throw exc;
    }
    return resultSet;
  }

  /**
   * Return the count of distinct rows that will be returned by the the
   * specified query
   * @param session database session object
   * @param queryParms specification of the query
   * @return return the count of distinct rows that will be returned by the
   * query
   * @exception Exception
   */
  public int getDistinctRowCount(RIM_Session session, QueryParameters queryParms) throws Exception {
    int ret = 0;
    ColumnType fields[] = getFields();
    // Returns 0 when there are no columns or the query yields no row.
    if ((fields != null) && (fields.length > 0)) {
      // build report count field
      String col_name = "count(distinct " + fields[0].getName() + ")";

      // build structure needed to call agent
      val_row record_struct = new val_row();
      record_struct.table_name = getTableName();
      record_struct.num_fields = 1;
      record_struct.fields = new val_field[1];
      record_struct.fields[0] = new val_field();
      record_struct.fields[0].column_name = col_name;
      record_struct.fields[0].data = new field_data();
      // Marks the single field as integer data, matching the integer read of the count below.
      record_struct.fields[0].data.ldata(0);

      // get count of the distinct rows in the database
      val_row[] rows = session.retrieve_rows(record_struct, 0, queryParms.getWhereClause(), false);
      if (rows != null && rows.length != 0) {
        val_row row = rows[0];
        if (row.fields.length != 0)
          ret = row.fields[0].data.ldata();
      }
    }
    return ret;
  }

  /**
   * Return the total of number of rows that will be returned by the the
   * specified query
   * @param session database session object
   * @param queryParms specification of the query
   * @return return the total of number of rows that will be returned by the
   * query
   * @exception Exception
   */
  public int getRowCount(RIM_Session session, QueryParameters queryParms) throws Exception {
    // Counts every matching row, duplicates included, unlike getDistinctRowCount.
    return session.getRowCount(getTableName(), queryParms.getWhereClause());
  }

  /**
   * Get the identifier for a column in the table model
   * @param column the column
   * @return The identifier for the specified column
   */
  public String getColumnName(int column) {
    // Same as getColumnTableName, so it returns null for an index out of range.
    return getColumnTableName(column);
  }

  /**
   * Get the value that identifies the column in a user interface table
   * @param column the column
   * @return The value that identifies the column in a user interface table
   */
  public Object getColumnHeaderValue(int column) {
    // The header is the database column name, not a display label.
    return getColumnTableName(column);
  }

  /**
   * Get the column type object representing the specified column
   * @param columnName column name as it exists in the database table
   */
  public ColumnType getColumnType(String columnName) {
    // Linear, case-sensitive search that returns the first match, or null when nothing matches. A
    // null name never matches.
    ColumnType columnType = null;
    for (int i = 0; i < fields.length; i++)
      if (fields[i].getName().equals(columnName)) {
        columnType = fields[i];
        break;
      }
    return columnType;
  }

  /**
   * Get the table column name of the column index
   * @param columnIndex index of the column
   */
  public String getColumnTableName(int columnIndex) {
    String ret = null;

    // An index out of range yields null rather than throwing.
    if (columnIndex >= 0 && fields.length > columnIndex)
      ret = fields[columnIndex].getName();
    return ret;
  }

  /**
   * get the identifier for the specified column
   * @param columnIndex index of the column
   */
  public String getColumnIdentifier(int columnIndex) {
    String ret = null;
    if (columnIndex >= 0 && fields.length > columnIndex)
      ret = fields[columnIndex].getName();
    return ret;
  }

  /**
   * Determines whether we can sort on this column
   * @param columnIndex column index
   * @return equals true if we can sort on this index
   */
  public boolean canSortOnColumn(int columnIndex) {
    // Every column in range is sortable. No column type is excluded.
    return columnIndex >= 0 && fields.length > columnIndex;
  }

  /**
   * Create the object used for display of data from a result set
   * @param resultSet the current row from the result set to convert
   * @return a object that represents a row to be displayed to the user
   */
  public Object createRowObject(ResultSet resultSet) throws SQLException {
    int count = getColumnCount();
    Object[] row_data = new Object[count];

    // JDBC columns are numbered from 1, so array slot i reads column i + 1. For example, slot 0
    // reads column 1.
    for (int i = 0; i < count; i++) {
      // every column is read as a string
      row_data[i] = resultSet.getString(i + 1);
    }
    return row_data;
  }

  /**
   * Extract the display value corresponding to the specified row and column
   * @param columnIndex index of the column
   * @param rowObj an object as returned from createRowObject
   * @return Extract the display value
   */
  public Object getValue(int columnIndex, Object rowObj) {
    Object[] row = (Object[])rowObj;
    // Returns null for a null row or for an index at or past the row's length.
    return row != null && row.length > columnIndex ? row[columnIndex] : null;
  }

}
