/*
 * Runs a manual check of a masking JDBC driver against a MySQL schema. main loads the driver
 * class, opens one connection from system properties, fills EngineUtil.encryptionMap with two SM4
 * column entries, then runs a join query. Each static helper takes an open connection and sends
 * one fixed insert, update, delete or query, some through Statement and some through
 * PreparedStatement, with and without bound parameters. The map entries go in before any statement
 * is sent, and the connection is closed when main's try block ends.
 */
package com.calrovo.masking.tools;

import com.calrovo.masking.vo.Columninfo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlJdbc {
	public static void main( String[] args ) {
		{
			try {
				// Loading a JDBC driver class by name is the usual way it registers with
				// DriverManager. A failure here is only printed, and getConnection below then
				// throws if no registered driver accepts the URL.
				Class.forName("com.calrovo.engine.spy.MaskingDriver");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The database is a setting (jdbc.url, jdbc.user, jdbc.password), on this machine unless told otherwise.
			try (Connection connect = DriverManager.getConnection(System.getProperty("jdbc.url", "jdbc:mysql:masking://127.0.0.1:3306/ry?zeroDateTimeBehavior=convertToNull&useSSL=false"),
						System.getProperty("jdbc.user", "ry"), System.getProperty("jdbc.password", "PASSWORD_PLACEHOLDER"))) {

				// register the encrypted columns, keyed by schema_table_column
				Columninfo field=new Columninfo();
				// The map key is the column name with dots turned into underscores, so
				// ry.testx.name becomes ry_testx_name. Reassigning field below leaves this entry
				// untouched because a new Columninfo is created first.
				field.setColumnname("ry.testx.name");
				field.setEncryptiontype("SM4");
				field.setSecretkey("SECRET_KEY_PLACEHOLDER_1");
				EngineUtil.encryptionMap.put("ry_testx_name",field);
						
				field=new Columninfo();
				field.setColumnname("ry.sys_dept.dept_name");
				field.setEncryptiontype("SM4");
				field.setSecretkey("SECRET_KEY_PLACEHOLDER_2");
				EngineUtil.encryptionMap.put("ry_sys_dept_dept_name",field);
				
				executeSqlStatement(connect);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	
	public static void showDatabase(Connection connect) throws SQLException {
		String sql="show databases";
		PreparedStatement stmt1 = connect.prepareStatement(sql);
		stmt1.executeQuery();
	}

	public static void executeSqlStatement(Connection connect) throws SQLException {
		{
			// The LEFT JOIN keeps users whose dept_id has no sys_dept row, and for them
			// d.dept_name is null. dept_name is one of the two columns registered in main. Rows
			// come back newest create_time first.
			String sql="SELECT u.user_id, u.dept_id, u.login_name, u.user_name, u.user_type, u.email, u.avatar, u.phonenumber, u.password, u.sex, u.salt, u.status, u.del_flag, u.login_ip, u.login_date, u.create_by, u.create_time, u.remark, d.dept_name, d.leader FROM sys_user u LEFT JOIN sys_dept d ON u.dept_id = d.dept_id WHERE u.del_flag = '0' order by create_time desc";
			PreparedStatement stmt1 = connect.prepareStatement(sql);
			stmt1.executeQuery();
		}
	}
	
	public static void executeInsertStatement(Connection connect) throws SQLException {
		// Sends the same literal SQL as executeInsert, but through a plain Statement rather than a
		// PreparedStatement.
		String sql="insert into testx(id,name,birth) values('1','test',sysdate())";
		Statement stmt1 = connect.createStatement();
		stmt1.execute(sql);
	}
	public static void executeUpdateStatement(Connection connect) throws SQLException {
		String sql="update testx set name='123123' where id='1'";
		Statement stmt1 = connect.createStatement();
		stmt1.execute(sql);
	}
	public static void executeDeleteStatement(Connection connect) throws SQLException {
		
		// The WHERE clause matches on name, the column of testx registered in main, as well as on
		// id.
		String sql="delete from testx where id='xx' or name='xxx'";
		Statement stmt1 = connect.createStatement();
		stmt1.execute(sql);
	}
	
	public static void executeInsert(Connection connect) throws SQLException {
		String sql="insert into testx(id,name,birth) values('1','test',sysdate())";
		PreparedStatement stmt1 = connect.prepareStatement(sql);
		stmt1.execute();
	}
	
	public static void executeUpdate(Connection connect) throws SQLException {
		String sql="update testx set name='123123' where id='1'";
		PreparedStatement stmt1 = connect.prepareStatement(sql);
		stmt1.execute();
	}
	public static void executeDelete(Connection connect) throws SQLException {
		String sql="delete from testx where id='xx'";
		PreparedStatement stmt1 = connect.prepareStatement(sql);
		stmt1.execute();
	}
	
    public static void executeInsertParams(Connection connect) throws SQLException{
        String sql = "insert into testx(id,name,birth) values(?,?,?)";
        //通过Connection对象获取到PreparedStatement执行对象
        PreparedStatement pstmt = connect.prepareStatement(sql);
        //1.设置占位符参数
        pstmt.setString(1, "1");
        pstmt.setString(2, "xxxxx");
        // The deprecated Date(year, month, day) constructor counts years from 1900 and months from
        // 0, so (1, 1, 1) is 1901-02-01.
        pstmt.setDate(3, new java.sql.Date(1, 1, 1));
        //2.执行非查询语句
        pstmt.execute();
    }
    
    
    public static void executeUpdateParams(Connection connect) throws SQLException{
        String sql = "update testx set name=?,birth=? where id=? or name='234'";
        //通过Connection对象获取到PreparedStatement执行对象
        PreparedStatement pstmt = connect.prepareStatement(sql);
        //1.设置占位符参数
        pstmt.setString(1, "ssss");
        // Parameters are bound by placeholder index, not by call order. Index 1 is name, 2 is
        // birth and 3 is id, reading the placeholders left to right; the literal '234' in the SQL
        // is not a placeholder.
        pstmt.setString(3, "1");
        // (33, 1, 1) gives 1933-02-01 under the same rule of years from 1900 and months from 0.
        pstmt.setDate(2, new java.sql.Date(33, 1, 1));
        //2.执行非查询语句
        pstmt.execute();
    }

    
    public static void executeDeleteParams(Connection connect) throws SQLException{
        String sql = "delete from testx where id=? or name=?";
        //通过Connection对象获取到PreparedStatement执行对象
        PreparedStatement pstmt = connect.prepareStatement(sql);
        //1.设置占位符参数
        pstmt.setString(1, "11");
        // The second placeholder binds name, the registered column, so its value reaches the
        // driver as a parameter rather than inside the SQL text.
        pstmt.setString(2, "ssss");
        //2.执行非查询语句
        pstmt.execute();
    }
}
