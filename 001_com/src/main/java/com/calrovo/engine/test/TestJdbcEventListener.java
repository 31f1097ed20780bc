/*
 * Decrypts and masks column values as they are read from JDBC result sets, and logs statement
 * activity after each execution. Each of the two result-set getter hooks first decrypts any piece
 * of the value carrying the configured ciphertext label through getDecData. If the masking-rule
 * flag is on, it then works out the ip, port, schema, table and column behind the value from the
 * URL, the result-set metadata and the cached SQL parse. Those parts form a lower-case key that
 * selects a decryption rule in EngineUtil.encryptionMap and a masking rule in
 * EngineUtil.maskingmap. Two static maps are shared by every instance: one caches ip and port per
 * URL, the other caches which decryption keys worked for each SQL template and column.
 */
package com.calrovo.engine.test;

import bean.Column;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.calrovo.engine.common.ConnectionInformation;
import com.calrovo.engine.common.PreparedStatementInformation;
import com.calrovo.engine.common.ResultSetInformation;
import com.calrovo.engine.common.StatementInformation;
import com.calrovo.engine.event.JdbcEventListener;
import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.engine.gateway.GatewayContext;
import com.calrovo.engine.log.DblogClient;
import com.calrovo.engine.wrapper.ConnectionWrapper;
import com.calrovo.masking.adapter.StringUtils;
import com.calrovo.masking.log.vo.EncryLogVO;
import com.calrovo.masking.tools.EngineUtil;
import com.calrovo.masking.tools.ruleload.RuleLoadUtil;
import com.calrovo.masking.vo.Columninfo;
import com.calrovo.masking.vo.ConnectionInfo;
import com.calrovo.masking.vo.JsonRootBean;
import com.calrovo.masking.vo.TableInfo;
import com.calrovo.masking.vo.masking.MaskingColumnInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.SqlUtil;

/**
 * Of the listener hooks, only the connection hooks, the after-execution hooks and the two
 * result-set getters do work; each getter returns the value to hand back in place of the one read
 * from the driver.
 */
public class TestJdbcEventListener extends JdbcEventListener {

	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private ResultSetMetaData metaData;

	/**
	 * Moves from "0" to "1" once EngineUtil has been loaded, so the Class.forName call runs only
	 * until it first succeeds; volatile makes the change visible to other threads.
	 */
	private volatile String flag = "0";

	protected static Logger logger = Logger.getLogger(TestJdbcEventListener.class.getName());

	// 存放ip@port
	public static Map<String, Map<String, String>> ipPortMap = new HashMap<String, Map<String, String>>();

	// sql+列  对应的 解密算法
	public static Map<String, Set<Columninfo>> sqlColumSecretKeyMap=new HashMap<String, Set<Columninfo>>();


	@Override
	public void onBeforeGetConnection(ConnectionInformation connectionInformation) throws ClassNotFoundException {

		// Forces EngineUtil to be loaded and statically initialised before the first connection is
		// handed out; if the class is absent, the failure is printed and rethrown, so the
		// connection attempt fails.
		if ("0".equals(flag)) {
			try {
				Class.forName("com.calrovo.masking.tools.EngineUtil");
				flag = "1";
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onAfterGetConnection(ConnectionInformation connectionInformation, SQLException e) throws SQLException {
		// Rethrows the driver's own exception, so a failed connect reaches the caller unchanged.
		if (e != null) {
			throw e;
		}
	}

	@Override
	public void onConnectionWrapped(ConnectionInformation connectionInformation) {
	}

	@Override
	public void onBeforeAddBatch(PreparedStatementInformation statementInformation) {
	}

	@Override
	public void onAfterAddBatch(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
		// The after-hooks for batches, executes and updates only ask the statement's context to
		// log; the matching before-hooks are empty.
		statementInformation.context.log();
	}

	@Override
	public void onAfterAddBatch(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeExecute(PreparedStatementInformation statementInformation) {
	}

	@Override
	public void onAfterExecute(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onAfterExecute(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeExecuteBatch(StatementInformation statementInformation) {
	}

	@Override
	public void onAfterExecuteBatch(StatementInformation statementInformation, long timeElapsedNanos, int[] updateCounts, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeExecuteUpdate(PreparedStatementInformation statementInformation) {
	}

	@Override
	public void onAfterExecuteUpdate(PreparedStatementInformation statementInformation, long timeElapsedNanos, int rowCount, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeExecuteUpdate(StatementInformation statementInformation, String sql) {
	}

	@Override
	public void onAfterExecuteUpdate(StatementInformation statementInformation, long timeElapsedNanos, String sql, int rowCount, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeExecuteQuery(PreparedStatementInformation statementInformation) {
	}

	/**
	 * Returns the first whitespace-separated word in upper case, e.g. "select * from t" gives
	 * "SELECT". Leading whitespace makes the first element empty, so the result is "". A
	 * whitespace-only string splits to an empty array, which is why the "" fallback exists.
	 */
	private String sqlTypeAnalysis(String sql) {
		String[] wordArr = sql.split("\\s+");
		if (wordArr.length > 0) {
			return wordArr[0].toUpperCase();
		}
		return "";
	}

	@Override
	public void onAfterExecuteQuery(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onAfterExecuteQuery(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
		statementInformation.context.log();
	}

	@Override
	public void onBeforeAddBatch(StatementInformation statementInformation, String sql) {
		sql = "select * from t_user a";
	}

	@Override
	public void onBeforeExecute(StatementInformation statementInformation, String sql) {
	}

	@Override
	public void onBeforeExecuteQuery(StatementInformation statementInformation, String sql) {
	}

	@Override
	public void onBeforeResultSetNext(ResultSetInformation resultSetInformation) {
	}

	@Override
	public void onBeforeGetResltSetDate(ResultSet resultSet) throws SQLException {
		try {
			// Only checks that metadata can be read before data is fetched; the metadata is
			// discarded, and a failure is printed and rethrown.
			resultSet.getMetaData();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public Object onAfterResultSetGet(ResultSetInformation resultSetInformation, String columnLabel, Object value, SQLException e) throws SQLException {
		// With the plugin off, the value passes through untouched and no metadata is read.
		if (!GatewayContext.isPluginEnabled()) {
			return value;
		}
		// Null and blank strings skip both decryption and masking.
		if (value == null || (value instanceof String && StringUtils.isBlank((String) value))) {
			return value;
		}
		String encPrefix = EncryptionGatewayManager.getParameterValue("encryption.label");
		// Only values that contain the ciphertext label, read by a user allowed to see plaintext,
		// go through inline decryption; the column label becomes part of the key cache inside
		// getDecData.
		if (value.toString().contains(encPrefix) && GatewayContext.isCurrentUserCanSeeDecInfo()) {
			String sqlTemplate = getSqlTemplate(resultSetInformation);
			RuleLoadUtil.writeLog("@@" + value);
			value = getDecData(value,sqlTemplate,columnLabel,encPrefix);
			RuleLoadUtil.writeLog("@@" + value);
		}

		// When the maskingRule flag is off, the value is returned after the inline decryption
		// alone, and the key-based rules below are never consulted.
		if(! EncryptionGatewayManager.checkParameterFlag("maskingRule")){
			return value;
		}

		// These defaults hold until metadata fills them; if no label matches, columnIndex stays -1
		// and the value is returned as is.
		int columnIndex = -1;
		String columnName = "";
		String tableName = "";
		String schema = "";
		String ip = "";	
		String port = "";
		String dbType= ""; 
		String columnType = "";
		try {
			
			ResultSetMetaData  metaData = resultSetInformation.getResultSet().getMetaData();

			int count = metaData.getColumnCount();
			// JDBC column numbers start at 1; the first column whose label matches
			// case-insensitively wins, so a repeated label resolves to its earliest column.
			for (int i = 1; i <= count; i++) {

				if (metaData.getColumnLabel(i).equalsIgnoreCase(columnLabel)) {
					columnIndex = i;
					columnName = metaData.getColumnLabel(i); 
					columnType=metaData.getColumnTypeName(i);
					// If the driver reports an empty label, the underlying column name is used
					// instead.
					if(columnName==null||"".equals(columnName)){
						columnName=metaData.getColumnName(i);
					}
					tableName = metaData.getTableName(columnIndex);

					break;

				}
			}

			if (columnIndex == -1) {
				return value;
			}
			if (value == null) {
				return value;
			}
			// The catalog is tried first, for drivers that report the database there; if it is
			// empty, the schema name is used. The database-specific branches below may replace it.
			schema = metaData.getCatalogName(columnIndex);
			if (StringUtils.isEmpty(schema)) {
				schema = metaData.getSchemaName(columnIndex);
			}

			Connection connection = resultSetInformation.getConnectionInformation().getConnection();

			String urlTemp = resultSetInformation.getConnectionInformation().getUrl();
			Map<String, String> ipAndPortMap = getIpAndPort(urlTemp);
			ip = ipAndPortMap.get("ip");
			port = ipAndPortMap.get("port");


			String driverName = resultSetInformation.getConnectionInformation().getConnection().getMetaData().getDriverName();
			String urlDbType = resultSetInformation.getConnectionInformation().getUrl();
			String dbType1 = "";
			// The type string chooses the branch below that works out the schema; a type with no
			// branch keeps the schema taken from metadata.
			dbType1 = ConnectionWrapper.getDbType(driverName, urlDbType, dbType1);

			dbType = dbType1;

			
			if ("oracle".equals(dbType)) {
				// Oracle pads CHAR values with spaces, so character-typed strings are trimmed
				// before any rule sees them.
				if (columnType.toLowerCase(Locale.ROOT).contains("char")
						&&value!=null
						&&value instanceof String
						&&!"".equals(value.toString())) {
					value = value.toString().trim();
				}
				// For Oracle the connected user name is the default schema; a parsed output column
				// may replace it below.
				schema = connection.getMetaData().getUserName();

				StatementInformation statementInformation = resultSetInformation.getStatementInformation();
				String sqlAll = statementInformation.getSql();
				// Drops the "-- appUsername=" tail from the SQL. A marker at position 0 is left in
				// place because the check is > 0. The trimmed text is also the key looked up in
				// ConnectionWrapper.sqlParseMap.
				if (sqlAll.indexOf("-- appUsername=") > 0) {
					sqlAll = sqlAll.substring(0, sqlAll.indexOf("-- appUsername=")).trim();
					}
				if (sqlAll.endsWith(";")) {
					sqlAll = sqlAll.substring(0, sqlAll.length() - 1);
				}
				String[] splitSql = sqlAll.split(";");
				int k;
				if (splitSql.length == 1) {
					k = 0;
				}
				else {
					// 取第一条select语句，没有则取最后一条
					for (k = 0; k < splitSql.length; k++) {
						String trim = splitSql[k].toLowerCase().trim();
						if (trim.startsWith("select")) {
							break;
						}
						if(trim.contains("*/")){
							int index = trim.indexOf("*/");
							trim = trim.substring(index + 2).trim();
							if(trim.startsWith("select")){
								break;
							}
						}
					}
					if (k == splitSql.length) {
						k = splitSql.length - 1;
					}
				}
				// The shared parse cache is tried first, then the statement's own parse. With
				// neither, the value is returned with only inline decryption applied.
				List<Map<String, Object>> sqlParseList = ConnectionWrapper.sqlParseMap.get(sqlAll);
				if (sqlParseList == null || sqlParseList.isEmpty()) {
					sqlParseList = statementInformation.sqlParse;

				}
				//说明没有字段解析信息
				if (sqlParseList == null || sqlParseList.isEmpty()) {
					return value;
				} else {
					Map<String, Object> map = sqlParseList.get(k);
					if(map!=null&&!map.isEmpty()) {
						List<Column> cols = (List<Column>) map.get("output-cols");
					    if(cols!=null&&cols.size()>0) {
							List<Map<String,String>> tableNameList=new ArrayList<Map<String,String>>();
							// For the output column whose seq equals the column number, the real
							// column name is the text after the table name plus one separator.
							// With table "t_user" and name "scott.t_user.phone", idx is 6 and
							// substring(13) gives "phone". A later match overwrites an earlier
							// one.
							for(Column col:cols) {
								if(col.seq==columnIndex) {
									String table = col.getTable();
									if(table==null||table.length()==0) {
										continue;
									}
						            String fullname = col.getColumnName();
						            if(fullname==null||fullname.length()==0) {
						            	continue;
						            }
						            int idx = fullname.toLowerCase().indexOf(table.toLowerCase());
						            if(idx==-1) {
						            	continue;
						            }
						            String cname = fullname.substring(idx+table.length()+1);
						            columnName = cname;
									tableName = table;
									schema = col.getSchema();
								}
							}
						}
					}
					
				}
			}else if ("postgresql".equals(dbType)||"greenplum".equals(dbType)||"gauss".equals(dbType)) {
				// The schema is the URL text from one character after "searchpath" or
				// "currentSchema" to the end, e.g. "...?currentSchema=sales" gives "sales".
				// Without either parameter it is "public".
				String url = connection.getMetaData().getURL();
				if (url.indexOf("searchpath") > 0){
					schema = url.substring(url.indexOf("searchpath") + "searchpath".length() + 1);
				} else if (url.indexOf("currentSchema") > 0) {
					schema = url.substring(url.indexOf("currentSchema") + "currentSchema".length() + 1);
				} else {
					schema = "public";
				}
			}
			else if ("sql server".equals(dbType)) {
				String url = connection.getMetaData().getURL();
				// The value after "applicationName=" up to the next ';' becomes the schema, e.g.
				// ";applicationName=hr;x=1" gives "hr"; otherwise it is "dbo".
				if (url.indexOf("applicationName") > 0) {
					schema = url.substring(url.indexOf("applicationName") + "applicationName".length() + 1);
					if (schema.indexOf(";") != -1) {
						schema = schema.substring(0, schema.indexOf(";"));
					}
				} else {
					schema = "dbo";
				}
			}
			else if ("dm".equals(dbType)) {
				String url = resultSetInformation.getConnectionInformation().getUrl();
				if (url.toLowerCase().contains("schema=")) {
					schema = url.substring(url.toLowerCase().indexOf("schema=") + "schema=".length());
				} else {
					int from = url.indexOf("://");
					int end = url.indexOf("?");
					String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
					int idx = address.lastIndexOf("/");
					schema = address.substring(idx + 1);
				}
			}
			else if ("db2".equals(dbType)) {
				String url = resultSetInformation.getConnectionInformation().getUrl();
				if (url.contains("currentSchema=")) {
					// The currentSchema value runs to the end of the URL with every ';' removed;
					// without it, the connected user name is used.
					schema = url.substring(url.indexOf("currentSchema=") + "currentSchema=".length()).replace(";", "");
				} else {
					schema = connection.getMetaData().getUserName();
				}
			}
			else if ("kingbase".equals(dbType)) {
				String url = connection.getMetaData().getURL();
				if (url.indexOf("searchpath") > 0) {
					schema = url.substring(url.indexOf("searchpath") + "searchpath".length() + 1);
				} else if (url.indexOf("currentSchema") > 0) {
					schema = url.substring(url.indexOf("currentSchema") + "currentSchema".length() + 1);
				} else {
					schema = "public";
				}
			}
			else if ("mysql".equals(dbType)) {
				String url = connection.getMetaData().getURL();
				int from = url.indexOf("://");
				int end = url.indexOf("?");
				String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
				int idx = address.lastIndexOf("/");
				schema = address.substring(idx + 1);
			}			
			else if ("hive".equals(dbType)) {
				String url = connection.getMetaData().getURL();
				int from = url.indexOf("://");
				int end = url.indexOf("?");
				String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
				int idx = address.lastIndexOf("/");
				schema = address.substring(idx + 1);
			}

			if (!"oracle".equals(dbType)) {
				// Replaces alias names with the real column, table and schema from the SQL parse.
				// If no parse can be found, the helper returns an empty map, so all three become
				// null and appear as "null" in the key.
				Map<String, String> map = getColumnNameAndTableNameByAlisaName(resultSetInformation, dbType, schema, tableName, columnName, columnIndex);
				columnName = map.get("columnName");
				tableName = map.get("tableName");
				schema = map.get("schema");
			}
			
	
			String mathKey;
			boolean ismaksing=false;
			// The key is lower-cased and stripped of backticks and double quotes, e.g. ip "h",
			// port "3306", schema "Shop", table "`Orders`", column "Phone" gives
			// "h_3306_shop_orders_phone".
			mathKey = (ip + "_" + port + "_" + schema + "_" + tableName + "_" + columnName).toLowerCase().replace("`", "").replace("\"", "");

			RuleLoadUtil.writeLog("@@" + mathKey);
			// An empty rule map triggers a load from the key cache file before the lookup.
			if (EngineUtil.encryptionMap.isEmpty()) {
				EngineUtil.keyCacheFromFile();
			}
			ismaksing = EngineUtil.encryptionMap.containsKey(mathKey);
			// Decryption by rule runs when the key is present and either no projectid parameter is
			// set or the current user may see plaintext.
			if (ismaksing &&
					(EncryptionGatewayManager.getParameterValue("projectid").length() == 0 ||
							GatewayContext.isCurrentUserCanSeeDecInfo())
					) {
				Columninfo map = EngineUtil.encryptionMap.get(mathKey);
				boolean decryFlag = true;
				RuleLoadUtil.writeLog("@@" + value);
				value = EngineUtil.exeEngine(map, null, decryFlag, value, false);
				RuleLoadUtil.writeLog("@@" + value);

				// Each rule-based decryption sends an audit record whose decrypt field holds the
				// matched key.
				EncryLogVO encryLogVO=new EncryLogVO();
				encryLogVO.setRalsql(resultSetInformation.getSql());
				encryLogVO.setStatus("");
				encryLogVO.setRalsql(null);
				encryLogVO.setExeSql(null);
				encryLogVO.setAccessSqlType(null);
				encryLogVO.setDecrypt(mathKey);
				encryLogVO.setEncryFieldSet(null);

				DblogClient.inputAuditLog(encryLogVO);


			
			}


			// Masking is checked after decryption, so a masking expression is applied to the
			// decrypted value; a rule with a blank expression leaves the value as it is.
			ismaksing = EngineUtil.maskingmap.containsKey(mathKey);
			
			if (ismaksing&&GatewayContext.isCurrentUserNeedMask()) {
				try {
					MaskingColumnInfo map = EngineUtil.maskingmap.get(mathKey);
						
					if(null!=map&&null!=map.getExpression()&&!map.getExpression().trim().equals("")) {
						value = EngineUtil.exeMaskingEngine(map, value);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					throw e1;
				}

			}
			return value;

		} catch (Exception e1) {
			// Every failure in the lookup, including a rethrown masking error, reaches the caller
			// wrapped in a SQLException.
			e1.printStackTrace();
			throw new SQLException(e1);
		}
	}

	/**
	 *从数据库解密列字段
	 * @param value
	 * @param sqlTemplate
	 * @param column
	 * @param encPrefix
	 * @return
	 */
	private Object getDecData(Object value,String sqlTemplate,Object column,String encPrefix) {
		// Collects the rebuilt value; pieces are appended one after another, with no separator
		// added back between them.
		StringBuilder stringBuilder = new StringBuilder();
		// Without permission to see plaintext, the value is returned unchanged.
		if(GatewayContext.isCurrentUserCanSeeDecInfo()){
			// String.split treats the configured separator as a regular expression.
			String[] split = value.toString().split(EncryptionGatewayManager.getParameterValue("encryption.separator"));
			// A piece containing this marker is skipped by any key whose isLike is "0".
			String likeFlag = EncryptionGatewayManager.getParameterValue("encryption.like.split");
			// A fresh set is made on each call, so a later put replaces the cached set for this
			// template and column with the keys that worked in this call.
			Set<Columninfo> secretKeySet=new HashSet<Columninfo>();
			for (String s : split) {
				if(s.contains(encPrefix)){
					// Keys that worked before for the same template and column are tried first;
					// otherwise every key in EngineUtil.encryptionSet is tried, and the first key
					// that succeeds is cached.
					Set<Columninfo> columninfos = sqlColumSecretKeyMap.get(sqlTemplate+"_"+column);
					if (null!=columninfos&& columninfos.size()>0) {
						for (Columninfo columninfo : columninfos) {
							if(s.startsWith(encPrefix)){
								if(s.contains(likeFlag) && "0".equals(columninfo.getIsLike())){
									continue;
								}
								try {
									// A key that throws leaves s as it was, so the loop moves to
									// the next key. The loop stops at the first result that no
									// longer contains the label.
									s = (String) EngineUtil.exeEngine(columninfo,null,true,s,false);
								} catch (Exception e) {

								}
								if(s.contains(encPrefix)){
									continue;
								}else{
									break;
								}
							}else{
								// When the label sits inside the piece, the text before it is kept
								// as plain text and only the part from the label onward is handed
								// to the key.
								String substring = s.substring(0, s.indexOf(encPrefix));
								if(s.contains(likeFlag) && "0".equals(columninfo.getIsLike())){
									continue;
								}
								stringBuilder.append(substring);
								s = s.substring(s.indexOf(encPrefix));
								try {
									s = (String) EngineUtil.exeEngine(columninfo,null,true,s,false);
								} catch (Exception e) {

								}
								if(s.contains(encPrefix)){
									continue;
								}else{
									break;
								}
							}
						}
					}else{
						for (Columninfo columninfo : EngineUtil.encryptionSet) {
							if(s.startsWith(encPrefix)){
								if(s.contains(likeFlag) && "0".equals(columninfo.getIsLike())){
									continue;
								}
								try {
									s = (String) EngineUtil.exeEngine(columninfo,null,true,s,false);
								} catch (Exception e) {

								}
								if(s.contains(encPrefix)){
									continue;
								}else{
									secretKeySet.add(columninfo);
									sqlColumSecretKeyMap.put(sqlTemplate+"_"+column,secretKeySet);
									break;
								}
							}else{
								String substring = s.substring(0, s.indexOf(encPrefix));
								stringBuilder.append(substring);
								s = s.substring(s.indexOf(encPrefix));
								if(s.contains(likeFlag) && "0".equals(columninfo.getIsLike())){
									continue;
								}
								try {
									s = (String) EngineUtil.exeEngine(columninfo,null,true,s,false);
								} catch (Exception e) {

								}
								if(s.contains(encPrefix)){
									continue;
								}
								else{
									secretKeySet.add(columninfo);
									sqlColumSecretKeyMap.put(sqlTemplate+"_"+column,secretKeySet);
									break;
								}
							}
						}
					}
				}
				// Each piece is appended whether or not it was decrypted, so a piece no key could
				// open stays in its labelled form.
				stringBuilder.append(s);
			}
			value = stringBuilder.toString();
		}
		return value;
	}

	/**
	 * 不同数据库通过不同的方式获取数据库类型
	 * @param connection
	 * @param dbType
	 * @return
	 */
	private String getDbType(Connection connection, String dbType) {
		// The first match wins: a connection whose toString contains "hive" comes first, then the
		// driver-name keywords in the order shown. The short "dm" is tested late, so a name that
		// also holds an earlier keyword takes that earlier type. A vastbase driver maps to
		// postgresql. With no match, or on any exception, the passed-in dbType is returned.
		try {
			String hiveurl = connection.toString();
			if (hiveurl.toLowerCase().contains("hive")) {
				return "hive";
			}
			String driverName = connection.getMetaData().getDriverName();
			if(driverName.toLowerCase().contains("mysql")) {
				dbType="mysql";
				return dbType;
			}
			if(driverName.toLowerCase().contains("oracle")) {
				dbType="oracle";
				return dbType;
			}
			if (driverName.toLowerCase().contains("postgresql")) {
				dbType = "postgresql";
				String url = connection.getMetaData().getURL();
				// Among PostgreSQL-driver URLs, "gauss" takes precedence over "greenplum"; a URL
				// with neither stays postgresql.
				if (!url.contains("gauss")) {
					if (url.contains("greenplum")) {
						dbType = "greenplum";
					}
				} else {
					dbType = "gauss";
				}
				return dbType;
			}
			if(driverName.toLowerCase().contains("hive")) {
				dbType="hive";
				return dbType;
			}
			if(driverName.toLowerCase().contains("dm")) {
				dbType="dm";
				return dbType;
			}
			if(driverName.toLowerCase().contains("ibm")) {
				dbType="db2";
				return dbType;
			}
			if (driverName.toLowerCase().contains("sql server")) {
				dbType = "sql server";
				return dbType;
			}
			if(driverName.toLowerCase().contains("kingbase")) {
				dbType="kingbase";
				return dbType;
			}
			if (driverName.toLowerCase().contains("vastbase")) {
				dbType = "postgresql";

			}
			return dbType;
		} catch (Exception e) {
			e.printStackTrace();
			return dbType;
		}



	}

	/**
	 * Uses only the first parse entry. For the output column with the given seq, it writes the
	 * real column name (the text after the table name and one separator) and the table into out.
	 * It returns true on the first such column and false if none qualifies.
	 */
	public boolean getParsedMetaInfo(StatementInformation statementInformation, int columnIndex, Map<String, String> out) {
		List<Map<String, Object>> sqlParseList = statementInformation.sqlParse;
		Map<String, Object> map = sqlParseList.get(0);
		if(map==null||map.size()==0) {
			return false;
		}
		List<Column> cols = (List<Column>) map.get("output-cols");
		if(cols==null||cols.size()==0) {
			return false;
		}
		List<Map<String,String>> tableNameList=new ArrayList<Map<String,String>>();
		for(Column col:cols) {
			if(col.seq==columnIndex) {
				String table = col.getTable();
				if(table==null||table.length()==0) {
					continue;
				}
	            String fullname = col.getColumnName();
	            if(fullname==null||fullname.length()==0) {
	            	continue;
	            }
	            int idx = fullname.toLowerCase().indexOf(table.toLowerCase());
	            if(idx==-1) {
	            	continue;
	            }
	            String cname = fullname.substring(idx+table.length()+1);
	            out.put("columnName", cname);
	            out.put("tableName", table);
	            return true;
			}
		}
		return false;
	}

	/**
	 * Parses the SQL with Druid and lets a schema-stat visitor collect every column of the first
	 * statement. It returns the table of the first column named like field; failing that, the
	 * table of the first collected column. A qualified name such as "hr.emp" becomes "emp", and
	 * any exception yields null.
	 */
	public String getFieldTableName(String sql, String field, String dbType) {
		try {
			String tableName="";
			List<SQLStatement> stmtList = SQLUtils.parseStatements(sql, dbType);

			SchemaStatVisitor visitor = SQLUtils.createSchemaStatVisitor(DbType.of(dbType));
			SQLStatement sqlStatement = stmtList.get(0);
			sqlStatement.accept(visitor);
			Collection<TableStat.Column> columns = visitor.getColumns(); //这里可以获取到所有的字段
			for (TableStat.Column column : columns) {
				if (column.getName().equalsIgnoreCase(field)) {

					tableName=column.getTable();
					break;
				}

			}
			if(tableName==null||tableName.length()==0) {
				if(columns.size()>0) {
					tableName=columns.iterator().next().getTable();
				}
			}
			if(tableName.contains(".")) {
				tableName=tableName.split("\\.")[1];
			}
			return tableName;
		}catch(Exception e) {
			return null;
		}
	}
	@Override
	public Object onAfterResultSetGet(ResultSetInformation resultSetInformation, int columnIndex, Object value, SQLException e) throws Exception {
		if (!GatewayContext.isPluginEnabled()) {
			return value;
		}
		if (value == null || (value instanceof String && StringUtils.isBlank((String) value))) {
			return value;
		}
		String encPrefix = EncryptionGatewayManager.getParameterValue("encryption.label");
		if(value.toString().contains(encPrefix) && GatewayContext.isCurrentUserCanSeeDecInfo()) {
			String sqlTemplate = getSqlTemplate(resultSetInformation);
			RuleLoadUtil.writeLog("@@" + value);
			// Passing the column number makes the key-cache entry end in the index, so it is kept
			// apart from entries keyed by label for the same column.
			value = getDecData(value, sqlTemplate, columnIndex, encPrefix);
			RuleLoadUtil.writeLog("@@" + value);
		}

		if(! EncryptionGatewayManager.checkParameterFlag("maskingRule")){
			return value;
		}

		ResultSetMetaData metaData = resultSetInformation.getResultSet().getMetaData();
		String schema = resultSetInformation.getResultSet().getMetaData().getCatalogName(columnIndex);
		String tableName =  metaData.getTableName(columnIndex);
		String columnName = metaData.getColumnLabel(columnIndex);
		String columnType=metaData.getColumnTypeName(columnIndex);
		if(columnName==null||"".equals(columnName)){
			columnName=metaData.getColumnName(columnIndex);
		}
     
	
		Connection connection = resultSetInformation.getConnectionInformation().getConnection();

		// The address of the URL the host gave: MariaDB's driver reports its URL without the port.
		String urlTemp = resultSetInformation.getConnectionInformation().getUrl();
		Map<String, String> ipAndPortMap = getIpAndPort(urlTemp);
		String ip = ipAndPortMap.get("ip");
		String port = ipAndPortMap.get("port");
		String driverName = resultSetInformation.getConnectionInformation().getConnection().getMetaData().getDriverName();
		String urlDbType = resultSetInformation.getConnectionInformation().getUrl();
		String dbType1 = "";
		dbType1 = ConnectionWrapper.getDbType(driverName, urlDbType, dbType1);

		String dbType = dbType1;


		if ("oracle".equals(dbType)) {

			schema = connection.getMetaData().getUserName();

			StatementInformation statementInformation = resultSetInformation.getStatementInformation();
			String sqlAll = statementInformation.getSql();
			if (sqlAll.indexOf("-- appUsername=") > 0) {
				sqlAll = sqlAll.substring(0, sqlAll.indexOf("-- appUsername=")).trim();
			}
			if (sqlAll.endsWith(";")) {

				sqlAll = sqlAll.substring(0, sqlAll.length() - 1);
			}
			String[] splitSql = sqlAll.split(";");
			int k;
			if (splitSql.length == 1) {
				k = 0;
			}
			else {

				for (k = 0; k < splitSql.length; k++) {
					String trim = splitSql[k].toLowerCase().trim();
					if (trim.startsWith("select")) {
						break;
					}
					if(trim.contains("*/")) {
						int index = trim.indexOf("*/");
						trim = trim.substring(index+2).trim();
						if(trim.startsWith("select")) {
							break;
						}
					}
				}
				if(k==splitSql.length) {
					k=splitSql.length-1;
				}

			}
			List<Map<String, Object>> sqlParseList = ConnectionWrapper.sqlParseMap.get(sqlAll);
			if (sqlParseList == null || sqlParseList.isEmpty()) {
				sqlParseList = statementInformation.sqlParse;

			}
			//说明没有字段解析信息
			if (sqlParseList == null || sqlParseList.isEmpty()) {
				return value;
			} else {
				Map<String, Object> map = sqlParseList.get(k);
				if (map != null && !map.isEmpty()) {
					List<Column> cols = (List<Column>) map.get("output-cols");
					if (cols != null && cols.size() > 0) {
						List<Map<String, String>> tableNameList = new ArrayList<Map<String, String>>();
						for (Column col : cols) {
							if (col.seq == columnIndex) {
								String table = col.getTable();
								if (table == null || table.length() == 0) {
									continue;
								}
								String fullname = col.getColumnName();
								if (fullname == null || fullname.length() == 0) {
									continue;
								}
								int idx = fullname.toLowerCase().indexOf(table.toLowerCase());
								if (idx == -1) {
									continue;
								}
								String cname = fullname.substring(idx + table.length() + 1);
								columnName = cname;
								tableName = table;
								schema = col.getSchema();
							}
						}
					}
				}
				// This trim is reached only after a parse entry was found, since the method
				// returns earlier when there is none.
				if (columnType.toLowerCase(Locale.ROOT).contains("char")
						&&value!=null
						&&value instanceof String
						&&!"".equals(value.toString())) {
					value = value.toString().trim();
				}
			}
		}
		else if ("postgresql".equals(dbType)||"greenplum".equals(dbType)||"gauss".equals(dbType)) {
			String url = connection.getMetaData().getURL();
			if (url.indexOf("searchpath") > 0) {
				schema = url.substring(url.indexOf("searchpath") + "searchpath".length() + 1);
			} else if (url.indexOf("currentSchema") > 0) {
				schema = url.substring(url.indexOf("currentSchema") + "currentSchema".length() + 1);
			} else {
				schema = "public";
			}
		}
		else if ("sql server".equals(dbType)) {
			String url = connection.getMetaData().getURL();
			if (url.indexOf("applicationName") > 0) {
				schema = url.substring(url.indexOf("applicationName") + "applicationName".length() + 1);
				if (schema.indexOf(";") != -1) {
					schema = schema.substring(0, schema.indexOf(";"));
				}
			} else {
				schema = "dbo";
			}
		}
		else if ("dm".equals(dbType)) {
			String url = resultSetInformation.getConnectionInformation().getUrl();
			if (url.toLowerCase().contains("schema=")) {
				schema = url.substring(url.toLowerCase().indexOf("schema=") + "schema=".length());
			} else {
				int from = url.indexOf("://");
				int end = url.indexOf("?");
				String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
				int idx = address.lastIndexOf("/");
				schema = address.substring(idx + 1);
			}
		}
		else if ("db2".equals(dbType)) {
			String url = resultSetInformation.getConnectionInformation().getUrl();
			if (url.contains("currentSchema=")) {
				schema = url.substring(url.indexOf("currentSchema=") + "currentSchema=".length()).replace(";", "");
			} else {
				schema = connection.getMetaData().getUserName();
			}
		}
		else if ("kingbase".equals(dbType)) {
			String url = connection.getMetaData().getURL();
			if (url.indexOf("searchpath") > 0) {
				schema = url.substring(url.indexOf("searchpath") + "searchpath".length() + 1);
			} else if (url.indexOf("currentSchema") > 0) {
				schema = url.substring(url.indexOf("currentSchema") + "currentSchema".length() + 1);
			} else {
				schema = "public";
			}
		}
		else if ("mysql".equals(dbType)) {
			String url = connection.getMetaData().getURL();
			int from = url.indexOf("://");
			int end = url.indexOf("?");
			String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
			int idx = address.lastIndexOf("/");
			schema = address.substring(idx + 1);
		}else if ("mariadb".equals(dbType)) {
			// MariaDB URLs take the same last-path-segment rule as MySQL.
			String url = connection.getMetaData().getURL();
			int from = url.indexOf("://");
			int end = url.indexOf("?");
			String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
			int idx = address.lastIndexOf("/");
			schema = address.substring(idx + 1);
		}
		else if ("hive".equals(dbType)) {
			String url = connection.getMetaData().getURL();
			int from = url.indexOf("://");
			int end = url.indexOf("?");
			String address = end == -1 ? url.substring(from + 3) : url.substring(from + 3, end);
			int idx = address.lastIndexOf("/");
			schema = address.substring(idx + 1);
		}
		if (value == null) {
			return value;
		}

		if (!"oracle".equals(dbType)) {
			Map<String, String> map = getColumnNameAndTableNameByAlisaName(resultSetInformation, dbType, schema, tableName, columnName, columnIndex);
			columnName = map.get("columnName");
			tableName = map.get("tableName");
			schema = map.get("schema");
		}

		String mathKey;
		boolean isEncrpt=false;
		mathKey = (ip + "_" + port + "_" + schema + "_" + tableName + "_" + columnName).toLowerCase().replace("`", "").replace("\"", "");

		RuleLoadUtil.writeLog("@@" + mathKey);
		if (EngineUtil.encryptionMap.isEmpty()) {
			EngineUtil.keyCacheFromFile();
		}
		isEncrpt = EngineUtil.encryptionMap.containsKey(mathKey);
		if (isEncrpt &&
				(EncryptionGatewayManager.getParameterValue("projectid").length() == 0 ||
				GatewayContext.isCurrentUserCanSeeDecInfo())
				) {
			boolean decryFlag=true;
			// A decryption failure is wrapped in a SQLException; the masking failure below is
			// rethrown as the original exception.
			try {
				Columninfo map = EngineUtil.encryptionMap.get(mathKey);
				RuleLoadUtil.writeLog("@@" + value);
				value = EngineUtil.exeEngine(map, null, decryFlag, value, false);
				RuleLoadUtil.writeLog("@@" + value);
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new SQLException(e1);
			}
		}

		boolean ismaksing = EngineUtil.maskingmap.containsKey(mathKey);
		
		if (ismaksing&&GatewayContext.isCurrentUserNeedMask()) {
			try {
				MaskingColumnInfo map = EngineUtil.maskingmap.get(mathKey);
				
				if(null!=map&&null!=map.getExpression()&&!map.getExpression().trim().equals("")) {
					value=EngineUtil.exeMaskingEngine(map,value);
				}
				
			} catch (Exception e1) {
				e1.printStackTrace();
				throw e1;
			}
		}
		return value;
	}

	//通过SQL解析的信息确定列和表的真实名称（用于别名的替换，也就是原表数据返回别名了，需要解析才知道）
	private Map<String, String> getColumnNameAndTableNameByAlisaName(ResultSetInformation  resultSetInformation, String dbType, String schema, String tableName, String columnName, int columnIndex) {
		// Returns columnName, tableName and schema. The result is empty only when no parse could
		// be found or built; otherwise unresolved names fall back to the values passed in.
		Map<String, String> map = new HashMap<>();
		//1,从cache中获取sql解析的信息
		//2，解析对应的column map
		StatementInformation statementInformation = resultSetInformation.getStatementInformation();
		String sqlTemp = statementInformation.getSql();
		if (sqlTemp.indexOf("-- appUsername=") > 0) {
			sqlTemp = sqlTemp.substring(0, sqlTemp.indexOf("-- appUsername=")).trim();
		}
		List<Map<String, Object>> sqlParseList = ConnectionWrapper.sqlParseMap.get(sqlTemp);
		if (sqlParseList == null || sqlParseList.isEmpty()) {
			sqlParseList = statementInformation.sqlParse;

		}
		// With no cached or statement parse, the SQL is parsed here through SqlUtil. The result is
		// stored on the statement and in the shared cache under the marker-stripped SQL, so later
		// values of the same query reuse it. A parse failure is printed and leads to the empty
		// map.
		if (sqlParseList == null || sqlParseList.isEmpty()) {
			try {
				ConnectionInformation connectionInformation = resultSetInformation.getConnectionInformation();
				String sql = resultSetInformation.getStatementInformation().getStatementQuery();
				Map<String, String> params = new HashMap<>();
				params.put("sql", sqlTemp);
				params.put("dbType", dbType);
				params.put("schema", schema);
				params.put("encryption", "1");
				String url = statementInformation.getConnectionInformation().getConnection().getMetaData().getURL();
				params.put("url", url);

				SqlUtil sqlUtil = new SqlUtil();
				List<Map<String, Object>> stringObjectMapList = sqlUtil.parseSqlStructureEnc(params);
				statementInformation.sqlParse = stringObjectMapList;
				ConnectionWrapper.sqlParseMap.put(sqlTemp, stringObjectMapList);
				sqlParseList = stringObjectMapList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (sqlParseList == null || sqlParseList.isEmpty()) {
				return new HashMap<>();
			}
		}
		String sqlTemp1 = statementInformation.getStatementQuery().toLowerCase();
		String sqlAll = statementInformation.getSql().trim();

		if (sqlAll.endsWith(";")) {
			sqlAll = sqlAll.substring(0, sqlAll.length() - 1);
		}
		String[] splitSql = sqlAll.split(";");
		int k;
		if (splitSql.length == 1) {
			k = 0;
		}
		else {
			for (k = 0; k < splitSql.length; k++) {
				String trim = splitSql[k].toLowerCase().trim();
				if (trim.startsWith("select")) {
					break;

				}
				else if(trim.contains("*/")) {
					int index = trim.indexOf("*/");
					trim = trim.substring(index+2).trim();
					if(trim.startsWith("select")) {
						break;
					}

				}
			}
			if (k == splitSql.length) {
				k = splitSql.length - 1;
			}
		}
		Map<String,Object> sqlParse = sqlParseList.get(k);
		List<Column> list = (List<Column>) sqlParse.get("columnList");
		// A column of a derived table (x.p of "select x.p from (select phonenumber p from t) x") is the
		// column behind it, which output-cols gives by seq.
		if (list != null && columnIndex <= list.size() && list.get(columnIndex - 1).isSubQuery()) {
			for (Column column : (List<Column>) sqlParse.get("output-cols")) {
				if (column.seq == columnIndex) {
					// Keeps the text after the last dot, e.g. "t.phonenumber" gives "phonenumber",
					// together with the parsed table and schema.
					map.put("columnName", column.getColumnName().substring(column.getColumnName().lastIndexOf('.') + 1));
					map.put("tableName", column.getTable());
					map.put("schema", column.getSchema());
					return map;
				}
			}
		}
		
		if(list!=null&&list.size()>0){
			for(Column column : list){
				// An alias equal to the reported label maps back to its source. For "select
				// u.phone p from t_user u" with label "p", the column name "u.phone" splits into
				// two parts and gives "phone", and the table and schema come from the parsed
				// column.
				if (columnName.equalsIgnoreCase(column.getColumnAlisa())) {
					String[] split = column.getColumnName().split("\\.");
					if (split.length == 2) {
						map.put("columnName", column.getColumnName().split("\\.")[1].replace("\"",""));
					} else {
						map.put("columnName", column.getColumnName().replace("\"",""));
					}

					map.put("tableName", column.getTable());
					map.put("schema", column.getSchema());
					return map;
				}
			}
		}
		//默认值
		map.put("columnName", columnName);
		map.put("tableName", tableName);
		map.put("schema", schema);
		
		String columnNameTmp = "";
		if(list!=null&&list.size()>0){
			for(Column column : list){
				String[] split = column.getColumnName().split("\\.");
				if (split.length == 2) {
					columnNameTmp = column.getColumnName().split("\\.")[1].replace("\"","");
				} else {
					columnNameTmp = column.getColumnName().replace("\"","");
				}
				// Only the table and schema are refined, from any listed column whose bare name
				// equals the label; the last such column wins.
				if(columnNameTmp.equalsIgnoreCase(columnName)){
					map.put("tableName", column.getTable());
					map.put("schema", column.getSchema());
				}
			}
		}
		return map;
	}


	public Object encData(Object value, String tableName, String columnName, String schema) throws Exception {

		// Walks every configured bean, each of its tables and each of their columns. A column
		// matching the table, column and schema case-insensitively is run through the engine with
		// the flag false, where the decryption paths pass true. The break ends only the column
		// loop of that table.
		for(JsonRootBean authBean : EngineUtil.encryptonBeanList) {
			
					String maskingColumnname="";
					String desensitizationexpression="Sm4Util:true";
					List<TableInfo> tableinfoList = null;
					List<Columninfo> fieldinfoList = null;

					tableinfoList=authBean.getTableInfo();
					for(int i = 0; i < tableinfoList.size(); i++){
						fieldinfoList=tableinfoList.get(i).getColumninfo();
						String maskingTableName=tableinfoList.get(i).getTablename();
						String maskingSchemaName = authBean.getSchema();
						for (int j = 0; j < fieldinfoList.size(); j++) {
							Boolean flag=false;
							Columninfo fieldinfo = fieldinfoList.get(j);
							maskingColumnname = fieldinfo.getColumnname();
							if (StringUtils.isNotBlank(maskingColumnname)) {
								if (tableName.equalsIgnoreCase(maskingTableName)) {
									if (columnName.equalsIgnoreCase(maskingColumnname) && maskingSchemaName.equalsIgnoreCase(schema)) {
										value = EngineUtil.exeEngine(fieldinfo, null, flag, value, true);
										break;

									}
								} 

							}
						}
					}
		}
		return value;
	}




	/**
	 * Hands the value to EngineUtil.dataEngine with the arguments reordered to that method's
	 * order.
	 */
	private Object getObject(Object value, String tableName, String columnName,String schema,ConnectionInfo connectionInfo) throws Exception {
		return EngineUtil.dataEngine(tableName, columnName, value, schema, connectionInfo);
	}
	
	public static void main(String[] args) {
		String url = "jdbc:dm://192.168.2.228:5236/aa?currentSchema=encryption";
	}

	public static Map<String, String> getIpAndPort(String url) {
		// A cached map is reused only when it is non-empty, so a URL that yielded no host and port
		// is parsed again on every call.
		Map<String, String> ipMap = ipPortMap.get(url);
		if (null!=ipMap&&ipMap.size()>0){
			return ipMap;
		}
		Map<String, String> map = new HashMap<>(2);
		Pattern p = Pattern.compile("//([^:/\\s]+):(\\d+)");
		Matcher m = p.matcher(url);
		while (m.find()) {
			map.put("ip", m.group(1));
			map.put("port", m.group(2));
		}
		// A configured dataBase.ip overrides both parsed values, with the port taken from
		// dataBase.port, and the overridden pair is what gets cached.
		if (null!=EncryptionGatewayManager.getParameterValue("dataBase.ip")&&!"".equals(EncryptionGatewayManager.getParameterValue("dataBase.ip"))) {
			map.put("ip", EncryptionGatewayManager.getParameterValue("dataBase.ip"));
			map.put("port", EncryptionGatewayManager.getParameterValue("dataBase.port"));
		}
		
		ipPortMap.put(url, map);
		return map;
	}
	public String getSqlTemplate(ResultSetInformation resultSetInformation) {
		// When no template is set, or the SQL text is empty, the SQL itself becomes the template,
		// so by default the key cache in getDecData is keyed by the raw SQL.
		if (null==resultSetInformation.getSqlTemplate()||"".equals(resultSetInformation.getSql())){
			resultSetInformation.setSqlTemplate(resultSetInformation.getSql());
		}
		return resultSetInformation.getSqlTemplate();
	}

}
