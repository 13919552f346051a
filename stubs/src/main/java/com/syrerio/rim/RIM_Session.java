// Stand-in for the outside management framework: a RIM session, run as JDBC on the RIM object's database.
package com.syrerio.rim;

import com.syrerio.framework.RIM.ExRIMError;
import com.syrerio.framework.RIM.RDBMS_Interface;
import com.syrerio.framework.RIM.field_data;
import com.syrerio.framework.RIM.val_field;
import com.syrerio.framework.RIM.val_row;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.h2.tools.RunScript;

/**
 * The RIM object's entry gives url (${rim.dir} is the system property rim.dir, default
 * ${user.home}/.ccm-apm/db), user, password and typename (RIM_objects::RIM_&lt;vendor&gt;). A
 * database without tables gets the class path script named by the entry's script attribute.
 * Values travel as bound parameters; table names, column names and where clauses are the
 * caller's SQL. Changes wait for commit().
 */
public class RIM_Session {

	private static final String DATE = "yyyy.MM.dd HH:mm:ss";

	private final RDBMS_Interface rdbms;
	private Connection conn;

	public RIM_Session(RDBMS_Interface rdbms) {
		this.rdbms = rdbms;
	}

	public static val_row create_row(String table, int nFields) {
		val_row row = new val_row();
		row.table_name = table;
		row.fields = new val_field[0];
		return row;
	}

	public static void add_field(val_row row, String column, String value) {
		add(row, column).sdata(value);
	}

	public static void add_field(val_row row, String column, int value) {
		add(row, column).ldata(value);
	}

	public static void add_field(val_row row, String column, float value) {
		add(row, column).fdata(value);
	}

	/** A date as "yyyy.MM.dd HH:mm:ss"; null or "" is no date. */
	public static void add_date_field(val_row row, String column, String value) {
		add(row, column).ddata(value);
	}

	private static field_data add(val_row row, String column) {
		val_field f = new val_field();
		f.column_name = column;
		f.data = new field_data();
		row.fields = Arrays.copyOf(row.fields, row.fields.length + 1);
		row.fields[row.fields.length - 1] = f;
		row.num_fields = row.fields.length;
		return f.data;
	}

	public void connect() throws ExRIMError {
		try {
			String dir = System.getProperty("rim.dir", System.getProperty("user.home") + "/.ccm-apm/db");
			conn = DriverManager.getConnection(rdbms.attr("url").replace("${rim.dir}", dir), rdbms.attr("user"),
				rdbms.attr("password"));
			conn.setAutoCommit(false);
			if (rdbms.attr("script").length() > 0
				&& !conn.getMetaData().getTables(null, "PUBLIC", "%", new String[] { "TABLE" }).next()) {
				RunScript.execute(conn, new InputStreamReader(RIM_Session.class.getResourceAsStream(rdbms.attr("script")), "UTF-8"));
				conn.commit();
			}
		} catch (Exception e) {
			conn = null;
			throw new ExRIMError("cannot connect to RIM " + rdbms.getLabel() + ": " + e);
		}
	}

	public void release() throws ExRIMError {
		try {
			if (conn != null)
				conn.close();
			conn = null;
		} catch (SQLException e) {
			throw new ExRIMError(e.toString());
		}
	}

	public void commit() throws ExRIMError {
		try {
			conn.commit();
		} catch (SQLException e) {
			throw new ExRIMError(e.toString());
		}
	}

	public void rollback() throws ExRIMError {
		try {
			conn.rollback();
		} catch (SQLException e) {
			throw new ExRIMError(e.toString());
		}
	}

	/** Vendor: the RIM type name after "RIM_" (DB2 for RIM_objects::RIM_DB2). */
	public Properties getProperties() {
		Properties p = new Properties();
		String type = rdbms.get_type_name();
		p.setProperty("Vendor", type.substring(type.lastIndexOf("RIM_") + 4));
		return p;
	}

	/** Inserts the rows; null entries of the array are no rows. */
	public void insert_rows(val_row[] rows) throws ExRIMError {
		for (val_row row : rows) {
			if (row == null)
				continue;
			StringBuffer cols = new StringBuffer();
			StringBuffer marks = new StringBuffer();
			for (int i = 0; i < row.fields.length; i++) {
				cols.append(i > 0 ? ", " : "").append(row.fields[i].column_name);
				marks.append(i > 0 ? ", ?" : "?");
			}
			execute("INSERT INTO " + row.table_name + " (" + cols + ") VALUES (" + marks + ")", row.fields);
		}
	}

	public void update_rows(val_row row, String where) throws ExRIMError {
		StringBuffer set = new StringBuffer();
		for (int i = 0; i < row.fields.length; i++)
			set.append(i > 0 ? ", " : "").append(row.fields[i].column_name).append(" = ?");
		execute("UPDATE " + row.table_name + " SET " + set + where(where), row.fields);
	}

	public void delete_rows(String table, String where) throws ExRIMError {
		execute("DELETE FROM " + table + where(where), new val_field[0]);
	}

	/**
	 * Selects the template's columns (each read as the kind of its template value) from its
	 * table; all matching rows, fetched n at a time.
	 */
	public val_row[] retrieve_rows(val_row template, int n, String where, boolean distinct) throws ExRIMError {
		StringBuffer cols = new StringBuffer();
		for (int i = 0; i < template.fields.length; i++)
			cols.append(i > 0 ? ", " : "").append(template.fields[i].column_name);
		String sql = "SELECT " + (distinct ? "DISTINCT " : "") + cols + " FROM " + template.table_name + where(where);
		List<val_row> rows = new ArrayList<val_row>();
		try (PreparedStatement st = conn.prepareStatement(sql)) {
			st.setFetchSize(Math.max(n, 0));
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				val_row row = create_row(template.table_name, template.fields.length);
				for (int i = 0; i < template.fields.length; i++) {
					field_data d = add(row, template.fields[i].column_name);
					switch (template.fields[i].data.discriminator()) {
					case 0:
						d.ldata(rs.getInt(i + 1));
						break;
					case 2:
						d.fdata(rs.getFloat(i + 1));
						break;
					case 3:
						Timestamp t = rs.getTimestamp(i + 1);
						d.ddata(t == null ? null : new SimpleDateFormat(DATE).format(t));
						break;
					default:
						d.sdata(rs.getString(i + 1));
					}
				}
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new ExRIMError(e + " in " + sql);
		}
		return rows.toArray(new val_row[0]);
	}

	public int getRowCount(String table, String where) throws ExRIMError {
		String sql = "SELECT COUNT(*) FROM " + table + where(where);
		try (PreparedStatement st = conn.prepareStatement(sql)) {
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			throw new ExRIMError(e + " in " + sql);
		}
	}

	/**
	 * One row per column of the table: its table name, column name and type (String, Integer,
	 * Number, Date or the database's type name).
	 */
	public val_row[] describe_table(String table) throws ExRIMError {
		List<val_row> rows = new ArrayList<val_row>();
		try {
			DatabaseMetaData md = conn.getMetaData();
			ResultSet rs = md.getColumns(null, null, md.storesUpperCaseIdentifiers() ? table.toUpperCase() : table, "%");
			while (rs.next()) {
				val_row row = create_row(table, 3);
				add_field(row, "TABLE_NAME", rs.getString("TABLE_NAME"));
				add_field(row, "COLUMN_NAME", rs.getString("COLUMN_NAME"));
				add_field(row, "TYPE", type(rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME")));
				rows.add(row);
			}
		} catch (SQLException e) {
			throw new ExRIMError(e.toString());
		}
		return rows.toArray(new val_row[0]);
	}

	private static String type(int sqlType, String name) {
		switch (sqlType) {
		case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
			return "String";
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			return "Integer";
		case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
			return "Number";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
			return "Date";
		default:
			return name;
		}
	}

	/** The where clause; one that is only an ORDER BY or GROUP BY goes without WHERE. */
	private static String where(String where) {
		if (where == null || where.trim().length() == 0)
			return "";
		return where.trim().matches("(?is)(order|group)\\s+by\\b.*") ? " " + where : " WHERE " + where;
	}

	private void execute(String sql, val_field[] values) throws ExRIMError {
		try (PreparedStatement st = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				field_data d = values[i].data;
				switch (d.discriminator()) {
				case 0:
					st.setInt(i + 1, d.ldata());
					break;
				case 2:
					st.setFloat(i + 1, d.fdata());
					break;
				case 3:
					if (d.ddata() == null || d.ddata().length() == 0)
						st.setNull(i + 1, Types.TIMESTAMP);
					else
						st.setTimestamp(i + 1, new Timestamp(new SimpleDateFormat(DATE).parse(d.ddata()).getTime()));
					break;
				default:
					st.setString(i + 1, d.sdata());
				}
			}
			st.executeUpdate();
		} catch (SQLException | ParseException e) {
			throw new ExRIMError(e + " in " + sql);
		}
	}
}
