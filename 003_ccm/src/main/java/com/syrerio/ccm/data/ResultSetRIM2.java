package com.syrerio.ccm.data;

import com.syrerio.framework.RIM.RDBMS_InterfaceHelper;
import com.syrerio.framework.RIM.field_data;
import com.syrerio.framework.RIM.val_field;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.framework.tas.Dir;
import com.syrerio.rim.RIM_Session;

import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;

import org.h2.tools.SimpleResultSet;

/**
 * A ResultSet over the rows that a RIM session retrieves for a record structure. Every matching
 * row is fetched when the result set is built; the columns are the fields of the structure.
 */
public class ResultSetRIM2 extends SimpleResultSet {

  /**
   * Fetches the rows of <i>recordStruct</i> matching <i>where</i> through <i>session</i>.
   */
  public ResultSetRIM2(RIM_Session session, val_row recordStruct, String where, boolean distinct, int rowFetchCount) throws Exception {
    val_field[] fields = recordStruct.fields;

    for (int i = 0; i < fields.length; i++) {
      addColumn(fields[i].column_name, sqlType(fields[i].data), 0, 0);
    }

    val_row[] rows = session.retrieve_rows(recordStruct, rowFetchCount, where, distinct);

    for (int row = 0; rows != null && row < rows.length; row++) {
      Object[] values = new Object[fields.length];
      for (int i = 0; i < fields.length && i < rows[row].fields.length; i++) {
        values[i] = value(rows[row].fields[i].data);
      }
      addRow(values);
    }
  }

  /**
   * Creates a session on the RIM object labelled <i>dbUserName</i>. The caller connects it.
   */
  public static RIM_Session createSession(String dbUserName) throws Exception {
    return new RIM_Session(RDBMS_InterfaceHelper.narrow(((Dir) Dir.getDir()).lookupInstance("RIM", dbUserName)));
  }

  public static void releaseSession(RIM_Session session) throws Exception {
    if (session != null) {
      session.release();
    }
  }

  // field kinds as in ColumnType: 0 integer, 1 string, 2 number, 3 date/time
  private static int sqlType(field_data data) {
    switch (data.discriminator()) {
      case 0: return Types.INTEGER;
      case 2: return Types.REAL;
      case 3: return Types.TIMESTAMP;
      default: return Types.VARCHAR;
    }
  }

  private static Object value(field_data data) throws Exception {
    switch (data.discriminator()) {
      case 0: return Integer.valueOf(data.ldata());
      case 2: return Float.valueOf(data.fdata());
      case 3:
        String date = data.ddata();
        if (date == null || date.trim().equals("")) {
          return null;
        }
        // RIM dates come as yyyy.MM.dd HH:mm:ss
        return new Timestamp(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(date).getTime());
      default: return data.sdata();
    }
  }
}
