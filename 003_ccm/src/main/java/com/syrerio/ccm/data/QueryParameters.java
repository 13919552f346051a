package com.syrerio.ccm.data;

/**
 * QueryParameters encapsulates the "WHERE" clause parameter.
 * 
 */
public class QueryParameters {
  public static final String bin_copyright =

      "\n\nLicensed Materials - Property of Acme Widgets Inc. \n5724-C06 \n" +
      "(C)Copyright Acme Widgets Inc. 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Inc..\n\n";

  // the "where" clause
  private String whereClause;
  
  // does this query return distinct rows
  private boolean distinct;
  
  // user interface specific data
  private Object uiObject;

  // does the server support incremental fetch
  //   true: when creating a server row iterator use incremental fetch
  //   false: when creating a server row iterator use complete fetch
  private boolean supportsIncremental;

  /**
   * Constructs QueryParameters.
   * @param whereClause SQL "where" parameter.
   */
  public QueryParameters(final String whereClause) {
    // Defaults to rows that may repeat and to complete rather than incremental fetch.
    this(whereClause, false);
  }

  /**
   * Construct.
   * @param whereClause the "where" clause.
   * @param distinct   does this query return unique rows only
   */
  public QueryParameters(final String whereClause, final boolean distinct) {
    this(whereClause, distinct, false);
  }

  /**
   * Construct.
   * @param whereClause the "where" clause.
   * @param distinct   does this query return unique rows only
   * @param supportsIncremental does the agent support incremental fetch
   */
  public QueryParameters(final String whereClause, boolean distinct, boolean supportsIncremental) {
    // The clause is stored as given, without any check, so it may be null or empty.
    this.whereClause = whereClause;
    this.distinct = distinct;
    this.supportsIncremental = supportsIncremental;
  }

  /**
   * Copy constructor.
   * @param queryParameters the source object.
   */
  public QueryParameters(final QueryParameters queryParameters) {
    // Copies the where clause and both flags through the source's accessors, so a null source
    // throws NullPointerException.
    this(queryParameters.getWhereClause(), queryParameters.getDistinct(), queryParameters.supportsIncremental());
  }

  /**
   * Gets the SQL "where" clause. Note this must NOT
   * include the keyword "where".
   * @return the "where" clause.
   */
  public String getWhereClause() {
    return whereClause;
  }

  /**
   * Set the SQL "where" clause. Note this must NOT
   * include the keyword "where".
   * @param clause the where clause
   */
  public void setWhereClause(final String clause) {
    whereClause = clause;
  }
 
  /**
   * Get whether this query returns distinct values only
   * @return true if the query returns distinct rows
   */
  public boolean getDistinct() {
    return distinct;
  }

  /**
   * Set only return distinct rows
   * @param distinct the new setting of distinct
   */
  public void setDistinct(final boolean distinct) {
    this.distinct = distinct;
  }

  /**
   * Fixed at construction, since no setter exists. Choose the three-argument constructor to enable
   * incremental fetch.
   */
  public boolean supportsIncremental() {
    return supportsIncremental;
  }
}
