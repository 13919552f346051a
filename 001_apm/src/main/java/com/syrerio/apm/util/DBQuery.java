/*
 * Builds SQL where-clause strings for the planner tables and views (plans, activities, target
 * status, variables, execution windows, saved user queries, locks and plug-ins) and runs them
 * through QueryTableDescription.createResultSet on the RIM_Session given to the constructor. Most
 * public methods only build a clause and hand the open ResultSet back to the caller; a few read
 * the rows themselves into Hashtables, Vectors, arrays or counts. The internal* methods each fix
 * one table or view and its column list, and the public methods around them vary only the clause.
 * The filter methods walk a Vector of QueryData entries, turn each column, operator and value into
 * a clause term, and use getData to write time values in the syntax of the database named by the
 * session's "Vendor" property. The session and trace belong to each instance, while ew_formatter
 * is static and is replaced by each construction.
 */
package com.syrerio.apm.util;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.Position;
import com.syrerio.apm.model.QueryData;
import com.syrerio.apm.model.QueryModel;
import com.syrerio.apm.model.TimeConstraints;
import com.syrerio.apm.monitor.ApfTreeTableModel;
import com.syrerio.rim.RIM_Session;
import com.syrerio.ccm.data.ColumnType;
import com.syrerio.ccm.data.QueryParameters;
import com.syrerio.ccm.data.QueryTableDescription;
import com.syrerio.ccm.util.Trace;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class DBQuery implements DBConstants
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Sample Vendor \n5698-SWD \n(C)Copyright Sample Vendor 2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

  /**
   * Stores the session that every query below and getVendor read, and prepares the two date
   * formats.
   */
  public DBQuery(RIM_Session s)
  {
    // formatter writes "yyyy.MM.dd HH:mm:ss" in GMT, the same dotted pattern getData uses when it
    // writes time values.
    formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    ew_formatter = new SimpleDateFormat("HH:mm");
    // ew_formatter is static, so each new DBQuery replaces the one instance shared by all DBQuery
    // objects with an HH:mm format in the JVM's default time zone.
    ew_formatter.setTimeZone(TimeZone.getDefault());
    session = s;
  }

  
  /**
   * Returns the USER_PARAMETER rows that userId saved with DEFAULT_FILTER set to 'Y', using the
   * USER_PARAMETER_COLUMN column list.
   */
  public ResultSet getDefaultQuery(String userId)
    throws Exception
  {
    trace.trace(4, ">>> getDefaultQuery");
    QueryTableDescription desc = null;
    String whereClause = null;
    
    // For a user "ops" the clause reads "PRINCIPLE ='ops' and DEFAULT_FILTER ='Y'"; userId goes
    // between the quotes exactly as given.
    whereClause = new StringBuffer().append("PRINCIPLE ='").append(userId).append("'").append(" and ").append("DEFAULT_FILTER ").append("=").append("'Y'").toString();
    desc = new QueryTableDescription("planner", "USER_PARAMETER", USER_PARAMETER_COLUMN);
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    trace.trace(4, "<<< getDefaultQuery");
    return rs;
  }

  /**
   * Maps NAME to CURR_VALUE for each VARIABLE row of the plan that queryVariables returns. When a
   * NAME repeats, the row read last wins. Hashtable rejects null keys and values, so a null NAME
   * or CURR_VALUE raises NullPointerException here.
   */
  public Hashtable getVariables(String planId)
    throws Exception
  {
    Hashtable vars = new Hashtable();
    ResultSet rs = queryVariables(planId);
    while(rs.next()) 
      vars.put(rs.getString("NAME"), rs.getString("CURR_VALUE"));
    return vars;
  }
  
  /**
   * Joins VARIABLE with ACT_PLAN_STATUS and keeps the variables of plans whose status falls in the
   * set chosen by retr. With retr true the set is status 0, 1, 2 or 8, or status 5 with a
   * PREV_STATUS other than 0. With retr false it is any of 0, 1, 5, 2 or 8, whatever PREV_STATUS
   * holds. The same selection comes back in queryExecutingPlans, queryAllActivityStatus,
   * queryAllExecutionWindows, getAllActivityParameters, getAllActivities and
   * queryActiveTargetStatus.
   */
  public ResultSet getAllVariables(boolean retr) throws Exception {
    trace.trace(4, ">>> getAllVariables");
    QueryTableDescription desc = null;
    String whereClause = null;

	// The join condition comes first and the status test opens a bracket, so the "or" added below
	// stays inside it. Without the bracket, a status-5 row would match on its own side of the "or"
	// without the join condition.
	String aux=" ACT_PLAN_STATUS.PLAN_ID = VARIABLE.PLAN_ID and (ACT_PLAN_STATUS.STATUS ";
	if (retr == true)
		aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
	else
		aux=aux+" in (0, 1, 5, 2, 8)";
    // Closes the bracket opened in aux. With retr false the full clause is "
    // ACT_PLAN_STATUS.PLAN_ID = VARIABLE.PLAN_ID and (ACT_PLAN_STATUS.STATUS  in (0, 1, 5, 2,
    // 8))".
    whereClause = aux+new StringBuffer().append(")").toString();
    // Naming two tables separated by a comma gives an implicit join, which the where clause
    // restricts. VARIABLE_COLUMNS_EX supplies the selected columns.
    desc = new QueryTableDescription("planner", "VARIABLE,ACT_PLAN_STATUS", VARIABLE_COLUMNS_EX);
    QueryParameters paramArray = new QueryParameters(whereClause);
    			  
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    trace.trace(4, "<<< getAllVariables");
    return rs;  	
  }
    /**
     * Returns every VARIABLE row of one plan in no particular order. getVariables reads these rows
     * into its map.
     */
    public ResultSet queryVariables(String planId)
    throws Exception
  {
    trace.trace(4, ">>> queryVariables");
    QueryTableDescription desc = null;
    String whereClause = null;
    
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    desc = new QueryTableDescription("planner", "VARIABLE", VARIABLE_COLUMNS);
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    trace.trace(4, "<<< queryVariables");
    return rs;
  }
  
  /**
   * Returns CURR_VALUE from the first VARIABLE row that matches both plan and name. The result is
   * null when name is null, in which case no query is sent, and also when no row matches.
   */
  public String queryVariable(String planId, String name)
    throws Exception
  {
    trace.trace(4, ">>> queryVariable");
    QueryTableDescription desc = null;
    String whereClause = null;
    String variable = null;
    if(name != null) {
      whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" NAME ").append("=").append("'").append(name).append("'").toString();
      desc = new QueryTableDescription("planner", "VARIABLE", VARIABLE_COLUMNS);
      QueryParameters paramArray = new QueryParameters(whereClause);
      ResultSet rs = desc.createResultSet(session, paramArray, 200);
      if(rs.next()) {
        variable = rs.getString("CURR_VALUE");
        // A second matching row is only reported at trace level 3. The first row's value is still
        // returned, so which duplicate wins depends on the row order the database returns.
        if(rs.next())
          trace.trace(3, new StringBuffer().append("More than one variable with the same name:").append(name).toString());
      }
    }

    trace.trace(4, "<<< queryVariable");
    return variable;
  }
  
  /**
   * Applies the retr status selection described at getAllVariables straight to V_PLAN_STATUS. No
   * join is involved, so the "or" can stay at the top level of the clause without a bracket.
   */
  public ResultSet queryExecutingPlans(boolean retr)
    throws Exception
  {
    trace.trace(4, ">>> queryExecutingPlans");
    String whereClause = null;
	String aux=" STATUS ";
	if (retr == true)
		aux=aux+ " in (0, 1, 2, 8) or ( STATUS =5 and  PREV_STATUS !=0)";
	else
		aux=aux+" in (0, 1, 5, 2, 8)";
    whereClause = aux;
    
    // The exit trace is written before internalQueryPlanStatus runs, so its entry and exit lines
    // follow this one in the trace.
    trace.trace(4, "<<< queryExecutingPlans");
    return internalQueryPlanStatus(whereClause);
  }
  
  /**
   * Runs a complete clause against V_PLAN_STATUS with V_PLAN_STAT_COLUMNS. The clause may already
   * end in ORDER BY, and it is traced at level 4 before the query runs.
   */
  public ResultSet internalQueryPlanStatus(String whereClause)
    throws Exception
  {
    trace.trace(4, ">>> internalQueryPlanStatus");
    
    QueryTableDescription desc = null;     
    desc = new QueryTableDescription("planner", "V_PLAN_STATUS", V_PLAN_STAT_COLUMNS);
    trace.trace(4, new StringBuffer().append("internalQueryPlanStatus where clause is : ").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    trace.trace(4, "<<< internalQueryPlanStatus");
    return rs;
  }

  /**
   * Runs condition against V_PLAN_STATUS with the SUBMITTED_PLAN_INFO columns and appends ORDER BY
   * PLAN_ID, so condition must not carry its own ORDER BY. It passes 1000 as the last
   * createResultSet argument where most methods here pass 200.
   */
  private ResultSet internalQuerySubmittedPlans(String condition)
    throws Exception
  {
    trace.trace(4, ">>> internalQuerySubmittedPlans");
    
    QueryTableDescription desc = null; 
    String whereClause = null;         
    desc = new QueryTableDescription("planner", "V_PLAN_STATUS", SUBMITTED_PLAN_INFO);
    // querySubmittedPlans() yields " IS_TEMPLATE ='S' ORDER BY PLAN_ID" through this line.
    whereClause = new StringBuffer().append(condition).append(" ORDER BY PLAN_ID").toString();
    trace.trace(4, new StringBuffer().append("internalQuerySubmittedPlans where clause is : ").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 1000);
    
    trace.trace(4, "<<<  internalQuerySubmittedPlans");
    return rs;
  }
  
  /**
   * Returns all the resident plans (IS_TEMPLATE = 'S') with no entry in ACT_PLAN_STATUS (should be none)
   */
   public ResultSet queryZombiePlans() throws Exception {
      trace.trace(4, ">>> queryZombiePlans");
      QueryTableDescription desc = null; 
      String whereClause = null;         
      desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", new ColumnType[] {ColumnType.newString("PLAN_ID")});
      // The subquery drops every PLAN_ID that has any row in ACT_PLAN_STATUS, and REC_TYPE values
      // 1, 2, 3 and 4 are left out as well. Only the PLAN_ID column is selected, from the
      // one-column list built above.
      whereClause =  new StringBuffer().append("IS_TEMPLATE='S' AND REC_TYPE NOT IN (1, 2, 3, 4) AND PLAN_ID NOT IN (select PLAN_ID from ACT_PLAN_STATUS)").toString();
      QueryParameters paramArray = new QueryParameters(whereClause);
      ResultSet rs = desc.createResultSet(session, paramArray, 1000);
      trace.trace(4, "<<<  queryZombiePlans");
      return rs;  	
  	}
  	
  /**
   * Runs a clause unchanged against V_PLAN_STATUS_EX with V_PLAN_STAT_EX_COLUMNS. The
   * querySubmittedPlansEx variants and queryPlanStatusEx use it, and their clauses may end in
   * ORDER BY.
   */
  public ResultSet internalQueryPlanStatusEx(String whereClauseEx)
    throws Exception
  {
    trace.trace(4, ">>> internalQueryPlanStatusEx");
    
    QueryTableDescription desc = null;     
    desc = new QueryTableDescription("planner", "V_PLAN_STATUS_EX", V_PLAN_STAT_EX_COLUMNS);
    trace.trace(4, new StringBuffer().append("where ClauseEx is : ").append(whereClauseEx).toString());
    QueryParameters paramArray = new QueryParameters(whereClauseEx);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    trace.trace(4, "<<< internalQueryPlanStatusEx");
    return rs;
  }
  
  /**
   * Returns all plans with IS_TEMPLATE 'S', ordered by PLAN_ID through
   * internalQuerySubmittedPlans.
   */
  public ResultSet querySubmittedPlans()
    throws Exception
  {
    return internalQuerySubmittedPlans(" IS_TEMPLATE ='S'");
  }
  
  /**
   * order true sorts ascending and false sorts descending. column is inserted as given as the sort
   * expression: ("NAME", false) gives " IS_TEMPLATE ='S' order by  NAME desc ".
   */
  public ResultSet querySubmittedPlansEx(String column, boolean order)
  throws Exception
  {
	String order1 = " asc ";
  	if (order == false)
  		order1=" desc ";
    return internalQueryPlanStatusEx(new StringBuffer().append(" IS_TEMPLATE ='S' order by  ").append(column).append(order1).toString());
  }
  

  /**
   * filter must be a complete condition, since it is joined with "and" before the sort. ("STATUS",
   * true, "STATUS = 1") gives " IS_TEMPLATE ='S' and STATUS = 1 order by  STATUS asc ".
   */
  public ResultSet querySubmittedPlansEx2(String column, boolean order, String filter)
  throws Exception
  {
	String order1 = " asc ";
  	if (order == false)
  			order1=" desc ";
    return internalQueryPlanStatusEx(new StringBuffer().append(" IS_TEMPLATE ='S' and ").append(filter).append(" order by ").append(" ").append(column).append(order1).toString());
  }

  /**
   * Selects one plan instance from V_PLAN_STATUS. The recursion column in this view is REC_NUM,
   * while the activity and target tables below use REC_NUMBER.
   */
  public ResultSet queryPlanStatus(String planId, int recNum)
    throws Exception
  {
    return internalQueryPlanStatus(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUM ").append("=").append(recNum).toString());
  }

  /**
   * Same plan-instance lookup as queryPlanStatus(planId, recNum), run against V_PLAN_STATUS_EX.
   */
  public ResultSet queryPlanStatusEx(String planId, int recNum)
  throws Exception
  {
    return internalQueryPlanStatusEx(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUM ").append("=").append(recNum).toString());
  }  

  
  /**
   * Returns ACT_PLAN_STATUS rows whose START_TIME is before timeFilter and whose status bit is
   * set. timeFilter is compared as a quoted literal, so it must already be in a form the database
   * compares as a time. The status list tests twelve codes (6, 3, 4, 7, 1, 2, 0, 9, 13, 14, 5 and
   * 15) through getOk; each unset bit turns its term into "STATUS =-1". With bits 3 and 4 set, the
   * bracket holds STATUS =3, STATUS =4 and ten STATUS =-1 terms.
   */
  public ResultSet queryPlanStatusLeftStartTimeAndStatus(BitSet bitSet, String timeFilter)
    throws Exception {
	return internalQueryActPlanStatus(new StringBuffer().append(" START_TIME  < '").append(timeFilter).append("'").append(" and ").append(" ( ").append(" STATUS ").append("=").append(getOk(bitSet,6)).append(" or ")
											.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,3)).append(" or ")
											.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,4)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,7)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,1)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,2)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,0)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,9)).append(" or ")
											.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,13)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,14)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,5)).append(" or ")
			                                .append(" ").append(" STATUS ").append("=").append(getOk(bitSet,15)).append(" ) ").toString());
  }

	/**
	 * Same twelve-term status list as the START_TIME variant, but the time test is on
	 * COMPLETION_TIME.
	 */
	public ResultSet queryPlanStatusLeftComplTimeAndStatus(BitSet bitSet, String timeFilter)
    throws Exception {
	return internalQueryActPlanStatus(new StringBuffer().append(" COMPLETION_TIME  < '").append(timeFilter).append("'").append(" and ").append(" ( ").append(" STATUS ").append("=").append(getOk(bitSet,6)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,3)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,4)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,7)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,1)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,2)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,0)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,9)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,13)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,14)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,5)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,15)).append(" ) ").toString());
	}

	/**
	 * Tests thirteen codes, 8 included, and has no time condition. The OR list is the whole
	 * clause, so no enclosing bracket is needed.
	 */
	public ResultSet queryPlanStatusByStatus(BitSet bitSet)
    throws Exception {
	return internalQueryActPlanStatus(new StringBuffer().append(" STATUS =").append(getOk(bitSet,6)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,3)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,4)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,7)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,1)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,8)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,2)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,0)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,9)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,13)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,14)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,5)).append(" or ")
														.append(" ").append(" STATUS ").append("=").append(getOk(bitSet,15)).toString());
	}

  /**
   * Returns every recursion of one plan from V_PLAN_STATUS.
   */
  public ResultSet queryPlanStatus(String plan_id) throws Exception {
    return internalQueryPlanStatus(new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").toString());
  }

  /**
   * Runs a clause against the ACT_PLAN_STATUS table itself with PLAN_STATUS_KEY_FIELDSTIME_COLUMN
   * and writes no trace lines. The three status-bitset queries above use it.
   */
  public ResultSet internalQueryActPlanStatus (String whereClause) throws Exception 
  {
	  QueryTableDescription desc = null;     
	  desc = new QueryTableDescription("planner", "ACT_PLAN_STATUS", PLAN_STATUS_KEY_FIELDSTIME_COLUMN);
	  QueryParameters paramArray = new QueryParameters(whereClause);
	  ResultSet rs = desc.createResultSet(session, paramArray, 200);
	  return rs; 
  }
	  
  
  /**
   * Runs a clause against ACTIVITY_PLAN with PLAN_INFO. The lookups by plan name and by id below
   * go through it.
   */
  public ResultSet internalQueryActivityPlan(String whereClause) throws Exception {
    trace.trace(4, ">>> internalQueryActivityPlan");
    
    QueryTableDescription desc = null;     
    desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", PLAN_INFO);
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    trace.trace(4, "<<< internalQueryActivityPlan");	
    return rs;
  }
  
  /**
   * Looks up a plan with IS_TEMPLATE 'S' by name. The name is trimmed before
   * DBInterface.prepareStringForQuery sees it, so a null planname raises NullPointerException at
   * trim.
   */
  public ResultSet queryPlanNameSubmitted(String planname) throws Exception {
  trace.trace(5,new StringBuffer().append("Method queryPlanSubmitted, extracting planId with name ").append(planname).toString());
  planname = planname.trim();
  return internalQueryActivityPlan(new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(planname)).append("'").append(" and ").append("IS_TEMPLATE ").append("=").append("'").append("S").append("'").toString());
  }

  /**
   * Same trimmed name lookup as queryPlanNameSubmitted, restricted to IS_TEMPLATE 'T'.
   */
  public ResultSet queryPlanTemplate(String planname) throws Exception {
  trace.trace(5,new StringBuffer().append("Method queryPlanTemplate, extracting planId with name ").append(planname).toString());
  planname = planname.trim();
  return internalQueryActivityPlan(new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(planname)).append("'").append(" and ").append("IS_TEMPLATE ").append("=").append("'").append("T").append("'").toString());
  }

  /**
   * Matches IS_TEMPLATE 'T' or 'E'. The two codes are bracketed so that the NAME test applies to
   * both.
   */
  public ResultSet queryPlanTemplateDraft(String planname) throws Exception {
  trace.trace(5,new StringBuffer().append("Method queryPlanTemplatDrafte, extracting planId with name ").append(planname).toString());
  planname = planname.trim();
  return internalQueryActivityPlan(new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(planname)).append("'").append(" and ").append("(").append("IS_TEMPLATE ").append("=").append("'").append("T").append("'").append(" or ").append("IS_TEMPLATE ").append("=").append("'").append("E").append("'").append(")").toString());
  }

	/**
	 * Returns st when bit st of bitSet is set and -1 otherwise. BitSet.get returns false for any
	 * index past the set's length, so a short BitSet turns the higher codes into -1 as well.
	 */
	private int getOk(BitSet bitSet, int st) throws Exception 	{
		int status = -1;
		Boolean val = false;
			val = (Boolean) bitSet.get(st);
		if (val == true) status = st;
		return status;
	}


	/**
	 * Same as queryPlanNameSubmitted except that it neither trims nor traces, so spaces around
	 * planname take part in the match.
	 */
	public ResultSet queryPlanSubmitted(String planname)
    throws Exception
  	{
    	return internalQueryActivityPlan(new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(planname)).append("'").append(" and ").append("IS_TEMPLATE ").append("=").append("'").append("S").append("'").toString());
  	}

  /**
   * Returns the PLAN_INFO row of one plan. planId is trimmed before it is put into the clause.
   */
  public ResultSet queryPlanNameById(String planId)
  throws Exception
  {
  	trace.trace(5,new StringBuffer().append(">> queryPlanNameById:").append(planId).toString());
    return internalQueryActivityPlan(new StringBuffer().append(" PLAN_ID ='").append(planId.trim()).append("'").toString());
  }

  /**
   * Looks up plans by name whatever their IS_TEMPLATE value.
   */
  public ResultSet queryPlanByName(String name) throws Exception {
    return internalQueryActivityPlan(new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(name)).append("'").toString());
  }
  
  /**
   * key holds one or two IS_TEMPLATE codes. "TE" gives " IS_TEMPLATE ='T' or  IS_TEMPLATE ='E'",
   * and null selects E, T and S. A key of length 0, or of 3 or more, leaves whereClause null, and
   * that null is passed to QueryParameters as it is.
   */
  public ResultSet queryBasePlanInfo(String key)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting base plan info");
    
    desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", ACT_PLAN_INFO_COLUMNS);

    if(key != null) {
      if(key.length() == 1)
        whereClause = new StringBuffer().append(" IS_TEMPLATE ='").append(key).append("'").toString();
      else if(key.length() == 2) {
        whereClause = new StringBuffer().append(" IS_TEMPLATE ='").append(key.charAt(0)).append("'").append(" or ").append(" IS_TEMPLATE ").append("=").append("'").append(key.charAt(1)).append("'").toString();
      }
    } else
      whereClause = " IS_TEMPLATE ='E' or  IS_TEMPLATE ='T' or  IS_TEMPLATE ='S'";
    trace.trace(4, new StringBuffer().append("whereClause : ").append(whereClause).toString());
    
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }

  /**
   * Selects ACTIVITY_PLAN rows by REC_TYPE using ACT_REC_PLAN_INFO_COLUMNS. -2 gives an empty
   * clause, -1 gives REC_TYPE != 0, 0 also accepts a null REC_TYPE, and any other value gives an
   * exact match, so 3 gives "REC_TYPE=3". An SQL comparison with null is never true, so rows with
   * a null REC_TYPE come back only for 0 and -2.
   */
  public ResultSet queryBasePlanInfo(int key)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting base plan info");
    
    desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", ACT_REC_PLAN_INFO_COLUMNS);

    if(key == -2) 
      whereClause = "";
    else if(key == -1) 
      whereClause = "REC_TYPE!= 0";
    else if(key == 0) 
      whereClause = new StringBuffer().append("REC_TYPE=").append(key).append(" or ").append(" REC_TYPE is null").toString();
    else 
      whereClause = new StringBuffer().append("REC_TYPE=").append(key).toString();
      
    trace.trace(4, new StringBuffer().append("whereClause : ").append(whereClause).toString());
    
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }


  /**
   * Rejects a null name with a plain Exception before any query is built. It matches any
   * IS_TEMPLATE value and uses ACT_PLAN_INFO_COLUMNS.
   */
  public ResultSet queryActivityPlan(String planName)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting plan info");
    
    if(planName == null)
      throw new Exception("Invalid plan name");
    desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", ACT_PLAN_INFO_COLUMNS);
    whereClause = new StringBuffer().append(" NAME ='").append(DBInterface.prepareStringForQuery(planName)).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Returns the V_ACT_STATUS rows for every activity of one plan instance.
   */
  public ResultSet queryActivityStatus(String plan_id, int rec_num)
    throws Exception
  {
    return internalQueryActivityStatus(new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).toString());
  }

  /**
   * Joins V_ACT_STATUS_EX with ACT_PLAN_STATUS on both plan id and recursion number (REC_NUM
   * against REC_NUMBER). The result is then narrowed by the retr status selection described at
   * getAllVariables.
   */
  public ResultSet queryAllActivityStatus(boolean retr) throws Exception {
	  trace.trace(4, ">>> queryAllActivityStatus");
	  QueryTableDescription desc = null; 
	  String whereClause = null;         
	  desc = new QueryTableDescription("planner", "V_ACT_STATUS_EX, ACT_PLAN_STATUS", V_ACT_STAT_EX_COLUMNS_EX);
	  String aux=" ACT_PLAN_STATUS.PLAN_ID = V_ACT_STATUS_EX.PLAN_ID and ACT_PLAN_STATUS.REC_NUM = V_ACT_STATUS_EX.REC_NUMBER and (ACT_PLAN_STATUS.STATUS ";
	if (retr == true)
		aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
	else
		aux=aux+" in (0, 1, 5, 2, 8)";
	 whereClause = aux+new StringBuffer().append(")").toString();	   	  	  		
	   	  QueryParameters paramArray = new QueryParameters(whereClause);
	   	  ResultSet rs = desc.createResultSet(session, paramArray, 200);
	   	  trace.trace(4, "<<< queryAllActivityStatus");
	   	  return rs;  	
  }


  /**
   * Builds an OR of (PLAN_ID, REC_NUMBER) pairs, one for each ActivityPlanInstance in plans, and
   * consumes the enumeration. Plans p1 at recursion 0 and p2 at recursion 3 give "( PLAN_ID ='p1'
   * and  REC_NUMBER =0) or ( PLAN_ID ='p2' and  REC_NUMBER =3)". An element of any other type
   * raises ClassCastException.
   */
  public ResultSet queryActivityStatus(Enumeration plans)
    throws Exception
  {
    // first stays 1 until an element has been written. It decides whether " or " goes in front of
    // the next pair, and it serves as the empty check below.
    int first = 1;
    String whereClause = "";
    ActivityPlanInstance plan = null;
    trace.trace(4, "Getting activity status for multiple plans");

    while(plans.hasMoreElements() == true) {
      if(first == 0)
        whereClause = new StringBuffer().append(whereClause).append(" or ").toString();
      plan = (ActivityPlanInstance)plans.nextElement();
      whereClause = new StringBuffer().append(whereClause).append("( PLAN_ID ='").append(plan.getPlan().getPlanID()).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(plan.getRecursionNumber()).append(")").toString();
      first = 0;
    }
    
    // An empty enumeration is traced at level 2 and raises IllegalArgumentException without
    // running a query.
    if(first != 0) {
      trace.trace(2, "Error - Empty plan instance vector passed in.");
      throw new IllegalArgumentException("Empty plan instance vector passed in.");
    }
    
    return internalQueryActivityStatus(whereClause);
  }
  
  /**
   * Runs a clause against V_ACT_STATUS_EX with V_ACT_STAT_EX_COLUMNS. The
   * queryActivityStatusExById overloads use it.
   */
  public ResultSet internalQueryActivityStatusEx(String whereClause)
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting activity status (extended)");
    
    desc = new QueryTableDescription("planner", "V_ACT_STATUS_EX", V_ACT_STAT_EX_COLUMNS);

    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }
  
  /**
   * Runs a clause against V_ACT_STATUS with V_ACT_STAT_COLUMNS. The activity status lookups,
   * getActivityId and getFilteredActivities all go through it.
   */
  public ResultSet internalQueryActivityStatus(String whereClause)
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting activity status");
    
    desc = 
        new QueryTableDescription("planner", "V_ACT_STATUS", V_ACT_STAT_COLUMNS);

    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }

  /**
   * Selects one activity of one plan instance.
   */
  public ResultSet queryActivityStatusById(String planId, int actId, int recNum)
    throws Exception
  {
    return internalQueryActivityStatus(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString());
  }
  
  /**
   * Collects TARGET_NAME for the targets of every activity of the plan instance that are in state.
   * buildTargets turns the rows into an array, which is empty rather than null when nothing
   * matches.
   */
  public String[] getAllTargetsInState(String planId, int recNum, int state)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    
    trace.trace(4, new StringBuffer().append("Getting list of targets in state: ").append(String.valueOf(state)).toString());
    
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append("=").append(state).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);   
    return buildTargets(rs);
  }

  /**
   * Same as the overload above, limited to one activity and accepting several states joined by
   * "or". States {3, 4} give "( STATUS =3 or  STATUS =4)". An empty array leaves "()" with nothing
   * inside, and a null array raises NullPointerException at states.length.
   */
  public String[] getAllTargetsInState(String planId, int actId, int recNum, int[] states)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    
    // build the status part of the where clause
    String stateClause = new String();
    // Each state is traced at level 4 as it is added. " or " goes before every state after the
    // first.
    for (int index = 0; index < states.length; index++) {
	trace.trace(4, new StringBuffer().append("Getting list of targets in state: ").append(String.valueOf(states[index])).toString());
        if (index > 0) stateClause += " or ";
        stateClause += (" STATUS =" + states[index]);
    }
    trace.trace(5, new StringBuffer().append("stateClause is ->").append(stateClause).append("<-").toString());
    
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append("(").append(stateClause).append(")").toString();
    trace.trace(5, new StringBuffer().append("hereClause is ->").append(whereClause).append("<-").toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);   
    return buildTargets(rs);
    
  }
  
  /**
   * Applies the same single-state filter as getAllTargetsInState to one activity, but returns the
   * ResultSet instead of target names.
   */
  public ResultSet queryTargetsInState(String planId, int actId, int recNum, int state)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    
    trace.trace(4, new StringBuffer().append("Getting list of targets in state: ").append(String.valueOf(state)).toString());
    
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append("=").append(state).toString();
    
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Counts the ACTIVITY_STATUS rows with the given status and returns true only for a count above
   * 0. "COUNT(*) COUNTER" is both the selected expression and the name the value is read back
   * under.
   */
  public boolean isActStatusPresent(int state) {
    QueryTableDescription desc = null;
    ColumnType cts[] = { ColumnType.newLong("COUNT(*) COUNTER") };
    int cnt = 0;
    
    trace.trace(4, "Checking if there is an activity with this state");
    desc = new QueryTableDescription("planner", "ACTIVITY_STATUS", cts);
    String whereClause = new StringBuffer().append(" STATUS =").append(state).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    
    try {
      ResultSet rs = desc.createResultSet(session, paramArray, 200);
      if(rs.next() == true) {
        cnt = rs.getInt("COUNT(*) COUNTER");
        trace.trace(4, new StringBuffer().append("Activity status instances = ").append(cnt).toString());
        if(cnt > 0)
          return true;
      }
    }
    catch(Throwable thr) {
      // Any Throwable, including one thrown while the result set is created, is traced at level 2
      // and reported as false, the same answer as a count of 0.
      trace.trace(2, new StringBuffer().append("Failed getting activity status : ").append(thr).toString());
      return false;
    }
    
    return false;
  }
  
  /**
   * Counts the ACT_STATUS_TGT rows of one activity instance. The result is 0 when no row is
   * returned and also after any Throwable, so callers cannot tell a failure from an empty
   * instance.
   */
  public int tgtActCount(String planId, int actId, int recNum) {
    QueryTableDescription desc = null;
    ColumnType cts[] = { ColumnType.newLong("COUNT(*) COUNTER") };
    int cnt = 0;
    
    trace.trace(4, "Checking if act status tgt is present");   
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", cts);
    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    
    try {
      ResultSet rs = desc.createResultSet(session, paramArray, 200);
      if(rs.next() == true) {
        cnt = rs.getInt("COUNT(*) COUNTER");
        trace.trace(4, new StringBuffer().append("Counter=").append(cnt).toString());
      }
    }
    catch(Throwable thr) {
      trace.trace(2, new StringBuffer().append("Failed getting activity status tgt: ").append(thr).toString());
    }
    
    return cnt;
  }
  
  /**
   * true when tgtActCount is above 0. It inherits the 0-on-failure rule, so a failed query reads
   * as "not present".
   */
  public boolean isTgtStatusPresent(String planId, int actId, int recNum)
  {
    int cnt = tgtActCount(planId, actId, recNum);
    if(cnt > 0)
      return true;
    else
      return false;
  }
  
  /**
   * Counts ACT_PLAN_STATUS rows for the plan over all its recursions. The result is false for a
   * count of 0 and after any Throwable.
   */
  public boolean isPlanStatusPresent(String planId) 
  {
    QueryTableDescription desc = null;
    ColumnType cts[] = { ColumnType.newLong("COUNT(*) COUNTER") };
    int cnt = 0;
    
    trace.trace(4, "Checking if plan status tgt is present");   
    desc = new QueryTableDescription("planner", "ACT_PLAN_STATUS", cts);
    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    
    try {
      ResultSet rs = desc.createResultSet(session, paramArray, 200);
      if(rs.next() == true) {
        cnt = rs.getInt("COUNT(*) COUNTER");
        trace.trace(4, new StringBuffer().append("Counter=").append(cnt).toString());
        if(cnt > 0)
          return true;
      }
    }
    catch(Throwable thr) {
      trace.trace(2, new StringBuffer().append("Failed getting activity status tgt: ").append(thr).toString());
    }
    
    return false;
  }
  
  /**
   * Drains the result set into a Vector of TARGET_NAME values, then copies them into a String
   * array in row order.
   */
  private String[] buildTargets(ResultSet targetsResultSet)
    throws Exception
  {
    String[] targets = null;
    Vector vectTgts = new Vector();
    
    // The loop has an empty body. next() advances the cursor in the condition and the update part
    // stores the current row's name, so each row is collected once.
    for(; targetsResultSet.next(); vectTgts.addElement(targetsResultSet.getString("TARGET_NAME")));
    
    trace.trace(4, new StringBuffer().append("Number of targets to build is ").append(vectTgts.size()).toString());
    
    targets = new String[vectTgts.size()];
    int cnt = 0;
    Enumeration theTargets = vectTgts.elements();
    while(theTargets.hasMoreElements() == true) 
      targets[cnt++] = (String)theTargets.nextElement();
    // When no rows were read, targets already has length 0. Either branch gives the caller a
    // zero-length array, never null.
    if(cnt == 0) {
      String nullTgts[] = new String[0];
      return nullTgts;
    }
    else
      return targets;
  }
  
  /**
   * Turns a QueryData value into clause text. For COMPLETION_TIME, START_TIME, MAX_STARTED,
   * MIN_STARTED, MAX_COMPLETED and MIN_COMPLETED (any case), the value is parsed and rewritten in
   * the vendor's date syntax. Any other column, and any time value neither pattern can parse,
   * keeps its raw text. One quote is then stripped from each end. Only the non-date results pass
   * through DBInterface.prepareStringForQuery; vendor-formatted dates are returned as built.
   */
  private String getData(QueryData qdata)
  {
    String data = null;
    Date d = null;
    SimpleDateFormat insert_formatter = null;
    // The same six time columns are also the ones getFilteredTargetStatus and the pairing logic in
    // the filter methods treat as times.
    if(qdata.getIvColumnName().equalsIgnoreCase("COMPLETION_TIME") || qdata.getIvColumnName().equalsIgnoreCase("START_TIME") || qdata.getIvColumnName().equalsIgnoreCase("MAX_STARTED") || qdata.getIvColumnName().equalsIgnoreCase("MIN_STARTED") || qdata.getIvColumnName().equalsIgnoreCase("MAX_COMPLETED") || qdata.getIvColumnName().equalsIgnoreCase("MIN_COMPLETED")) {
      insert_formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
      SimpleDateFormat insert_formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // The dashed "yyyy-MM-dd HH:mm:ss" form is tried first and the dotted "yyyy.MM.dd HH:mm:ss"
      // form second. If both fail, d stays null and the raw text is used.
      try {
        d = insert_formatter2.parse(qdata.getIvData());
      }
      catch(ParseException exp) {
        try {
          d = insert_formatter.parse(qdata.getIvData());
        }
        catch(ParseException expp) { }
      }
      // The GMT zones are set only after parsing, so the input was read in the JVM's default zone
      // and is written out in GMT. With a default zone one hour ahead of GMT, a time of 10:00:00
      // comes out as 09:00:00, and the date moves back a day when that crosses midnight.
      insert_formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
      insert_formatter2.setTimeZone(TimeZone.getTimeZone("GMT"));
      // The vendor is read from the session properties on each call and compared case-sensitively.
      String vendor = session.getProperties().getProperty("Vendor");
      // DB2 and Informix get the dashed form and Oracle gets a TO_DATE call. Any other vendor gets
      // the dotted form. Callers quote the value for non-Oracle vendors and leave it bare for
      // Oracle, so that the TO_DATE call is not turned into a string literal.
      if(d == null)
        data = qdata.getIvData();
      else if(vendor.equals("DB2") || vendor.equals("Informix")) 
        data = insert_formatter2.format(d);
      else if(vendor.equals("Oracle")) 
      {
        // For Oracle the text has the shape TO_DATE('yyyy.MM.dd HH:mm:ss', 'YYYY.MM.DD HH24 : MI :
        // SS '), holding the GMT-formatted value.
        String date = insert_formatter.format(d);
        data = 
            new StringBuffer().append("TO_DATE('").append(date).append("', 'YYYY.MM.DD HH24 : MI : SS ')").toString();
      }
      else 
        data = insert_formatter.format(d);
    } else {
      data = qdata.getIvData();
    }
    // At most one quote is stripped from each end, so a value typed as 'abc' becomes abc before
    // callers add their own quotes. charAt(0) is read here, so an empty value raises
    // StringIndexOutOfBoundsException.
    if(data != null) {
      if(data.charAt(0) == '\'')
        data = data.substring(1, data.length());
      if(data.charAt(data.length() - 1) == '\'')
        data = data.substring(0, data.length() - 1);
    }
    return (d == null) ? DBInterface.prepareStringForQuery(data) : data;
  }

  /**
   * Returns the session's "Vendor" property. The filter methods compare it with "Oracle" to decide
   * whether time values are quoted.
   */
  public String getVendor() {
	  return session.getProperties().getProperty("Vendor");
  }
  
  /**
   * Appends filter terms to the caller's clause and runs the result on ACT_STATUS_TGT. Entries
   * with a null operator are skipped. STATUS takes colon-separated codes and turns them into an OR
   * group. NAME becomes a quoted ACT_STATUS_TGT.TARGET_NAME test, and REC_NUMBER is written
   * unquoted. Any other column is quoted unless the vendor is Oracle. Each term starts with " and
   * ", so whereClause must already hold a condition.
   */
  public ResultSet queryFilteredTargetsByGateway(String whereClause, Vector query)
    throws Exception
  {
    String opWhereClause = "";
    QueryData qdata = null;
    QueryTableDescription desc = null;
    trace.trace(4, "Getting filtered targets addressed by activity for gateway");
    int first = 1;
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    StringTokenizer labels = null;
    for(int i = 0; i < query.size(); i++)
    {
      qdata = (QueryData)query.get(i);
      if(qdata.getIvOperator() != null)
        if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
        {
          // STATUS data "3:4:7" becomes " and ( STATUS = 3  or STATUS = 4  or STATUS = 7 )".
          labels = new StringTokenizer(qdata.getIvData(), ":");
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
          // The for-update appends each code's term and its closing bracket after the body runs.
          // The body's trim-and-"or" step therefore comes before the term it joins.
          for(; labels.hasMoreElements(); opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString())
          {
            // Replaces the ")" that closed the group so far with " or". first keeps the first code
            // from getting an "or", and it is set once per call rather than once per entry.
            if(first == 0 && opWhereClause.indexOf(')') != -1)
            {
              String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
              opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
            }
            first = 0;
          }

        } else
        if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("ACT_STATUS_TGT.TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
        else
        if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER"))
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
        else
        	if (!getVendor().equals("Oracle"))
        		opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
        	else
        		opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
    }

    // The filter terms follow the caller's clause with no bracket around it. If whereClause has an
    // OR at its top level, the caller must bracket it, or the added "and" terms bind only to its
    // last part.
    whereClause = new StringBuffer().append(whereClause).append(opWhereClause).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    trace.trace(4,new StringBuffer().append("queryFilteredTargetsByGateway whereClause is :").append(whereClause).toString());
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }
  
  /**
   * Returns the QUERY_NAME of each query the user saved, in row order. add(i++, ...) always
   * inserts at the current end, so this is a plain append.
   */
  public Vector getAllQueryNames(String userId)
    throws Exception
  {
    QueryTableDescription desc = null;
    Vector queries = new Vector();
    String whereClause = null;
    trace.trace(4, "Entering getAllQueryNames");
    int i = 0;

    whereClause = new StringBuffer().append("PRINCIPLE = '").append(userId).append("'").toString();
    desc = new QueryTableDescription("planner", "USER_PARAMETER", USER_PARAMETER_COLUMN);
    QueryParameters paramArray = new QueryParameters(whereClause);
    trace.trace(4, "getAllQueryNames");
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    

    // Each row adds one name. Names are not de-duplicated.
    while (rs.next() == true) {
       queries.add(i++, rs.getString("QUERY_NAME"));
    }

    return queries;
  }
	
  /**
   * The activity instance and gateway label form the base clause, and the filter terms are
   * appended under the same rules as the overload above.
   */
  public ResultSet queryFilteredTargetsByGateway(Vector query, String planId, int actId, int recNum, String gatewayLabel) 
    throws Exception {
    String opWhereClause = "";
    QueryData qdata = null;
    QueryTableDescription desc = null;
    trace.trace(4, "Getting filtered targets addressed by activity for gateway");
    int first = 1;
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    StringTokenizer labels = null;
    for(int i = 0; i < query.size(); i++)
    {
      qdata = (QueryData)query.get(i);
      if(qdata.getIvOperator() != null)
        if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
        {
          labels = new StringTokenizer(qdata.getIvData(), ":");
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
          for(; labels.hasMoreElements(); opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString())
          {
            if(first == 0 && opWhereClause.indexOf(')') != -1)
            {
              String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
              opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
            }
            first = 0;
          }

        } else
        if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("ACT_STATUS_TGT.TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
        else
        if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER"))
          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
        else
    		if (!getVendor().equals("Oracle"))
    			opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
    		else
        		opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
    }

    // With (p1, 2, 0, "gw1") and no filters the clause is " PLAN_ID ='p1' and  ACTIVITY_ID =2 and
    // REC_NUMBER =0 and  GATEWAY_LABEL ='gw1'".
    String finalWhereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" GATEWAY_LABEL ").append("=").append("'").append(gatewayLabel).append("'").append(opWhereClause).toString();
    QueryParameters paramArray = new QueryParameters(finalWhereClause);
    trace.trace(4,new StringBuffer().append("queryFilteredTargetsByGateway where Clause is :").append(finalWhereClause).toString());
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
    }
	
  /**
   * Filters V_TGT_GW_FLTR with the caller's clause plus the query terms, sorted by PLAN_ID,
   * REC_NUMBER, ACTIVITY_ID and GATEWAY_LABEL. REC_NUMBER gets no special case here, so it is
   * quoted like any other column when the vendor is not Oracle. NAME becomes TARGET_NAME without a
   * table prefix.
   */
  public ResultSet queryTargetStatusByGateway(String whereClause, Vector query) 
  	throws Exception
  {

	   String opWhereClause="";
	   QueryData qdata = null;
	   QueryTableDescription desc = null;
	   trace.trace(4, "Getting targets count grouped by act./gateway/state. and filtered ");
	   int first = 1;
	   String order = " ORDER BY PLAN_ID, REC_NUMBER, ACTIVITY_ID, GATEWAY_LABEL ";    
	   desc = new QueryTableDescription("planner", "V_TGT_GW_FLTR", V_TGT_GW_FLTR_COLUMNS);
	   StringTokenizer labels = null;
	   for(int i = 0; i < query.size(); i++)
	   {
			   qdata = (QueryData)query.get(i);
			   if(qdata.getIvOperator() != null)
			     if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
			     {
			           labels = new StringTokenizer(qdata.getIvData(), ":");
					       opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
					           for(; labels.hasMoreElements(); opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString())
					           {
					             if(first == 0 && opWhereClause.indexOf(')') != -1)
					             {
					               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
					               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
					             }
					             first = 0;
					           }
			     } else 
			     if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
			     {
			    	// The column name is joined onto "TARGET_", so NAME becomes TARGET_NAME.
			    	opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
		    	 }		 
			     else
			     {
	    			   if (!getVendor().equals("Oracle"))
	        		 	 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
	    			   else
	        		 	 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
			     }
	   } 
	   
	 // Bracketing the caller's clause keeps any OR inside it from mixing with the added terms.
	 // "PLAN_ID ='p1'" with STATUS 3 gives "(PLAN_ID ='p1') and ( STATUS = 3 ) ORDER BY PLAN_ID,
	 // REC_NUMBER, ACTIVITY_ID, GATEWAY_LABEL ".
	 whereClause = new StringBuffer().append("(").append(whereClause).append(")").append(opWhereClause).append(order).toString();	   
	 QueryParameters paramArray = new QueryParameters(whereClause);
	 trace.trace(4,new StringBuffer().append("where Clause :").append(whereClause).toString());
	 ResultSet rs = desc.createResultSet(session, paramArray, 200);	   	  	  		
	 return rs;
}
	
  
 /**
  * Filters the targets of one activity instance. Each filter gets its own bracket, and all of them
  * are then wrapped in one outer bracket after the base clause. The recursion columns (REC_NUMBER,
  * MAX_REC_NUM, MIN_REC_NUM), START_TIME and COMPLETION_TIME each merge a later entry of the same
  * group into the first entry's bracket. Null entries and null operators are skipped.
  */
 public ResultSet queryFilteredTargets(String planId, int actId, int recNum, Vector qs )
 throws Exception
 {
       trace.trace(4, "Getting filtered targets addressed by activity" );	
	   String opWhereClause = "";
	   QueryData qdata = null;
	   QueryTableDescription desc = null;
	   // Each flag records that a bracket for its group has already been written, so a later entry
	   // of that group reopens it instead of adding a new one.
	   boolean flagREC_NUM = false;
	   boolean flagComplT = false;
	   boolean flagStartT = false;
	   int first = 1;   
	   desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
	   // The activity instance test is the fixed base. The filter terms join it only through the
	   // wrapping at the end of the method.
	   String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
	   for (int i=0;i<qs.size();i++)
	   {
		   qdata = (QueryData) qs.get(i);
		   if (qdata != null && qdata.getIvOperator()!=null)
		   
		     if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
		     {
		           // Same colon-split OR group as in queryFilteredTargetsByGateway, written
		           // against ACT_STATUS_TGT.STATUS with a space after each "or".
		           StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
		           opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
		           while (labels.hasMoreElements())
		           {
		             if(first == 0 && opWhereClause.indexOf(')') != -1)
		             {
		               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").append(" ").toString();    
		             }
		             opWhereClause = new StringBuffer().append(opWhereClause).append("ACT_STATUS_TGT.STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
		             first = 0; 
		           } 
		     }
		     else
		     if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
		    	 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
		     else
		    	 if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER") || qdata.getIvColumnName().equalsIgnoreCase("MAX_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("MIN_REC_NUM") )
		         {	     
		              // The first recursion entry opens " and (ACT_STATUS_TGT.MIN_REC_NUM >= a)".
		              // A later "<=" entry becomes " and (ACT_STATUS_TGT.MIN_REC_NUM >= a and
		              // ACT_STATUS_TGT.MAX_REC_NUM <= b)", while a later ">=" entry is joined with
		              // "or" instead. Here a and b stand for the getData results.
		              if(qdata.getIvOperator().equals(">=") && flagREC_NUM)
		              {
		               // Cutting the last character removes the group's closing bracket only when
		               // that group's bracket was the last thing appended. Entries of one group
		               // must therefore be adjacent in the vector.
		               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		               opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		              }
		              else
		              if(flagREC_NUM)
		              {
		            	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
		                opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		              }
		              else
		            	  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		              		 
		              flagREC_NUM = true;      
		          }
		    	  else
		    	  {
				    	// Column names are compared case-sensitively here, unlike the
				    	// equalsIgnoreCase tests above. A column other than START_TIME or
				    	// COMPLETION_TIME that reaches this branch adds no term.
				    	if (!getVendor().equals("Oracle"))
				        {
				    		if(qdata.getIvColumnName().equals("START_TIME"))	
					          {
					              if (qdata.getIvOperator().equals(">=") && flagStartT) 
					              {
					              	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
					                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					              } 
					              else 
					              {	
					                  if(flagStartT)
					                  {
					                   	 String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
					                     opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					                  }
					                  else
					                	  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					              }
					               flagStartT = true;  
					          }
					           
					          if(qdata.getIvColumnName().equals("COMPLETION_TIME"))
					          {
					              if (qdata.getIvOperator().equals(">=") && flagComplT) 
					              {  
					                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
					                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					              }
					              else 
					              {	
					                  if(flagComplT)
					                  {
							                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
					                    opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					                  }
					                  else 
					                	  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					              }
					              flagComplT = true;  
					          }		          
					         }
				       else
				       {
				        // Oracle variant of the time groups. Values are left unquoted because
				        // getData returns a TO_DATE expression for them.
				        if(qdata.getIvColumnName().equals("START_TIME"))	
				          {
				              if (qdata.getIvOperator().equals(">=") && flagStartT) 
				              {
				              	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
				                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				              } 
				              else 
				              {	
				                  if(flagStartT)
				                  {
				                   	 String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
				                     opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				                  }
				                  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				              }
				               flagStartT = true;  
				          }
				           
				          if(qdata.getIvColumnName().equals("COMPLETION_TIME"))
				          {
				              if (qdata.getIvOperator().equals(">=") && flagComplT) 
				              {  
				                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
				                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				              }
				              else 
				              {	
				                  if(flagComplT)
				                  {
						                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
				                    opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				                  }
				                  else 
				                  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				              }
				              flagComplT = true;  
				          }		          
				         }
		            }
		   }
	    // Drops the leading " and " so the terms can be wrapped. " and (A) and (B)" becomes "(A)
	    // and (B)", which is then appended to the base as " and ((A) and (B))".
	    if (opWhereClause.startsWith(" and "))
	    {
	    	opWhereClause = opWhereClause.substring(" and ".length());
	    }
		// With no usable filter the activity instance clause runs on its own.
		if (opWhereClause.length() > 0)
			whereClause = new StringBuffer().append(whereClause).append(" and ").append("(").append(opWhereClause).append(")").toString();
		QueryParameters paramArray = new QueryParameters(whereClause);
		trace.trace(4, new StringBuffer().append("queryFilteredTargets where claues is: ").append(whereClause).toString());   
		ResultSet rs = desc.createResultSet(session, paramArray, 200);	
		return rs;	
 }

  /**
   * Filters ACT_STATUS_TGT rows, optionally ANDed with a bracketed condition. The merging of
   * recursion and time groups works as in queryFilteredTargets, but STATUS and the time columns
   * are written without a table prefix. At least one filter must produce a term, because
   * substring(4) on an empty clause raises StringIndexOutOfBoundsException.
   */
  public ResultSet GetPlansForFilteredTargets(String condition, Vector filters)
    throws Exception
  {
    trace.trace(4, "Getting Plans for Filtered targets");
    QueryTableDescription desc = null;	
    String whereClause = "";
    String opWhereClause = "";
	QueryData qdata = null;
	int firstData = 1;
	boolean flagREC_NUM = false;
	boolean flagComplT = false;
	boolean flagStartT = false;
	for(int i=0;i< filters.size();i++)
	{
		qdata = (QueryData) filters.get(i);
		// The null checks let positions in filters stay empty without stopping the loop.
		if (qdata != null && qdata.getIvOperator()!=null)
		if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
	     {
	           // firstData is set once per call, so the first STATUS code of the call gets no "or"
	           // in front of it.
	           StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
	           opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
	           while (labels.hasMoreElements())
	           {
	             if(firstData == 0 && opWhereClause.indexOf(')') != -1)
	             {
	               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
	             }
	             firstData = 0;
	             opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
	           }
	     }		 
		else 
		     if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
		    	 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("ACT_STATUS_TGT.TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
		     else 
		     if(qdata.getIvColumnName().equalsIgnoreCase("MIN_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("MAX_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER"))
			 {	     
	              // A repeated recursion entry reopens its bracket, using "or" for ">=" and "and"
	              // for any other operator, as shown at queryFilteredTargets.
	              if(qdata.getIvOperator().equals(">=") && flagREC_NUM)
	              {
	               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	               opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	              }
	              else
	              if(flagREC_NUM)
	              {
	            	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
	                opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	              }
	              else
					  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	              		 
	              flagREC_NUM = true;      
	          }
	    	  else
	    	  {
			      // For other vendors the time values are quoted. The Oracle branch below leaves
			      // them bare for TO_DATE.
			      if (!getVendor().equals("Oracle"))
			      { 
			    	  if(qdata.getIvColumnName().equals("START_TIME"))	
			          {
			              if (qdata.getIvOperator().equals(">=") && flagStartT) 
			              {
			              	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
			                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
			              } 
			              else 
			              {	
			                  if(flagStartT)
			                  {
			                   	 String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
			                     opWhereClause = new StringBuffer().append(tempStr).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
			                  }
			                  else
			                  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
			              }
			               flagStartT = true;    
			          }
			           
			          if(qdata.getIvColumnName().equals("COMPLETION_TIME"))
			          {
			              if (qdata.getIvOperator().equals(">=") && flagComplT) 
			              {  
			                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
			                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
			              }
			              else 
			              {	
			                  if(flagComplT)
			                  {
					                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
			                    opWhereClause = new StringBuffer().append(tempStr).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();  
			                  }
			                  else 
			                  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
			              }
			              flagComplT = true; 
			          }		          
			             
			      }
			      else
			      {
			    	if(qdata.getIvColumnName().equals("START_TIME"))	
			        {
			            if (qdata.getIvOperator().equals(">=") && flagStartT) 
			            {
			            	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
			                  opWhereClause = new StringBuffer().append(tempStr).append(" or ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();		                  
			            } 
			            else 
			            {	
			                if(flagStartT)
			                {
			                	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
				                  opWhereClause = new StringBuffer().append(tempStr).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString(); 
			                }
			                else
			                opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();		                  
			            }
			            flagStartT = true;  
			        }
			         
			        if(qdata.getIvColumnName().equals("COMPLETION_TIME"))
			        {
			            if (qdata.getIvOperator().equals(">=") && flagComplT) 
			            {  
			              String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
			              opWhereClause = new StringBuffer().append(tempStr).append(" or ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
			            }
			            else 
			            {	
			                if(flagComplT)
			                {
					            String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
			                    opWhereClause = new StringBuffer().append(tempStr).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();  
			                }
			                else 
			                opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
			            }
			            flagComplT = true; 
			        }
			      }
	    	  }
	   }
	// substring(4) removes " and" but keeps the space after it: " and (A)" becomes " (A)".
	whereClause = opWhereClause.substring(4,opWhereClause.length());	
	// A null or empty condition leaves the filter terms on their own.
	if (condition != null && condition.length() > 0)
		whereClause = new StringBuffer().append("(").append(condition).append(")").append(" and ").append(whereClause).toString();
	desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
	QueryParameters paramArray = new QueryParameters(whereClause);
	trace.trace(4,new StringBuffer().append("Where Clause in GetPlansForFilteredTargets is :").append(whereClause).toString());
	ResultSet rs = desc.createResultSet(session, paramArray, 200);	   	  	  		
	return rs;
	}
	
  /**
   * Combines an optional caller clause with the filter terms and runs the result on
   * ACT_STATUS_TGT. Unlike queryFilteredTargets, repeated recursion or time entries are not
   * merged; each becomes its own " and " term. The recursion columns are unquoted, and the six
   * time columns are quoted unless the vendor is Oracle. Any other column, NAME excepted, is
   * quoted.
   */
  public ResultSet getFilteredTargetStatus(String whereClause, Vector filters)	
    throws Exception
  {
    QueryTableDescription desc = null;
    trace.trace(4, "Getting target status");   
    String whereClauseFilter = "";
    String orderBy = null;
	QueryData qdata = null;
	int firstData = 1;
	for(int i=0;i< filters.size();i++)
	{
		qdata = (QueryData) filters.get(i);
		if (qdata != null && qdata.getIvOperator()!=null)
		if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))
	     {
	           StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
	           whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" and ").append("(").toString();
	           while (labels.hasMoreElements())
	           {
	             if(firstData == 0 && whereClauseFilter.indexOf(')') != -1)
	             {
	               String tempStr = whereClauseFilter.substring(0, whereClauseFilter.length() - 1);
	               whereClauseFilter = new StringBuffer().append(tempStr).append(" ").append("or").toString();
	             }
	             firstData = 0;
	             whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
	           }
	     }		 
		else 
		     if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
		    	 whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" and ").append("ACT_STATUS_TGT.TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
		     else 
		     if(qdata.getIvColumnName().equalsIgnoreCase("MIN_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("MAX_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER"))
	          whereClauseFilter = 
	            new StringBuffer().append(whereClauseFilter).append(" and ").append("ACT_STATUS_TGT.").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
	      else
	    	  if(qdata.getIvColumnName().equalsIgnoreCase("COMPLETION_TIME") || qdata.getIvColumnName().equalsIgnoreCase("START_TIME") || qdata.getIvColumnName().equalsIgnoreCase("MAX_STARTED")  || qdata.getIvColumnName().equalsIgnoreCase("MIN_STARTED") || qdata.getIvColumnName().equalsIgnoreCase("MAX_COMPLETED")  || qdata.getIvColumnName().equalsIgnoreCase("MIN_COMPLETED") )
	          {	    	  	    		
	    		// The same six time columns as getData. Their values are quoted for other vendors
	    		// and left bare for Oracle's TO_DATE.
	    		if (!getVendor().equals("Oracle"))
	    			whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
	    		else
	        		whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
	          }
	      else
	       whereClauseFilter = new StringBuffer().append(whereClauseFilter).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
	}
	
	// Strips " and" when there are terms. An empty filter list leaves the empty string, which the
	// next step checks for.
	if (whereClauseFilter.length() > 0)
		whereClauseFilter = whereClauseFilter.substring(4,whereClauseFilter.length());
	// orderBy holds the final where clause. A null whereClause gives the filter alone, an empty
	// filter gives whereClause alone, and otherwise the result is "(whereClause) and filter".
	if (whereClause == null)
		orderBy = whereClauseFilter;
	else if (whereClauseFilter.length() == 0)
		orderBy = whereClause;
	else
	  	orderBy = new StringBuffer().append("(").append(whereClause).append(")").append(" and ").append(whereClauseFilter).toString();
	// Runs the combined clause on ACT_STATUS_TGT with the default ACT_STAT_TGT_COLUMNS list.
	desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
	trace.trace(4,new StringBuffer().append("getFilteredTargetStatus where Clause is :").append(orderBy).toString());
	QueryParameters paramArray = new QueryParameters(orderBy);
	ResultSet rs = desc.createResultSet(session, paramArray, 200);	   	  	  		
	return rs;
	}

  /**
   * Builds the condition for querySubmittedPlans(String). The terms keep their leading " and "
   * because they are appended after " IS_TEMPLATE ='S'". REC_NUMBER entries are written as
   * REC_NUM. Pairing depends on position: a REC_NUMBER entry at index 2, or any other entry at
   * index 5 or 7, is joined with the next entry by "or" when that entry's operator is ">=".
   */
  public ResultSet getFilteredPlans(Vector query)
    throws Exception
  {
    String condition = "";
    QueryData qdata = null;
    int i = 0;
    int first = 1;
	String opWhereClause = "";
	for(i=0;i<query.size();i++)
	{
		qdata = (QueryData)query.get(i);
		// Entries with a null operator add nothing, but they still count toward the positions used
		// for pairing.
		if(qdata.getIvOperator() != null)
		  if(qdata.getIvColumnName().equalsIgnoreCase("STATUS")){
		     // Each STATUS entry opens its own bracket of OR-ed codes. first stays 0 for the rest
		     // of the call.
		     StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
		     opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
	         while (labels.hasMoreElements()){
	            if(first == 0 && opWhereClause.indexOf(')') != -1){
	               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
	             }
	            first = 0;
	            opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
	           }
		}
		else 
	      if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER")){
	    	  trace.trace(4,new StringBuffer().append("queryData.getIvColumnName() ").append(qdata.getIvColumnName()).toString());
		      // The next entry is read before the position test, whether or not pairing happens,
		      // so a REC_NUMBER entry cannot be the last one in the vector.
		      QueryData query2Data = (QueryData)query.get(i+1);
		      String op = query2Data.getIvOperator();
			  trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
	         // REC_NUMBER "<=" a at index 2 followed by ">=" b gives " and (REC_NUM <= a or
	         // REC_NUM >= b) ".
	         if(i==2 && op!=null && op.equalsIgnoreCase(">="))  
			 {
				opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(" REC_NUM" ).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
				// This i++ together with the loop's own i++ skips the partner entry, which has
				// already been written.
				i++;  
			 }				
			 else
		      opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();		      
          }
		      
	else { 
		   trace.trace(4,new StringBuffer().append("query2Data.getIvColumnName() ").append(qdata.getIvColumnName()).toString());
		   // Every entry other than STATUS or REC_NUMBER reads its neighbour too, so the vector
		   // must hold an entry after each of them, or get(i+1) raises
		   // ArrayIndexOutOfBoundsException.
		   QueryData query2Data = (QueryData)query.get(i+1);
		   String op = query2Data.getIvOperator();
		   trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
		   if (!getVendor().equals("Oracle"))
		   {	
			   // At index 5 or 7 the pair uses each entry's own column name, so the entries at 5
			   // and 6 are joined whatever columns they hold.
			   if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
			   {
				 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append("'").append(getData(query2Data)).append("'").append(")").append(" ").toString();			
				 i++;  
			   }
			   else
		         opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
		   }
		   else
		   {  
			 // Oracle variant of the pairing. The values are left bare because getData returns a
			 // TO_DATE expression for times.
			 if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
			 {
			  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
			  i++;  
			 }
			 else
            opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
		   }		   
		  }
		}
	condition = opWhereClause;
	// querySubmittedPlans(String) puts " IS_TEMPLATE ='S'" in front of the condition, which is why
	// the leading " and " is kept here.
	ResultSet rs = querySubmittedPlans(condition);
    return rs;
  }

  /**
   * Same positional rules as getFilteredPlans(Vector), with two differences: recursion terms use
   * REC_NUMBER, and the clause is run through internalQueryActivityStatus on V_ACT_STATUS.
   */
  public ResultSet getFilteredActivities(Vector query)
    throws Exception
  {
    String condition = "";
    QueryData qdata = null;
    int i = 0;
    int first = 1;
	String opWhereClause = "";
	for(i=0;i<query.size();i++)
	{
		qdata = (QueryData)query.get(i);
		if(qdata.getIvOperator() != null)
		  if(qdata.getIvColumnName().equalsIgnoreCase("STATUS")){
		     StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
		     opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
	         while (labels.hasMoreElements()){
	            if(first == 0 && opWhereClause.indexOf(')') != -1){
	               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
	             }
	            first = 0;
	            opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
	           }
		}
		else 
	      if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER")){
	    	  trace.trace(4,new StringBuffer().append("queryData.getIvColumnName() ").append(qdata.getIvColumnName()).toString());
		      // As in getFilteredPlans, the neighbour is read first, so a REC_NUMBER entry needs
		      // another entry after it.
		      QueryData query2Data = (QueryData)query.get(i+1);
		      String op = query2Data.getIvOperator();
			  trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
	         if(i==2 && op!=null && op.equalsIgnoreCase(">="))  
			 {
				opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("REC_NUMBER").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(" REC_NUMBER" ).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
				i++;  
			 }				
			 else
		      opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("REC_NUMBER").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();		      
          }
	else { 
			   QueryData query2Data = (QueryData)query.get(i+1);
			   String op = query2Data.getIvOperator();
			   trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
			   if (!getVendor().equals("Oracle"))
			   {	
				   if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
				   {
					 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append("'").append(getData(query2Data)).append("'").append(")").append(" ").toString();			
					 i++;  
				   }
				   else
			         opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
			   }
			   else
			   {  
				 if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
				 {
				  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
				  i++;  
				 }
				 else
	            opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
			   }		   
		  }
		}
	// No term was written when the clause is still empty. Skipping substring then avoids an
	// exception, and an empty clause goes to internalQueryActivityStatus.
	if (!opWhereClause.equalsIgnoreCase(""))
		  opWhereClause = opWhereClause.substring(4,opWhereClause.length());
	condition = opWhereClause;
	trace.trace(4,new StringBuffer().append("where clause for getFilteredActivitiesis ").append(condition).toString());
	ResultSet rs = internalQueryActivityStatus(condition);    
    return rs;
  }

  /**
   * Filters V_STATUS_TGT. NAME becomes TARGET_NAME, STATUS codes become OR groups, recursion
   * entries are written as REC_NUM, and the same positional pairing applies at index 2 and at
   * indexes 5 and 7.
   */
  public ResultSet getFilteredTargets(Vector query)
    throws Exception
  {
    QueryData qdata = null;
	int firstData = 1;
	String opWhereClause = "";
	int i = 0;
	trace.trace(4, "Entering getFilteredTargets");
	for(i=0;i<query.size();i++)
	{
		qdata = (QueryData) query.get(i);
		if (qdata.getIvOperator()!=null) 
		{
		// NAME is checked before STATUS here. Both compare the column name without regard to case.
		if(qdata.getIvColumnName().equalsIgnoreCase("NAME"))
	    	 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("TARGET_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
	     else 
		     if(qdata.getIvColumnName().equalsIgnoreCase("STATUS")){
		           StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
		           opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
		           while (labels.hasMoreElements()){
				    if(firstData == 0 && opWhereClause.indexOf(')') != -1){
		               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
		             }
		             opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
		             firstData = 0;
		      	}
	              // firstData goes back to 1 after each STATUS entry, so the first code of the
	              // next STATUS entry is not joined to the group before it.
	              firstData = 1;
	        }
	    	else if(qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER")){
	    	  trace.trace(4,new StringBuffer().append("queryData.getIvColumnName() ").append(qdata.getIvColumnName()).toString());
		      // The next entry is read whether or not pairing happens, so a REC_NUMBER entry needs
		      // a following entry.
		      QueryData query2Data = (QueryData)query.get(i+1);
		      String op = query2Data.getIvOperator();
			  trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
	         if(i==2 && op!=null && op.equalsIgnoreCase(">="))  
			 {
				opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(" REC_NUM" ).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
				i++;  
			 }				
			 else
		      opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();		      
          }
	    	else { 
			   QueryData query2Data = (QueryData)query.get(i+1);
			   String op = query2Data.getIvOperator();
			   trace.trace(4,new StringBuffer().append("op = ").append(op).append("i= ").append(i).toString());
			   if (!getVendor().equals("Oracle"))
			   {	
				   if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
				   {
					 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append("'").append(getData(query2Data)).append("'").append(")").append(" ").toString();			
					 i++;  
				   }
				   else
			         opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
			   }
			   else
			   {  
				 if((i==5 || i==7) && op!=null && op.equalsIgnoreCase(">="))  
				 {
				  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(" or ").append(query2Data.getIvColumnName()).append(" ").append(query2Data.getIvOperator()).append(" ").append(getData(query2Data)).append(")").append(" ").toString();			
				  i++;  
				 }
				 else
	            opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).toString();
			   }		   
		    }
		}
	}	 
	if (!opWhereClause.equalsIgnoreCase(""))
		opWhereClause = opWhereClause.substring(4,opWhereClause.length());
	trace.trace(4,new StringBuffer().append(" getFilteredTargets where clause is :").append(opWhereClause).toString());
	// Uses the stripped clause as is, so with no terms an empty clause is sent to V_STATUS_TGT.
	ResultSet finalRs= internalQueryTargetStatus(opWhereClause);
    return finalRs;
  }

/**
 * Runs a condition against V_STATUS_TGT with V_STATUS_TGT_COLUMNS. getFilteredTargets is its
 * caller.
 */
private ResultSet internalQueryTargetStatus(String condition) throws Exception {
	QueryTableDescription desc = null;
	trace.trace(4, "Getting targets ");   
	desc = new QueryTableDescription("planner", "V_STATUS_TGT", V_STATUS_TGT_COLUMNS);
	QueryParameters paramArray = new QueryParameters(condition);
	ResultSet rs = desc.createResultSet(session, paramArray, 200);	   	  	  		
	return rs;

}

/**
 * Filters V_STATUS_FILTER. The data of query entry 9 decides the columns: "P" selects PLAN_STATUS,
 * PLAN_REC_NUM, PLAN_COMPL_TIME, PLAN_START_TIME and PLAN_<column>, and "A" selects
 * ACTIVITY_STATUS, ACT_REC_NUM, ACT_COMPL_TIME, ACT_START_TIME and ACTIVITY_<column>.
 * getQueryForGUI puts PARAM at index 9, and the vector must hold at least ten entries. Sorting
 * comes from the static fields of ApfTreeTableModel.
 */
public ResultSet GetFilteredPlansAndActivities(Vector query)
	throws Exception
	{
	    String condition = "";
	    QueryData qdata = null;
		int firstData = 1;
		String opWhereClause = "";
		int i = 0;
		boolean flagREC_NUM = false;
		boolean flagComplT = false;
		boolean flagStartT = false;
		for(i=0;i<query.size();i++)
		{
			qdata = (QueryData) query.get(i);
			 // Null entries and null operators are skipped. Entry 9 is still read for every other
			 // entry, whatever its own state.
			 if (qdata != null && qdata.getIvOperator()!=null)	
				 if(qdata.getIvColumnName().equalsIgnoreCase("STATUS"))	 		 
				 {
				           // The codes form one OR group, written against PLAN_STATUS or
				           // ACTIVITY_STATUS depending on entry 9.
				           StringTokenizer labels = new StringTokenizer(qdata.getIvData(), ":");
				           opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").toString();
				           while (labels.hasMoreElements())
				           {
				             if(firstData == 0 && opWhereClause.indexOf(')') != -1)
				             {
				               String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
				               opWhereClause = new StringBuffer().append(tempStr).append(" ").append("or").toString();
				             }
				             firstData = 0; 
				             // firstData is set once per call and not reset between STATUS
				             // entries.
				             if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
				              opWhereClause = new StringBuffer().append(opWhereClause).append(" PLAN_STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();
				             else 
				             if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("A")) 
				            		 opWhereClause = new StringBuffer().append(opWhereClause).append(" ACTIVITY_STATUS").append(" = ").append(labels.nextToken()).append(" ").append(")").toString();	 
				          }  
				 } 
				 else 
				 if (qdata.getIvColumnName().equalsIgnoreCase("MIN_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("MAX_REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("REC_NUM") || qdata.getIvColumnName().equalsIgnoreCase("REC_NUMBER")) 
				 {
					// Recursion entries merge into one bracket as in queryFilteredTargets, on
					// PLAN_REC_NUM for "P" and on ACT_REC_NUM for "A". The flag is set after
					// either branch.
					if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
					{   
	                  if(qdata.getIvOperator().equals(">=") && flagREC_NUM)
	                  {
		                String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		                opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("PLAN_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	                  }
	                  else
	                  if(flagREC_NUM)
	                  {
		            	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
		                opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("PLAN_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	                  }
	                  else
					  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("PLAN_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				    }
					else
					{
					  if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("A"))
					  {
	                	 if(qdata.getIvOperator().equals(">=") && flagREC_NUM)
		                 {
		                	  String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		                      opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		                 }
		                 else
		                 if(flagREC_NUM)
		                 {
		            	   String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);  
		                   opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		                 }
		                 else
		                 opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_REC_NUM").append(" ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
					  }	 
					}	
	              	flagREC_NUM = true;
				 }
				 else
				 if(qdata.getIvColumnName().equalsIgnoreCase("COMPLETION_TIME") || qdata.getIvColumnName().equalsIgnoreCase("MAX_COMPLETED")  || qdata.getIvColumnName().equalsIgnoreCase("MIN_COMPLETED"))
		         {	
					  // COMPLETION_TIME, MAX_COMPLETED and MIN_COMPLETED all map onto one column
					  // and share flagComplT. For a non-Oracle plan filter, MIN_COMPLETED ">=" x
					  // followed by MAX_COMPLETED "<=" y gives " and (PLAN_COMPL_TIME >= 'x' and
					  // PLAN_COMPL_TIME <= 'y')". For other vendors, any data value other than "P"
					  // takes the ACT_COMPL_TIME branch.
					  if (!getVendor().equals("Oracle"))
					  {
						  if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
						  {	   
						    if (qdata.getIvOperator().equals(">=") && flagComplT) 
					        {
						       String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
					           opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					        } 
					       else 
					        {	
					           if(flagComplT)
					            {
						           String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
					               opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
						        }
							   else	
					           opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					        }
						  } 
						 else
						 {	 	    
						     if (qdata.getIvOperator().equals(">=") && flagComplT) 
						        {
							       String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
							       opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
		                        } 
		                    else 
		                       {	
		                          if(flagComplT)
		                          {
							        String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		                            opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
		                          }
		                        else		                           
		                          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
		                       }				    		  
						  }
					  }
					  else
					  {
						if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
					     {	  
							if (qdata.getIvOperator().equals(">=") && flagComplT) 
						     {
							      String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
                                  opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
						      } 
					        else 
						      {	
						           if(flagComplT)
						            {
							           String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
						               opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
							        }
								else	
						          opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("PLAN_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
						      }
						    		  
						  }
						  else
						  {
							   if (qdata.getIvOperator().equals(">=") && flagComplT) 
	                            {
		                           String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	                               opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
				                } 
				                else 
				               {	
		                           if(flagComplT)
		                          {
								      String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		                              opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
		                            }
	                            else 	                             
	                              opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_COMPL_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
	                            }
			                  }
					  }
	               // The flag is set after any completion entry, so the next one reopens this
	               // bracket.
	               flagComplT = true;					  
				 }
		          else
					  if(qdata.getIvColumnName().equalsIgnoreCase("START_TIME") || qdata.getIvColumnName().equalsIgnoreCase("MAX_STARTED")  || qdata.getIvColumnName().equalsIgnoreCase("MIN_STARTED"))	
				        {
					   	  // START_TIME, MAX_STARTED and MIN_STARTED map onto PLAN_START_TIME or
					   	  // ACT_START_TIME and merge through flagStartT, in the same way as the
					   	  // completion group.
					   	  if (!getVendor().equals("Oracle"))
						  {
					   		 if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
							   {
					   			 if (qdata.getIvOperator().equals(">=") && flagStartT) 
						         {
					   				 String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
						             opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
						         } 
						          else 
						          {	
						             if(flagStartT)
						             {
							           String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
						               opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
						             }
							   	  else 	
						             opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
					              }
							   } 
							 else 
							 {	  
								 if (qdata.getIvOperator().equals(">=") && flagStartT) 
						         {
									String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
								    opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
						         } 
						        else 
							    {	
                                  if(flagStartT)
							      {
							       String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	                               opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString();
	                              }
							     else
	                             opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").append(")").toString(); 
							  }		  
					      }
						  }
						  else
					      {	 
						    if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
						    {	
						      if (qdata.getIvOperator().equals(">=") && flagStartT) 
							  {
	                            String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	                            opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
							  } 
							  else 
							  {	
							   if (flagStartT)
							   {
							    	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
	                                opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
							   }
							   else
							   opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("PLAN_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
							  }
						    }
						    else 
						    {	      
						      if (qdata.getIvOperator().equals(">=") && flagStartT) 
							   {
						         String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
						         opWhereClause = new StringBuffer().append(tempStr).append(" or ").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();  
							   }
							   else 
							   {	
							    if (flagStartT)
							    {
							    	String tempStr = opWhereClause.substring(0, opWhereClause.length() - 1);
		                            opWhereClause = new StringBuffer().append(tempStr).append(" and ").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();  
							    }
							    else
							      opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("(").append("ACT_START_TIME ").append(qdata.getIvOperator()).append(" ").append(getData(qdata)).append(")").toString();
							   }
						    }				    		  
					      }
	                   // The flag is set after any start entry, so the next one reopens this
	                   // bracket.
	                   flagStartT = true;
				      }
					  else
					  {
						  // Any other column gets a PLAN_ or ACTIVITY_ prefix and a quoted value,
						  // so NAME becomes PLAN_NAME or ACTIVITY_NAME.
						  if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("P"))
							  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("PLAN_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
						  else
						  if (((QueryData)query.get(9)).getIvData().equalsIgnoreCase("A"))
							  opWhereClause = new StringBuffer().append(opWhereClause).append(" and ").append("ACTIVITY_").append(qdata.getIvColumnName()).append(" ").append(qdata.getIvOperator()).append(" ").append("'").append(getData(qdata)).append("'").toString();
					  }
		  }
		String t1 = " order by ";  
		String t2 = null; 
	    String direction = " asc ";
	    // isAsc and field are static members of ApfTreeTableModel, read at the moment the query is
	    // built.
	    if (ApfTreeTableModel.isAsc == false)
	    	direction=" desc ";
	    // COMPLETION_TIME is rewritten inside ApfTreeTableModel.field itself, so later readers of
	    // that shared field see COMPL_TIME. The new name matches the PLAN_COMPL_TIME column used
	    // above.
	    if (ApfTreeTableModel.field.equals("COMPLETION_TIME"))
	    	ApfTreeTableModel.field = "COMPL_TIME";
	    // The sort always uses the PLAN_ form of the field, whether the filter targets plans or
	    // activities.
	    t2= "PLAN_"+ApfTreeTableModel.field+direction;
		// With field START_TIME and isAsc false this gives "<terms> order by PLAN_START_TIME desc
		// ,V_STATUS_FILTER.PLAN_ID, V_STATUS_FILTER.PLAN_REC_NUM, V_STATUS_FILTER.ACTIVITY_ID".
		// substring(4) needs at least one term.
		condition = new StringBuffer().append(opWhereClause.substring(4,opWhereClause.length())).append(t1).append(t2).append(",").append("V_STATUS_FILTER.PLAN_ID, V_STATUS_FILTER.PLAN_REC_NUM, V_STATUS_FILTER.ACTIVITY_ID").toString();
		trace.trace(4,new StringBuffer().append("GetFilteredPlansAndActivities where clause is :").append(condition).toString());
		ResultSet finalRs= internalQueryPlansActivitiesFilterStatusView(condition);
	    return finalRs;
  }

  
/**
 * Runs a condition against V_STATUS_FILTER with V_STATUS_FILTER_COLUMNS.
 * GetFilteredPlansAndActivities is its caller.
 */
private ResultSet internalQueryPlansActivitiesFilterStatusView(String condition)
    throws Exception
{
	QueryTableDescription desc = null; 
	trace.trace(4, "Getting data ");   
	 desc = new QueryTableDescription("planner", "V_STATUS_FILTER", V_STATUS_FILTER_COLUMNS);
	QueryParameters paramArray = new QueryParameters(condition);
	ResultSet rs = desc.createResultSet(session, paramArray, 200);	   	  	  		
	return rs;
}
  
  /**
   * condition goes directly after " IS_TEMPLATE ='S'", so it must be empty or begin with " and ".
   * Unlike querySubmittedPlans(), no ORDER BY is added.
   */
  public ResultSet querySubmittedPlans(String condition)
    throws Exception
  {
    return internalQueryPlanStatus(new StringBuffer().append(" IS_TEMPLATE ='S'").append(condition).toString());
  }

  /**
   * Expects values shaped like "(>=,5)" and returns the text between the first character and the
   * first comma, here ">=". A value without a comma raises StringIndexOutOfBoundsException.
   */
  private String getFilterOperator(String value)
  {
    return value.substring(1, value.indexOf(','));
  }
  
  /**
   * Returns everything after the first comma except the last character, so "(>=,5)" gives "5" and
   * "(=,a,b)" gives "a,b".
   */
  private String getFilterData(String value)
  {
    return value.substring(value.indexOf(',') + 1, value.length() - 1);
  }
  
  /**
   * Each key is a column name whose value is "(op,data)", and each entry becomes " and key op
   * 'data'". The data is quoted as extracted, without getData. Hashtable order is arbitrary, but
   * the terms are all ANDed, so the order does not change the result.
   */
  public ResultSet getFilteredPlans(Hashtable values)
    throws Exception
  {
    String condition = "";
    Enumeration filter = values.keys();
    String key = null;
    while(filter.hasMoreElements()) 
    {
      key = (String)filter.nextElement();
      // The key STATUS with value "(=,3)" gives " and STATUS = '3'".
      condition = new StringBuffer().append(condition).append(" and ").append(key).append(" ").append(getFilterOperator((String)values.get(key))).append(" ").append("'").append(getFilterData((String)values.get(key))).append("'").toString();
    }
    ResultSet rs = querySubmittedPlans(condition);
    
    return rs;
  }
  
  /**
   * Builds one label for each query the user saved, in row order.
   */
  public Vector getQueries(String userId)
    throws Exception
  {
    ResultSet queryPlanInfo = getQuery(null, userId);
    Vector choices = new Vector();
    String currentQuery = null;
    
    while(queryPlanInfo.next()) 
    {
      // Any non-null DEFAULT_FILTER marks the label, not only 'Y'. A query named nightly with the
      // flag set shows as "nightly (Default Filter)".
      currentQuery = new StringBuffer().append(queryPlanInfo.getString("QUERY_NAME")).append(queryPlanInfo.getString("DEFAULT_FILTER") != null ? " (Default Filter)" : "").toString();
      choices.add(currentQuery);
    }

    return choices;
  }
  
  /**
   * Reads the saved query rows into a QueryModel. Each row adds eleven QueryData entries in a
   * fixed order, from QUERY_NAME at index 0 to DEFAULT_FILTER at index 10. A null queryName loads
   * all of the user's rows, one after another, into the same vector. With no rows, the model gets
   * the caller's user and an empty vector.
   */
  public QueryModel getQueryForGUI(String queryName, String user)
    throws Exception
  {
    QueryTableDescription desc = null;
    String keyWhereClause = null;
    trace.trace(4, "Getting query layout");
       
    desc = new QueryTableDescription("planner", "USER_PARAMETER", USER_PARAMETER_COLUMN);
    // The query name goes through DBInterface.prepareStringForQuery; user is inserted as given.
    if(queryName != null)
      keyWhereClause = new StringBuffer().append(" PRINCIPLE ='").append(user).append("'").append(" and ").append(" QUERY_NAME ").append("=").append("'").append(DBInterface.prepareStringForQuery(queryName)).append("'").toString();
    else
      keyWhereClause = new StringBuffer().append(" PRINCIPLE ='").append(user).append("'").toString();
    
    trace.trace(4, new StringBuffer().append("getQueryForGUI where clause is :").append(keyWhereClause).toString());
    
    QueryParameters paramArray = new QueryParameters(keyWhereClause);
    ResultSet queryPlanInfo = desc.createResultSet(session, paramArray, 200);
    QueryModel queryToReturn = null;
    Vector fldValues = new Vector();
   
    while(queryPlanInfo.next()) {
      // user is replaced on each row, so the model carries the PRINCIPLE of the last row read.
      user = queryPlanInfo.getString("PRINCIPLE");
      // This order sets the positions: PARAM lands at index 9, the entry
      // GetFilteredPlansAndActivities reads, and MIN_STARTED and MIN_COMPLETED land at 5 and 7.
      fldValues.add(new QueryData("QUERY_NAME", queryPlanInfo.getString("QUERY_NAME")));
      fldValues.add(new QueryData("NAME", queryPlanInfo.getString("NAME")));
      fldValues.add(new QueryData("MIN_REC_NUM", queryPlanInfo.getString("MIN_REC_NUM")));
      fldValues.add(new QueryData("MAX_REC_NUM", queryPlanInfo.getString("MAX_REC_NUM")));
      fldValues.add(new QueryData("STATUS", queryPlanInfo.getString("STATUS")));
      fldValues.add(new QueryData("MIN_STARTED", queryPlanInfo.getString("MIN_STARTED")));
      fldValues.add(new QueryData("MAX_STARTED", queryPlanInfo.getString("MAX_STARTED")));
      fldValues.add(new QueryData("MIN_COMPLETED", queryPlanInfo.getString("MIN_COMPLETED")));
      fldValues.add(new QueryData("MAX_COMPLETED", queryPlanInfo.getString("MAX_COMPLETED")));
      fldValues.add(new QueryData("PARAM", queryPlanInfo.getString("PARAM")));
      fldValues.add(new QueryData("DEFAULT_FILTER", queryPlanInfo.getString("DEFAULT_FILTER")));
    }
    queryToReturn = new QueryModel(user, fldValues, 0);
    
    return queryToReturn;
  }
  
  /**
   * Uses the same key clause as getQueryForGUI but returns the raw rows. A null queryName returns
   * all of the user's queries, which is how getQueries uses it.
   */
  public ResultSet getQuery(String queryName, String user)
    throws Exception
  {
    QueryTableDescription desc = null;
    String keyWhereClause = null;
    trace.trace(4, "Getting query layout");
    
    desc = new QueryTableDescription("planner", "USER_PARAMETER", USER_PARAMETER_COLUMN);
    if(queryName != null)
      keyWhereClause = new StringBuffer().append(" PRINCIPLE ='").append(user).append("'").append(" and ").append(" QUERY_NAME ").append("=").append("'").append(DBInterface.prepareStringForQuery(queryName)).append("'").toString();
    else
      keyWhereClause = new StringBuffer().append(" PRINCIPLE ='").append(user).append("'").toString();
    
    trace.trace(4, new StringBuffer().append("getQuery where clause is :").append(keyWhereClause).toString());

    QueryParameters paramArray = new QueryParameters(keyWhereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
  
    return rs;
  }
  
  /**
   * Returns the ACT_PLAN_COLUMNS row of one plan.
   */
  public ResultSet getPlan(String planId)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Get plan from repository");
    
    desc = new QueryTableDescription("planner", "ACTIVITY_PLAN", ACT_PLAN_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    trace.trace(4, new StringBuffer().append("getgPlan wehere Clause is ").append(whereClause).toString());
    ResultSet rs = desc.createResultSet(session, paramArray, 200);   
    
    return rs;
  }
  
  /**
   * Looks up the error level mapped to an application type and return code. The result is -1 when
   * no row matches and also after any Throwable, which is traced at level 2.
   */
  public int queryApplicationErrorLevel(String applId, int retCode)
  {
    int errlevel = -1;
    trace.trace(4, new StringBuffer().append("Getting Application error level for retcode ").append(retCode).append(" appl id: ").append(applId).toString());
    
    QueryTableDescription desc = null;
    
    desc = new QueryTableDescription("planner", "APPL_ERRLEV", APPL_RC_ERRLEV);
    String whereClause = new StringBuffer().append(" APPLICATION_TYPE ='").append(applId).append("'").append(" and ").append(" RET_CODE ").append("=").append(retCode).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    
    try {
      ResultSet rs = desc.createResultSet(session, paramArray, 200);
      // Only the first matching row is read.
      if(rs.next() == true)
        errlevel = rs.getInt("ERROR_LEVEL");
    }
    catch(Throwable thr) {
      trace.trace(2, new StringBuffer().append("Failed to get retcode - errlevel mapping : ").append(thr.toString()).toString());
    }
    
    return errlevel;
  }
  
  /**
   * A null applId drops the type test and a filter of -1 drops the level test; with both, the
   * clause is empty. ("app", 2) gives " APPLICATION_TYPE ='app' and  ERROR_LEVEL =2".
   */
  public ResultSet queryApplicationErrorMappings(String applId, int filter)
    throws Exception
  {
    int errlevel = -1;
    trace.trace(4, "Getting Application error level mappings.");
    
    QueryTableDescription desc = null;
    
    desc = new QueryTableDescription("planner", "APPL_ERRLEV", APPL_RC_ERRLEV);
    String whereClause = "";
    
    String and = "";
    
    // and is set only when the type test exists, so a level-only clause does not start with a
    // dangling "and".
    if(applId != null) {
      whereClause = new StringBuffer().append(" APPLICATION_TYPE ='").append(applId).append("'").toString();
      and = " and ";
    }
    if(filter != -1)
      whereClause = new StringBuffer().append(whereClause).append(and).append(" ERROR_LEVEL ").append("=").append(filter).toString();
    
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);	
    
    return rs;
  }
  
  /**
   * Returns the V_ACT_ST rows of one plan instance.
   */
  public ResultSet queryActivityByStatus(String plan_id, int rec_num) throws Exception {
    QueryTableDescription desc = null; 
    String whereClause = null;         
    trace.trace(4, "Getting activity count grouped by status.");     
    desc = new QueryTableDescription("planner", "V_ACT_ST", V_ACT_ST_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Adds the gateway label to the instance test and delegates to the one-string overload, which
   * appends the ORDER BY.
   */
  public ResultSet queryTargetStatusByGateway(String planId, int actId, int recNum, String gatewayLabel) 
    throws Exception
  {
    return queryTargetStatusByGateway(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" GATEWAY_LABEL ").append("=").append("'").append(gatewayLabel).append("'").toString());
  }
  	
  /**
   * Depot counterpart of the gateway overload above: adds the depot label and delegates to the
   * one-string overload, which appends the depot ORDER BY.
   */
  public ResultSet queryTargetStatusByDepot(String planId, int actId, int recNum, String depotLabel)
    throws Exception
  {
    return queryTargetStatusByDepot(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" DEPOT_LABEL ").append("=").append("'").append(depotLabel).append("'").toString());
  }

  /**
   * Appends ORDER BY PLAN_ID, REC_NUMBER, ACTIVITY_ID, GATEWAY_LABEL, so whereClause must not
   * carry its own. The rows come from V_TGT_ACT_GW_ST.
   */
  public ResultSet queryTargetStatusByGateway(String whereClause) throws Exception {
    QueryTableDescription desc = null; 
    String order = " ORDER BY PLAN_ID, REC_NUMBER, ACTIVITY_ID, GATEWAY_LABEL ";               
    trace.trace(4, "Getting targets count grouped by act./gateway/state.");     
    desc = new QueryTableDescription("planner", "V_TGT_ACT_GW_ST", V_TGT_ACT_GW_ST_COLUMNS);
    whereClause = new StringBuffer().append(whereClause).append(order).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  /**
   * Same as the gateway version, on V_TGT_ACT_DEP_ST with DEPOT_LABEL as the last sort key.
   */
  public ResultSet queryTargetStatusByDepot(String whereClause) throws Exception {
    QueryTableDescription desc = null; 
    String order = " ORDER BY PLAN_ID, REC_NUMBER, ACTIVITY_ID, DEPOT_LABEL ";               
    trace.trace(4, "Getting targets count grouped by act./depot/state.");     
    desc = new QueryTableDescription("planner", "V_TGT_ACT_DEP_ST", V_TGT_ACT_DEP_ST_COLUMNS);
    whereClause = new StringBuffer().append(whereClause).append(order).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Finds the V_ACT_STATUS row of the activity with this NAME in the plan instance.
   */
  public ResultSet getActivityId(String planId, int recNum, String activityName) 
                                 throws Exception
  {
   return internalQueryActivityStatus(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" NAME ").append("=").append("'").append(activityName).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString());
  }
  
  /**
   * Matches the NAME column of V_PLAN_STATUS against the first argument, together with REC_NUM.
   */
  public ResultSet getPlanId(String planId, int recNum) 
                             throws Exception
  {
   return internalQueryPlanStatus(new StringBuffer().append(" NAME ='").append(planId).append("'").append(" and ").append(" REC_NUM ").append("=").append(recNum).toString());
  }

  /**
   * Maps each ACTIVITY_ID, as an Integer, to a Position made from X_COORD and Y_COORD for this
   * plan and user. A repeated ACTIVITY_ID keeps the row read last.
   */
  public Hashtable getActivityLayout(String planId, String user)
    throws Exception
  {
    Hashtable activities = new Hashtable();
    ResultSet rs = queryActivityLayout(planId, user);
    
    while(rs.next()) 
      activities.put(new Integer(rs.getInt("ACTIVITY_ID")), new Position(rs.getInt("X_COORD"), rs.getInt("Y_COORD")));
    return activities;
  }
  
  /**
   * Reads the ACT_LAYOUT rows for one plan and one user.
   */
  private ResultSet queryActivityLayout(String planId, String user) throws Exception {
    QueryTableDescription desc = null;
    String keyWhereClause = null;
    trace.trace(4, "Getting activity layout");
    
    desc = new QueryTableDescription("planner", "ACT_LAYOUT", ACT_LAYOUT_COLUMNS);
    keyWhereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" USER_ID ").append("=").append("'").append(user).append("'").toString();
    QueryParameters paramArray = new QueryParameters(keyWhereClause);
    ResultSet activityLayout = desc.createResultSet(session, paramArray, 200);    
    
    return activityLayout;
  }
  
  /**
   * Returns the APPL_OPERATION rows for one application type.
   */
  public ResultSet getPlugin(String application)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting application");
    
    desc = new QueryTableDescription("planner", "APPL_OPERATION", ACT_APPL_OPERATION);
    whereClause = new StringBuffer().append(" APPLICATION_TYPE ='").append(application).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * The parameters come as (planId, actId, recNum), while the clause tests REC_NUMBER before
   * ACTIVITY_ID.
   */
  public ResultSet queryActivityStatusExById(String planId, int actId, int recNum)
    throws Exception
  {

	return internalQueryActivityStatusEx(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).toString());
  }
  
  /**
   * Returns all activities of one plan instance from V_ACT_STATUS_EX.
   */
  public ResultSet queryActivityStatusExById(String planId, int recNum)
  throws Exception
{
	return internalQueryActivityStatusEx(new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString());
}

  /**
   * Returns the target specifications of an activity for one SPEC_USE character, ordered by
   * SPEC_NUM.
   */
  public ResultSet getActivityTargetsSpec(String planId, int actId, char use)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting activity target specification");
    
    desc = new QueryTableDescription("planner", "ACT_TARGET_SPEC", ACT_TGT_SPEC_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" SPEC_USE ").append("=").append("'").append(use).append("'").append(" order by ").append("SPEC_NUM").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  /**
   * Joins EXECUTION_WINDOW with ACT_PLAN_STATUS and applies the retr status selection described at
   * getAllVariables.
   */
  public ResultSet queryAllExecutionWindows(boolean retr) throws Exception {
	  trace.trace(4, ">>> queryAllExecutionWindows");
	  QueryTableDescription desc = null; 
	  String whereClause = null;         
	  desc = new QueryTableDescription("planner", "EXECUTION_WINDOW, ACT_PLAN_STATUS", EXEC_WINDOW_COLUMNS_EX);
	  String aux=" ACT_PLAN_STATUS.PLAN_ID = EXECUTION_WINDOW.PLAN_ID and (ACT_PLAN_STATUS.STATUS ";
	  if (retr == true)
		aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
	  else
		aux=aux+" in (0, 1, 5, 2, 8)";
	 whereClause = aux+new StringBuffer().append(")").toString();	   	  	  		
	   	  QueryParameters paramArray = new QueryParameters(whereClause);
	   	  ResultSet rs = desc.createResultSet(session, paramArray, 200);
	   	  trace.trace(4, "<<< queryAllExecutionWindows");
	   	  return rs;  	
  	}
  
  
  /**
   * Groups a plan's execution windows by activity id written as a string, for example "12". Each
   * activity gets one TimeConstraints, and windows are added to it in row order. A plan without
   * windows gives an empty table.
   */
  public Hashtable queryExecutionWindows(String planId)
    throws Exception
  {
    trace.trace(4, ">>> queryExecutionWindows");
    // 100 is only an initial capacity; the table grows past it.
    Hashtable <String, TimeConstraints> exec_windows = new Hashtable <String, TimeConstraints>(100);
    QueryTableDescription desc = null;
    String whereClause = null;
    
    desc = new QueryTableDescription("planner", "EXECUTION_WINDOW", EXEC_WINDOW_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    while (rs.next() == true) {
      String id = Integer.toString(rs.getInt("ACTIVITY_ID"));
      // The lookup-or-create step collects all of an activity's rows into one TimeConstraints.
      TimeConstraints action_exec_windows = exec_windows.get(id);
      if(action_exec_windows == null) 
      {
        action_exec_windows = new TimeConstraints();
        exec_windows.put(id, action_exec_windows);
      }
      // getTimestamp returns null for an SQL NULL, and that null is passed to ExecutionWindow as
      // is.
      Timestamp start = rs.getTimestamp("START_TIME");
      Timestamp end = rs.getTimestamp("END_TIME");
      ExecutionWindow ew = new ExecutionWindow(start, end);
      action_exec_windows.addWindow(ew);
    }
    trace.trace(4, ">>> queryExecutionWindows");
    return exec_windows;
  }
  
  /**
   * Returns one activity's window rows without grouping them.
   */
  public ResultSet queryExecutionWindows(String planId, int actId)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting execution windows");
    
    desc = new QueryTableDescription("planner", "EXECUTION_WINDOW", EXEC_WINDOW_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Joins ACT_PARAMETER with ACT_PLAN_STATUS and applies the retr status selection described at
   * getAllVariables.
   */
  public ResultSet getAllActivityParameters(boolean retr) throws Exception {
  trace.trace(4, ">>> getAllActivityParameters");
  QueryTableDescription desc = null; 
  String whereClause = null;         
  desc = new QueryTableDescription("planner", "ACT_PARAMETER,ACT_PLAN_STATUS", ACT_PARAMS_COLUMNS_EX);
  String aux=" ACT_PLAN_STATUS.PLAN_ID = ACT_PARAMETER.PLAN_ID and (ACT_PLAN_STATUS.STATUS ";
  if (retr == true)
	aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
  else
	aux=aux+" in (0, 1, 5, 2, 8)";
  whereClause = aux+new StringBuffer().append(")").toString();	   	  	  		
  QueryParameters paramArray = new QueryParameters(whereClause);
  ResultSet rs = desc.createResultSet(session, paramArray, 200);
  trace.trace(4, "<<< getAllActivityParameters");
  return rs;  	
	
  }  

  /**
   * Builds a two-level table for a plan: activity id string, then parameter name, then parameter
   * data.
   */
  public Hashtable getActivitiesParameters(String planId)
    throws Exception
  {
    Hashtable allParams = new Hashtable(1000);
    QueryTableDescription desc = null;
    String whereClause = null;
    
    desc = new QueryTableDescription("planner", "ACT_PARAMETER", ACT_PARAMS_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    while (rs.next() == true) {
      String id = Integer.toString(rs.getInt("ACTIVITY_ID"));
      // The inner table for an activity is created the first time one of its rows appears.
      Hashtable act_params = (Hashtable)allParams.get(id);
      if(act_params == null) {
        act_params = new Hashtable();
        allParams.put(id, act_params);
      }
      // A repeated parameter name keeps the row read last. A null name or null data raises
      // NullPointerException in Hashtable.put.
      act_params.put(rs.getString("PARAMETER_NAME"), rs.getString("PARAMETER_DATA"));
    }
    return allParams;
  }
  
  /**
   * Reads one activity's parameters into a name-to-data table, then returns whatever
   * DBInterface.reworkActivityParameters makes of it.
   */
  public Hashtable getActivityParameters(Activity act)
    throws Exception
  {
    Hashtable params = new Hashtable();
    ResultSet actParms = queryActivityParameters(act.getPlanID(), act.getActivityID());
    
    while(actParms.next()) 
      params.put(actParms.getString("PARAMETER_NAME"), actParms.getString("PARAMETER_DATA"));
    return DBInterface.reworkActivityParameters(params);
  }

  /**
   * Reads the ACT_PARAMETER rows of one activity.
   */
  private ResultSet queryActivityParameters(String planId, int actId)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting activity parameters");
    
    desc = new QueryTableDescription("planner", "ACT_PARAMETER", ACT_PARAMS_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  /**
   * Joins ACTIVITY with ACT_PLAN_STATUS and applies the retr status selection described at
   * getAllVariables.
   */
  public ResultSet getAllActivities(boolean retr) throws Exception {
  QueryTableDescription desc = null; 
  String whereClause = null;         
  trace.trace(4, ">>> getAllActivities");  
  desc = new QueryTableDescription("planner", "ACTIVITY, ACT_PLAN_STATUS", ACT_COLUMNS_EX);
  String aux=" ACT_PLAN_STATUS.PLAN_ID = ACTIVITY.PLAN_ID and (ACT_PLAN_STATUS.STATUS ";
  if (retr == true)
	aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
  else
	aux=aux+" in (0, 1, 5, 2, 8)";
  whereClause = aux+new StringBuffer().append(")").toString();	    	  	  		
  QueryParameters paramArray = new QueryParameters(whereClause);
  ResultSet rs = desc.createResultSet(session, paramArray, 200);
  trace.trace(4, "<<< getAllActivities");
  return rs;  	
  }
	
	
  /**
   * Returns the ACTIVITY rows of one plan.
   */
  public ResultSet getActivities(String planId)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting activities for plan");
    
    desc = new QueryTableDescription("planner", "ACTIVITY", ACT_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Returns the plan's target specifications for one SPEC_USE character, ordered by SPEC_NUM.
   */
  public ResultSet getPlanTargetSpec(String planId, char use)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, new StringBuffer().append("Get target specification for plan. Use is ").append(use).toString());
    
    desc = new QueryTableDescription("planner", "PLAN_TARGET_SPEC", PLAN_TGT_SPEC_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" SPEC_USE ").append("=").append("'").append(use).append("'").append(" order by ").append("SPEC_NUM").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * A null name leaves the clause empty. Like queryPlanLocks, queryActivityTarget and
   * queryPlanTarget, it passes true as the second QueryParameters argument.
   */
  public ResultSet queryPlanLocksByName(String name)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting list of locks");
    desc = new QueryTableDescription("planner", "PLAN_LOCKS", PLAN_LOCKS_COLUMN);
    whereClause = "";
    
    if(name != null)
      whereClause = new StringBuffer().append(whereClause).append(" NAME ='").append(DBInterface.prepareStringForQuery(name)).append("'").toString();
    
    QueryParameters paramArray = new QueryParameters(whereClause, true);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * A null planId leaves the clause empty; otherwise the locks of that plan are returned.
   */
  public ResultSet queryPlanLocks(String planId)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting list of locks");
    
    desc = new QueryTableDescription("planner", "PLAN_LOCKS", PLAN_LOCKS_COLUMN);
    whereClause = "";
    
    if(planId != null)
      whereClause = new StringBuffer().append(whereClause).append(" PLAN_ID ='").append(planId).append("'").toString();
    
    QueryParameters paramArray = new QueryParameters(whereClause, true);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
      
    return rs;
  }

  /**
   * Returns the ACTIVITY_TARGET rows for one activity and specification number.
   */
  public ResultSet queryActivityTarget(String planId, int actId, int specNum)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting list of targets addressed by activity");
    
    desc = new QueryTableDescription("planner", "ACTIVITY_TARGET", ACT_TARGET_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" SPEC_NUM ").append("=").append(specNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause, true);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  /**
   * Returns the V_TGT_ACT_ST rows for every activity of one plan instance.
   */
  public ResultSet queryTargetStatusByActivity(String planId, int recNum)
  throws Exception
  {
    QueryTableDescription desc = null; 
    String whereClause = null;         
    trace.trace(4, "Getting targets count grouped by state for given plan.");    
    desc = new QueryTableDescription("planner", "V_TGT_ACT_ST", V_TGT_ACT_ST_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Joins ACT_STATUS_TGT with ACT_PLAN_STATUS on plan id and recursion number, and applies the
   * retr status selection described at getAllVariables.
   */
  public ResultSet queryActiveTargetStatus(boolean retr) throws Exception {
  trace.trace(4, ">>> queryActiveTargetStatus");
  QueryTableDescription desc = null; 
  String whereClause = null;         
  desc = new QueryTableDescription("planner", "ACT_STATUS_TGT, ACT_PLAN_STATUS", V_TGT_ACT_ST_COLUMNS_EX);
  // The join compares ACT_STATUS_TGT.REC_NUMBER with ACT_PLAN_STATUS.REC_NUM, the two names the
  // tables use for the recursion number.
  String aux=" ACT_STATUS_TGT.PLAN_ID = ACT_PLAN_STATUS.PLAN_ID and ACT_STATUS_TGT.REC_NUMBER = ACT_PLAN_STATUS.REC_NUM and (ACT_PLAN_STATUS.STATUS ";
  if (retr == true)
	aux=aux+ " in (0, 1, 2, 8) or ( ACT_PLAN_STATUS.STATUS =5 and  ACT_PLAN_STATUS.PREV_STATUS !=0)";
  else
	aux=aux+" in (0, 1, 5, 2, 8)";
  // GROUP BY is written into the clause text after the closing bracket, so it follows the whole
  // condition. The columns in V_TGT_ACT_ST_COLUMNS_EX have to fit this grouping.
  whereClause = aux+new StringBuffer().append(") GROUP BY ACT_STATUS_TGT.PLAN_ID, ACT_STATUS_TGT.ACTIVITY_ID, ACT_STATUS_TGT.REC_NUMBER, ACT_STATUS_TGT.STATUS").toString();    	  	  		
  QueryParameters paramArray = new QueryParameters(whereClause);
  ResultSet rs = desc.createResultSet(session, paramArray, 200);
  trace.trace(4, ">>> queryActiveTargetStatus");
  return rs;  	
  }

  /**
   * Unlike the overload that takes a gateway label, this one adds no ORDER BY.
   */
  public ResultSet queryTargetStatusByGateway(String planId, int actId, int recNum) 
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;        
    trace.trace(4, "Getting targets count grouped by act./gateway/state.");    
    desc = new QueryTableDescription("planner", "V_TGT_ACT_GW_ST", V_TGT_ACT_GW_ST_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
  
    return rs;
  }

  /**
   * Depot counterpart of the overload above, also without ORDER BY.
   */
  public ResultSet queryTargetStatusByDepot(String planId, int actId, int recNum)
    throws Exception
  {
    QueryTableDescription desc = null;             
    String whereClause = null;      
    trace.trace(4, "Getting targets count grouped by act./depot/state.");    
    desc = new QueryTableDescription("planner", "V_TGT_ACT_DEP_ST", V_TGT_ACT_DEP_ST_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
  
    return rs;
  }
  
  /**
   * Selects an activity instance's targets whose TARGET_OID equals the literal "-----" and whose
   * STATUS is not 7.
   */
  public ResultSet queryUnknownTargets(String plan_id, int rec_num, int actid)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting unknown targets status info for activity instance");
    
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    // The status code 7 is written as an int literal, so the term reads " STATUS !=7".
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actid).append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).append(" and ").append(" TARGET_OID ").append("=").append("'").append("-----").append("'").append(" and ").append(" STATUS ").append("!=").append(7).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Returns the PLAN_TARGET rows for one plan and specification number.
   */
  public ResultSet queryPlanTarget(String planId, int specNum)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting list of targets addressed by plan");
    
    desc = new QueryTableDescription("planner", "PLAN_TARGET", PLAN_TARGET_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" SPEC_NUM ").append("=").append(specNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause, true);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Sends an empty clause with false as the second QueryParameters argument.
   */
  public ResultSet queryPlugins()
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting plugins information");
    
    desc = new QueryTableDescription("planner", "APPL_OPERATION", ACT_APPL_OPERATION);
    whereClause = "";
    QueryParameters paramArray = new QueryParameters(whereClause, false);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Same empty-clause form as queryPlugins, on PLUGIN_FILE_INFO.
   */
  public ResultSet queryPluginFileInfo()
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    trace.trace(4, "Getting plugin file information");
    
    desc = new QueryTableDescription("planner", "PLUGIN_FILE_INFO", PLUGIN_FILE_INFO_COLUMNS);
    whereClause = "";
    QueryParameters paramArray = new QueryParameters(whereClause, false);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Runs the caller's clause on ACT_STATUS_TGT. A null column list falls back to
   * ACT_STAT_TGT_COLUMNS, but an empty non-null array is used as given.
   */
  public ResultSet queryTargetStatus(String whereClause, ColumnType queryColumns[])
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting target status");

    if(queryColumns != null)
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", queryColumns);
    else
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    trace.trace(4, new StringBuffer().append("queryTargetStatus where :").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);	
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;
  }
  
  /**
   * Returns targets of activity actcurid in status 0, 9 or 5 whose names have no row at all under
   * activity actprevid in the same plan instance. The previous activity comes first in the
   * parameter list here but second in queryCommonTrgListTargets.
   */
  public ResultSet queryUniqueTrgListTargets(String planId, int recNum, int actprevid, int actcurid) throws Exception {
          QueryTableDescription desc = null;
          String whereClause = null;
          trace.trace(4, "Getting Unique targets ");
          desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_INFO_COLUMNS);
          // The NOT IN subquery repeats the plan and recursion tests so that it compares against
          // the same instance only.
          whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append("in").append("(").append(0).append(", ").append(9).append(", ").append(5).append(")").append(" and ").append(" ACTIVITY_ID ").append("=").append(actcurid).append(" and ").append(" TARGET_NAME ").append(" NOT IN ").append("(").append("SELECT TARGET_NAME FROM ACT_STATUS_TGT WHERE ACTIVITY_ID ").append("=").append(actprevid).append(" and ").append(" PLAN_ID ").append("=").append("'").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(")").toString();    
          trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
          QueryParameters paramArray = new QueryParameters(whereClause);
          ResultSet rs = desc.createResultSet(session, paramArray, 200);
          return rs;
  
  }

  /**
   * Counts targets of activity actcurid whose status is not 7, 6, 3 or 4. Unlike tgtActCount,
   * errors propagate to the caller. The result is 0 when no row is returned.
   */
  public int queryNotFinalTrgListCount(String planId, int recNum, int actcurid) throws Exception {
          QueryTableDescription desc = null;
          int count = 0;
          String whereClause = null;
          trace.trace(4, "Getting the number of targets in the final statuses");
          // The column expression also serves as the name the count is read back under.
          ColumnType queryColumns[] = new ColumnType[] {
                  ColumnType.newLong("COUNT(TARGET_OID) TARGET_OID")
          };
          desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", queryColumns);
          whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append(" NOT IN ").append("(").append(7).append(", ").append(6).append(", ").append(3).append(", ").append(4).append(")").append(" and ").append(" ACTIVITY_ID ").append("=").append(actcurid).toString();      
          trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
          QueryParameters paramArray = new QueryParameters(whereClause);
          ResultSet rs = desc.createResultSet(session, paramArray, 200);
          if(rs.next() == true) {
                  count = rs.getInt("COUNT(TARGET_OID) TARGET_OID");
                  trace.trace(4, new StringBuffer().append("Number of final statuses targets =").append(count).toString());
          }
        return count;
  }

  /**
   * Returns targets of activity actcurid in status 7, 6, 3 or 4 whose names appear under activity
   * actprevid in status 0, 9 or 5. Note the parameter order (actcurid, actprevid).
   */
  public ResultSet queryCommonTrgListTargets(String planId, int recNum, int actcurid, int actprevid) throws Exception {
          QueryTableDescription desc = null;
          String whereClause = null;
          trace.trace(4, "Getting Common targets ");
          desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_INFO_COLUMNS);
          whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append("in").append("(").append(7).append(", ").append(6).append(", ").append(3).append(", ").append(4).append(")").append(" and ").append(" ACTIVITY_ID ").append("=").append(actcurid).append(" and ").append(" TARGET_NAME ").append("in").append("(").append("SELECT TARGET_NAME FROM ACT_STATUS_TGT WHERE ACTIVITY_ID ").append("=").append(actprevid).append(" and ").append(" PLAN_ID ").append("=").append("'").append(planId).append("'").append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(" STATUS ").append("in").append("(").append(0).append(", ").append(9).append(", ").append(5).append(")").append(")").toString();
          trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
          QueryParameters paramArray = new QueryParameters(whereClause);
          ResultSet rs = desc.createResultSet(session, paramArray, 200);
          return rs;
  
  }

  /**
   * Returns an activity instance's targets, optionally limited to states and previous states,
   * ordered by TARGET_NAME. A null or empty column list falls back to ACT_STAT_TGT_COLUMNS.
   */
  public ResultSet queryAllTargets(String planId, int actId, int recNum, ColumnType queryColumns[], int states[], int pstates[])
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting targets addressed by activity");
    
    if(queryColumns != null && queryColumns.length > 0)
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", queryColumns);
    else
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    String whereClause =
    		new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
        // States {3, 4} add " and ( STATUS =3 or  STATUS =4)". A null or empty array adds nothing.
        if(states != null && states.length > 0) {
        int l = states.length;
        String opWhereClause = new StringBuffer().append(whereClause).append(" and (").toString();
        for(int i = 0; i < l; i++) {
          opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS =").append(states[i]).toString();
          if(i != l - 1)
            opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
        }

        whereClause = new StringBuffer().append(opWhereClause).append(')').toString();
    }
    // The PREV_STATUS group is built the same way and ANDed after the STATUS group.
    if(pstates != null && pstates.length > 0) {
      int l = pstates.length;
      String opWhereClause = new StringBuffer().append(whereClause).append(" and (").toString();
      for(int i = 0; i < l; i++) {
        opWhereClause = new StringBuffer().append(opWhereClause).append(" PREV_STATUS =").append(pstates[i]).toString();
        if(i != l - 1)
          opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
      }

      whereClause = new StringBuffer().append(opWhereClause).append(')').toString();
    }
    // ORDER BY goes last, after both optional groups.
    whereClause = new StringBuffer().append(whereClause).append(" ORDER BY TARGET_NAME").toString();
    trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Returns an activity instance's targets on any of the gateways, optionally limited to the given
   * states, using ACT_TGT_COLUMNS.
   */
  public ResultSet queryTargetsByGateways(String planId, int actId, int recNum, int status[], Vector gateways)
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting targets addressed by activity for gateway");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_TGT_COLUMNS);
    String opWhereClause = "";
    
    trace.trace(4, new StringBuffer().append("Received a list of ").append(String.valueOf(gateways.size())).append(" gateways").toString());
    // Labels g1 and g2 give "( GATEWAY_LABEL ='g1' or  GATEWAY_LABEL ='g2')". An empty vector
    // leaves "()".
    opWhereClause = new StringBuffer().append(opWhereClause).append("(").toString();
    for(int i = 0; i < gateways.size(); i++) {
      opWhereClause = new StringBuffer().append(opWhereClause).append(" GATEWAY_LABEL ='").append(gateways.elementAt(i)).append("'").toString();
      if(i < gateways.size() - 1)
        opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
    }
    opWhereClause = new StringBuffer().append(opWhereClause).append(")").toString();

    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    // The status group is ANDed onto the instance test before the gateway group is added.
    if(status != null && status.length > 0) {
      int l = status.length;
      String opWhereClause1 = new StringBuffer().append(whereClause).append(" and (").toString();
      for(int i = 0; i < l; i++) {
        opWhereClause1 = new StringBuffer().append(opWhereClause1).append(" STATUS =").append(status[i]).toString();
        if(i != l - 1)
          opWhereClause1 = new StringBuffer().append(opWhereClause1).append(" or ").toString();
      }
      whereClause = new StringBuffer().append(opWhereClause1).append(')').toString();
    }
    // titi holds the final clause: the instance test, the optional status group, and then the
    // gateway group.
    String titi = new StringBuffer().append(whereClause).append(" and ").append(opWhereClause).toString();
    
    QueryParameters paramArray = new QueryParameters(titi);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Returns the V_TGT_ACT_ST rows for one activity instance.
   */
  public ResultSet queryTargetStatusByActivity(String planId, int actId, int recNum)
  throws Exception
  {
    QueryTableDescription desc = null; 
    String whereClause = null;         
    trace.trace(4, "Getting targets count grouped by state.");    
    desc = new QueryTableDescription("planner", "V_TGT_ACT_ST", V_TGT_ACT_ST_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  /**
   * Matches the array elements against DEPOT_OID and ORs them inside one bracket after the
   * instance test.
   */
  public ResultSet queryTargetsByDepot(String planId, int actId, int recNum, String depots[])
    throws Exception
  {
    QueryTableDescription desc = null;
    
    trace.trace(4, "Getting targets addressed by activity for depot");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    trace.trace(4, new StringBuffer().append("Received a list of ").append(depots.length).append(" depots").toString());
    // The bracket opens before the loop and closes after it, so an empty array gives "()".
    String opWhereClause = "(";
    for(int i = 0; i < depots.length; i++) {
      opWhereClause = new StringBuffer().append(opWhereClause).append(" DEPOT_OID ='").append(depots[i]).append("'").toString();
      if(i < depots.length - 1)
        opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
    }

    opWhereClause = new StringBuffer().append(opWhereClause).append(")").toString();

    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(opWhereClause).toString();
    trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Runs the caller's clause on ACT_STATUS_TGT without adding anything to it.
   */
  public ResultSet queryTargetsByGateway(String whereClause)
    throws Exception
  {
    QueryTableDescription desc = null;
    trace.trace(4, "Getting targets addressed by activity for gateway");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Same as the array overload, except that the column can be chosen. Depots d1 and d2 with
   * isDepotLabel true give "( DEPOT_LABEL ='d1' or  DEPOT_LABEL ='d2')".
   */
  public ResultSet queryTargetsByDepot(String planId, int actId, int recNum, Vector depots, boolean isDepotLabel)
    throws Exception
  {
    QueryTableDescription desc = null;
    trace.trace(4, "Getting targets addressed by activity for depot");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    trace.trace(4, new StringBuffer().append("Received a list of ").append(depots.size()).append(" depots").toString());
    String opWhereClause = "(";
    // isDepotLabel false switches the test to DEPOT_OID.
    String depotLabel = isDepotLabel ? " DEPOT_LABEL " : " DEPOT_OID ";
    for(int i = 0; i < depots.size(); i++) {
      opWhereClause = new StringBuffer().append(opWhereClause).append(depotLabel).append("=").append("'").append(depots.elementAt(i)).append("'").toString();
      if(i < depots.size() - 1)
        opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
    }
    opWhereClause = new StringBuffer().append(opWhereClause).append(")").toString();
    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(opWhereClause).toString();
    trace.trace(4, new StringBuffer().append("whereClause:").append(whereClause).toString());
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * Looks up one target of an activity instance, by TARGET_OID when isOID is true and by
   * TARGET_NAME otherwise. targetName goes through DBInterface.prepareStringForQuery.
   */
  public ResultSet queryTargetStatus(String planId, int recNum, int actId, String targetName, ColumnType queryColumns[], boolean isOID)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    
    trace.trace(4, "Getting target status info for activity instance");
    
    if(queryColumns != null)
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", queryColumns);
    else
      desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    // The column chosen here is the only difference between a lookup by OID and a lookup by name.
    String targetTag = isOID ? " TARGET_OID " : " TARGET_NAME ";
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" and ").append(targetTag).append("=").append("'").append(DBInterface.prepareStringForQuery(targetName)).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }

  
  /**
   * Returns all targets of one activity instance, ordered by TARGET_NAME.
   */
  public ResultSet queryTargetsByActivity(String planId, int actId, int recNum) throws Exception {
  QueryTableDescription desc = null;        
  desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
  String whereClause = new StringBuffer().append(" PLAN_ID ='").append(planId).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(actId).append(" and ").append(" REC_NUMBER ").append("=").append(recNum).append(" ORDER BY TARGET_NAME").toString();
  QueryParameters paramArray = new QueryParameters(whereClause);
  ResultSet rs = desc.createResultSet(session, paramArray, 200);
  return rs;  	
  }
  
  
  /**
   * Returns an activity instance's targets with the given DEPOT_LABEL.
   */
  public ResultSet queryTargetsByDepot(String plan_id, int act_id, int rec_num, String depot_label)
    throws Exception
  {
    QueryTableDescription desc = null;
    String whereClause = null;
    
    trace.trace(4, "Getting targets addressed by activity for depot");
    
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    whereClause = new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(act_id).append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).append(" and ").append(" DEPOT_LABEL ").append("=").append("'").append(depot_label).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    
    return rs;
  }
  
  /**
   * An optional status group is ANDed in first, then the gateway label test.
   */
  public ResultSet queryTargetsByGateway(String plan_id, int act_id, int rec_num, String gw_label, int status[])
    throws Exception
  {
    QueryTableDescription desc = null;        
    trace.trace(4, "Getting targets addressed by activity for gateway");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(act_id).append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).toString();
    if(status != null && status.length > 0) {
      int l = status.length;
      String opWhereClause = new StringBuffer().append(whereClause).append(" and (").toString();
      for(int i = 0; i < l; i++) {
        opWhereClause = new StringBuffer().append(opWhereClause).append(" STATUS =").append(status[i]).toString();
        if(i != l - 1)
          opWhereClause = new StringBuffer().append(opWhereClause).append(" or ").toString();
      }

      whereClause = new StringBuffer().append(opWhereClause).append(')').toString();
    }
    // With status {3} and label gw1 the clause ends "and ( STATUS =3) and  GATEWAY_LABEL ='gw1'".
    String titi = new StringBuffer().append(whereClause).append(" and ").append(" GATEWAY_LABEL ='").append(gw_label).append("'").toString();
    QueryParameters paramArray = new QueryParameters(titi);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;  	
  }
  

  /**
   * Returns an activity instance's targets with the given GATEWAY_LABEL, with no status filter.
   */
  public ResultSet queryTargetsByGateway(String plan_id, int act_id, int rec_num, String gw_label)
    throws Exception
  {
    QueryTableDescription desc = null; 
    trace.trace(4, "Getting targets addressed by activity for gateway");
    desc = new QueryTableDescription("planner", "ACT_STATUS_TGT", ACT_STAT_TGT_COLUMNS);
    String whereClause = new StringBuffer().append(" PLAN_ID ='").append(plan_id).append("'").append(" and ").append(" ACTIVITY_ID ").append("=").append(act_id).append(" and ").append(" REC_NUMBER ").append("=").append(rec_num).append(" and ").append(" GATEWAY_LABEL ").append("=").append("'").append(gw_label).append("'").toString();
    QueryParameters paramArray = new QueryParameters(whereClause);
    ResultSet rs = desc.createResultSet(session, paramArray, 200);
    return rs;  	
  }


  /**
   * Set once by the constructor. Each query and getVendor read it.
   */
  private RIM_Session session = null;
  /**
   * GMT formatter for the dotted "yyyy.MM.dd HH:mm:ss" pattern, created per instance.
   */
  private SimpleDateFormat formatter;
  /**
   * Static, so all DBQuery instances share whichever HH:mm formatter was created last.
   */
  private static SimpleDateFormat ew_formatter;
  /**
   * Named after the runtime class. Levels 2 to 5 are used in this class: failures at 2, a
   * duplicate-variable notice at 3, entry, exit and clause text at 4, and clause detail at 5.
   */
  private Trace trace = new Trace(getClass().getName());

}
