package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.ColumnType;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.QueryParameters;
import com.syrerio.ccm.data.QueryTableDescription;
import com.syrerio.ccm.util.Trace;
import com.syrerio.rim.RIM_Session;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Status handler that reads the package states of the targets from the table SWD_PACKAGE_STATE of
 * the inventory RIM (target label, package name, version, state). cacheElementInfo reads the
 * states of this handler's package once for all targets.
 */
public class RimSwdStatus extends SoftwarePackageStatus
{
  public static final String TABLE = "SWD_PACKAGE_STATE";
  private static final String SOFTWARE_SETTINGS = "SoftwareSettings";
  private Hashtable filter = new Hashtable();
  // target label -> state of this package
  private Hashtable states = new Hashtable();
  final Trace trace = new Trace(this.getClass().getName());

  RimSwdStatus(Hashtable params)
  {
    name = (String)params.get(NAME);
    version = (String)params.get(VERSION);
    type = (String)params.get(TYPE);
  }

  public void cacheElementInfo()
  {
    trace.trace(4, "cacheElementInfo() >>>>>>> Entry");
    states = new Hashtable();
    Vector rows = readRows();
    for (int i = 0; i < rows.size(); i++)
    {
      String[] row = (String[])rows.elementAt(i);
      if (row[1].equals(name) && row[2].equals(version))
      {
        states.put(row[0],row[3]);
      }
    }
    trace.trace(4, "cacheElementInfo() <<<<<<< Exit");
  }

  /**
   * A target without a row for the package is reported as DEFAULT_STATUS.
   */
  public String getCurrentStatus()
  {
    String state = (String)states.get(target);
    return (state == null) ? DEFAULT_STATUS : state;
  }

  /**
   * The packages found on the target, as SWDElements desired in their current state, when the
   * filter asks for the software settings; null otherwise.
   */
  public Vector getCurrentConfiguration(String dataFrom)
  {
    trace.trace(4, "getCurrentConfiguration() >>>>>>> Entry");
    if ((filter == null) || (filter.get(SOFTWARE_SETTINGS) == null))
    {
      trace.trace(4, "getCurrentConfiguration() <<<<<<< Exit");
      return null;
    }
    Vector elements = new Vector();
    Vector rows = readRows();
    for (int i = 0; i < rows.size(); i++)
    {
      String[] row = (String[])rows.elementAt(i);
      if (row[0].equals(dataFrom))
      {
        SWDElement element = new SWDElement();
        element.setName(row[1]+"^"+row[2]);
        element.setDesiredState(row[3]);
        elements.addElement(element);
      }
    }
    trace.trace(4, "getCurrentConfiguration() <<<<<<< Exit");
    return elements;
  }

  /**
   * Every row of the table as {label, name, version, state}, trimmed; rows with a null value are
   * left out.
   */
  private Vector readRows()
  {
    trace.trace(4, "readRows() >>>>>>> Entry");
    Vector rows = new Vector();
    ColumnType[] fields = { ColumnType.newString("TME_OBJECT_LABEL"), ColumnType.newString("PACKAGE_NAME"),
                            ColumnType.newString("PACKAGE_VERSION"), ColumnType.newString("PACKAGE_STATE") };
    QueryTableDescription table = new QueryTableDescription(ConfigurationManager.getInventoryRimName(),TABLE,fields);
    RIM_Session session = null;
    ResultSet resultSet = null;
    try
    {
      session = table.createSession();
      resultSet = table.createResultSet(session,new QueryParameters("",false),200);
      while (resultSet.next())
      {
        String[] row = new String[4];
        for (int i = 0; i < 4; i++)
        {
          row[i] = resultSet.getString(i+1);
          if (row[i] == null)
          {
            row = null;
            break;
          }
          row[i] = row[i].trim();
        }
        if (row != null)
        {
          rows.addElement(row);
        }
      }
    }
    catch(Exception ex)
    {
      trace.trace(2,ex.toString());
    }
    finally
    {
      try
      {
        if (resultSet != null)
        {
          resultSet.close();
        }
      }
      catch(Exception ex)
      {
        trace.trace(2,ex.toString());
      }
      try
      {
        if (session != null)
        {
          QueryTableDescription.releaseSession(session);
        }
      }
      catch(Exception ex)
      {
        trace.trace(2,ex.toString());
      }
    }
    trace.trace(4, "readRows() <<<<<<< Exit");
    return rows;
  }

  public void setFilter(Hashtable filter)
  {
    this.filter = filter;
  }

  public Hashtable getFilter()
  {
    return filter;
  }

  /**
   * A synchronization reads the software settings of the targets.
   */
  public Hashtable getSyncFilters()
  {
    Hashtable sync = new Hashtable();
    sync.put(SOFTWARE_SETTINGS,"swd");
    return sync;
  }
}
