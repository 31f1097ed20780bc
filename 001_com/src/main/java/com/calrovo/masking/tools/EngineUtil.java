/*
 * Loads encryption, digest and masking rules from the gateway or from local rule files into static
 * lookup maps keyed by database host, port, schema, table and column. The static initializer loads
 * them with up to three attempts and then schedules periodic reloads. initRule runs encryption
 * first, then digest, then masking. Each loader fills temporary maps and swaps the shared
 * reference at the end, and encryption.keyCache decides how an empty encryption or digest result
 * is handled. exeOutEngine and exeEngine pass values and a Columninfo's settings to
 * ReflectUtil.engine, while exeMaskingEngine applies a masking expression.
 */
package com.calrovo.masking.tools;

import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.engine.gateway.util.GatewaySocketLogUtil;
import com.calrovo.engine.maskingtool.ExpressionTool;
import com.calrovo.masking.adapter.DateTime;
import com.calrovo.masking.adapter.DateUtil;
import com.calrovo.masking.adapter.ObjectUtil;
import com.calrovo.masking.adapter.StringUtils;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditApplicationConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditDateConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditDbuserConditions;
import com.calrovo.masking.entity.orm.table.core.strategy.audit.conditions.AuditIpConditions;
import com.calrovo.masking.tools.ruleload.RuleLoadUtil;
import com.calrovo.masking.vo.Columninfo;
import com.calrovo.masking.vo.ConnectionInfo;
import com.calrovo.masking.vo.JsonRootBean;
import com.calrovo.masking.vo.TableInfo;
import com.calrovo.masking.vo.masking.MaskingColumnInfo;
import com.calrovo.masking.vo.masking.MaskingRootBean;
import com.calrovo.masking.vo.masking.MaskingTableInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.Objects;

public class EngineUtil{

	//脱敏的规则列表
	public static final List<MaskingRootBean> authBeanList = new ArrayList<MaskingRootBean>();
	//加密的规则列表
	public static final List<JsonRootBean> encryptonBeanList = new ArrayList<JsonRootBean>();
	//摘要的规则列表
	public static final List<JsonRootBean> digestBeanList = new ArrayList<JsonRootBean>();
	private static ExpressionTool et= null;
	//规则解析出的对象
	public static volatile Map<String, MaskingColumnInfo> maskingmap = new HashMap<String, MaskingColumnInfo>();
	//处理查询SQL规则解析出的对象
	public static Map<String, Object> encryptionUDFMap = new HashMap<String, Object>();
	//处理插入、修改SQL规则解析出的对象
	public static Map<String, Columninfo> encryptionMap= new HashMap<String, Columninfo>();
		/**
		 * Holds the lowercase table names of every encryption rule. Loads only add to it, so names
		 * from earlier loads stay.
		 */
		public static Set<String> encryptionTableSet = new HashSet<String>();
	//处理插入、修改SQL规则
	public static volatile Set<Columninfo> encryptionSet = new HashSet<Columninfo>();

	//摘要规则
	public static Map<String, Object> digestMap= new HashMap<String, Object>();
	//摘要规则(键中的@@替换为_)
	public static Map<String, Object> digestMapBak= new HashMap<String, Object>();

	//规则来源
	public static final String KEY_FROM_CACHE = "1";
	/**
	 * Compared with the encryption.keyCache parameter. With "2", empty loads fall back to file
	 * rules and non-empty loads write the key cache; with "1", keyCacheFromFile returns at once.
	 */
	public static final String KEY_FROM_FILE = "2";

	//保存客户端ip
	public static ThreadLocal<String> ip = new ThreadLocal<String>();

	//-------------------------------------------------------脱敏前的初始化方法---------------------------------------------------

	static{
		// Runs before the first initRule, whose loaders read encryption.keyCache and
		// encryption.query.udf through EncryptionGatewayManager.
		EncryptionGatewayManager.loadProperties();
		// initRule turns any failure into ExceptionInInitializerError. The first two failures are
		// printed and retried, and the third is rethrown, which fails class initialization; a
		// success leaves the loop through break.
		for (int i = 0; i < 3; i++) {
			try {
				initRule();
				break;
			} catch (ExceptionInInitializerError e) {
				if (i == 2) {
					throw e;
				}
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The rules are loaded again every rule.load-period seconds; a failed load leaves the next one due.
		RuleLoadUtil.reloadEvery(() -> {
			try {
				initRule();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		});

		try {
			// If this sleep is interrupted, the EncryptionGatewayManager below is not constructed,
			// since both share the try block.
			Thread.sleep(1000);
			new EncryptionGatewayManager();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 规则解析到规则bean中
	 */
	public static void initRule() {

		// The three bean lists are cleared before loading so they describe only the current load;
		// the maps are swapped inside each loader.
		try {
			encryptonBeanList.clear();
			authBeanList.clear();
			digestBeanList.clear();
			//处理加密规则
			encryptionRuleToBean();
			//处理摘要规则
			digestRuleToBean();
			// Masking failures are logged and not rethrown so that the encryption and digest rules already
			// loaded stay in use.
			try {
				//处理脱敏规则
				maskingRuleToBean();
			}catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable ex) {
			// Any Throwable from the encryption or digest loader ends here and is rethrown
			// wrapped. An encryption failure also skips the digest and masking loads.
			System.err.println("Initial masking.properties failed." + ex);
			throw new ExceptionInInitializerError(ex);
		}
	}

	/**
	 * 解析摘要规则
	 */
	private static void digestRuleToBean() {
		synchronized (digestMap) {
			Map<String, Object> digestMapTemp = new HashMap<String, Object>();
			ArrayList<JSONArray> authList = null;
			//摘要规则
			if(RuleLoadUtil.isEncryptionRuleFromGateway()){
				authList = RuleLoadUtil.loadDigestRuleFromGateway();
			}else{
				// This is the same file reader encryptionRuleToBean uses in file mode.
				authList = AuthUtil.toArrayByEncryptionFileReader();
			}

			// A null rule list is treated as an empty load and falls through to the empty-map
			// handling below.
			if(authList==null){

			}else{
				for (JSONArray authArray : authList) {
					for (Object key : authArray) {
						JsonRootBean jsonRootBean = new JsonRootBean();
						List<TableInfo> tableinfoList = new ArrayList<TableInfo>(); 
						//一个库有多个表,一个表有多个字段
						jsonRootBean = JSON.parseObject(
								((JSONObject) key).toString(),
								JsonRootBean.class
								);
						//获取表名
						tableinfoList=jsonRootBean.getTableInfo();
						// A root bean with no tables adds no keys and is not added to
						// digestBeanList.
						if (tableinfoList == null || tableinfoList.size()==0){
						}else{
							for(int i=0;i<tableinfoList.size();i++){
								List<Columninfo> fieldinfoList = new ArrayList<Columninfo>(); 
								//获取字段名
								fieldinfoList=tableinfoList.get(i).getColumninfo();
								String maskingTablename=tableinfoList.get(i).getTablename();
								String maskingSchema=jsonRootBean.getSchema();
								String dbip = jsonRootBean.getDbip();
								String dbport = jsonRootBean.getDbport();
								for(int j=0;j<fieldinfoList.size();j++){
									Boolean drop_column = false;
									Columninfo fieldinfo = fieldinfoList.get(j);
									String maskingColumnname=fieldinfo.getColumnname();
									// A later rule with the same host, port, schema, table and
									// column replaces the earlier entry.
									digestMapTemp.put(
											(dbip + "@@" + dbport + "@@" + maskingSchema + "@@" + maskingTablename + "@@" + maskingColumnname).toLowerCase(),
											fieldinfo
											);
								}
							}
							// digestBeanList is cleared in initRule before each load.
							digestBeanList.add(jsonRootBean);
						}
					}
				}
			}
			String keyLocation = EncryptionGatewayManager.getParameterValue("encryption.keyCache");
			//处理为空的情况
			if(digestMapTemp == null || digestMapTemp.isEmpty() ){

				// In file mode an empty digest load keeps the previous digestMap and calls
				// keyCacheFromFile, which refills encryptionMap, not digestMap. In any other mode
				// digestMap becomes empty.
				if(Objects.equals(keyLocation,KEY_FROM_FILE)){
					keyCacheFromFile();
				}else{
					digestMap = digestMapTemp;
				}
			}else {
				// The new map is swapped in before the cache write, so lookups see it even if the
				// write throws.
				digestMap = digestMapTemp;
				//规则来源为文件时将规则写入文件进行缓存
				if(Objects.equals(keyLocation,KEY_FROM_FILE) && StringUtils.isNotEmpty(RuleLoadUtil.digestRuleStr)
						&&!RuleLoadUtil.digestRuleStr.contains("OOW_01")){
					GatewaySocketLogUtil.writeDigestKeyCache(RuleLoadUtil.digestRuleStr);
				}
			}

			/**
			 * 重构摘要map
			 */
			Map<String, Object> digestMapBakTemp = new HashMap<String, Object>();
			// Built from digestMap after the swap or fallback above, so it mirrors whichever
			// digest map is in force.
			for(Map.Entry<String, Object> entry:digestMap.entrySet()){
				// Copies each entry with "@@" turned into "_", e.g. "db1_3306_hr_emp_name". This
				// map is rebuilt on each load.
				digestMapBakTemp.put(entry.getKey().replace("@@","_"),entry.getValue());
			}
			digestMapBak = digestMapBakTemp;

		}
	}

	/**数据脱敏引擎**/
	public static Object dataEngine(String tableName, String columnName,
									Object value, String schema, ConnectionInfo connectionInfo)
			throws Exception {
		// Returns value unchanged; none of the other arguments are read.
		return value;
	}
	/**
	 * 解析脱敏规则
	 */
	private static void maskingRuleToBean() {
		ArrayList<JSONArray> authList = null;
		//脱敏规则
		if(RuleLoadUtil.isMaskingRuleFromGateway()){
			authList = RuleLoadUtil.loadMaskingRuleFromGateway();
		}else{
			authList = AuthUtil.toArrayByMaskingFileReader();
		}
		
		// Built apart and put in whole, as the encryption rules are, so a read during a load finds the
		// previous rules; a loader exception leaves them in place.
		Map<String, MaskingColumnInfo> maskingmapTemp = new HashMap<String, MaskingColumnInfo>();
		authBeanList.clear();
		for (JSONArray authArray : authList) {
			for (Object key : authArray) {
				MaskingRootBean jsonRootBean = new MaskingRootBean();
				List<MaskingTableInfo> tableinfoList = new ArrayList<MaskingTableInfo>(); 

				//一个库有多个表,一个表有多个字段
				jsonRootBean = JSON.parseObject(
						((JSONObject) key).toString(),
						MaskingRootBean.class
						);

				//获取表名
				tableinfoList=jsonRootBean.getTableInfo();
				// Root beans without tables add no keys and are left out of authBeanList.
				if (tableinfoList == null || tableinfoList.size()==0){
				}else{
					for(int i=0;i<tableinfoList.size();i++){
						List<MaskingColumnInfo> fieldinfoList = new ArrayList<MaskingColumnInfo>(); 
						//获取字段名
						fieldinfoList=tableinfoList.get(i).getColumninfo();
						String maskingTablename=tableinfoList.get(i).getTablename();
						String maskingSchema=jsonRootBean.getSchema();
						String dbip = jsonRootBean.getDbip();
						String dbport = jsonRootBean.getDbport();
						for(int j=0;j<fieldinfoList.size();j++){
							Boolean drop_column = false;
							MaskingColumnInfo fieldinfo = fieldinfoList.get(j);
							String maskingColumnname=fieldinfo.getColumnname();
							// Prints each key before it is stored, without lowercasing.
							System.out.println(dbip+"_"+dbport+"_"+maskingSchema+"_"+maskingTablename+"_"+maskingColumnname);
							maskingmapTemp.put(
									(dbip+"_"+dbport+"_"+maskingSchema+"_"+maskingTablename+"_"+maskingColumnname).toLowerCase(),
									fieldinfo
									);
						}
					}
					authBeanList.add(jsonRootBean);
				}
			}
		}
		// maskingmap is volatile, so threads that read it after this assignment see the complete
		// new map.
		maskingmap = maskingmapTemp;
	}

	/**
	 * 规则解析方法
	 */
	private static void encryptionRuleToBean() {
		synchronized (encryptionMap) {
			Map<String, Columninfo> encryptionMapTemp = new HashMap<String, Columninfo>();
			Map<String, Object> encryptionUDFMapTemp = new HashMap<String, Object>();
			HashSet<Columninfo> encryptionSetTemp= new HashSet<Columninfo>();
			ArrayList<JSONArray> authList = null;
			//加密规则
			if(RuleLoadUtil.isEncryptionRuleFromGateway()){
				authList = RuleLoadUtil.loadEncryptionRuleFromGateway();
			}else{
				authList = AuthUtil.toArrayByEncryptionFileReader();
			}

			if(authList==null){

			}else{
				for (JSONArray authArray : authList) {
					for (Object key : authArray) {
						JsonRootBean jsonRootBean = new JsonRootBean();
						List<TableInfo> tableinfoList = new ArrayList<TableInfo>();
						//一个库有多个表,一个表有多个字段
						jsonRootBean = JSON.parseObject(
								((JSONObject) key).toString(),
								JsonRootBean.class
								);
						//获取表名
						tableinfoList=jsonRootBean.getTableInfo();
						if (tableinfoList == null || tableinfoList.size()==0){
						}else{
							for(int i=0;i<tableinfoList.size();i++){
								List<Columninfo> fieldinfoList = new ArrayList<Columninfo>();
								//获取字段名
								fieldinfoList=tableinfoList.get(i).getColumninfo();
								String maskingTablename=tableinfoList.get(i).getTablename();
								// The table name is recorded before its columns are read, so a
								// table with an empty column list still lands in
								// encryptionTableSet.
								encryptionTableSet.add(maskingTablename.toLowerCase());
								String maskingSchema=jsonRootBean.getSchema();
								String dbip = jsonRootBean.getDbip();
								String dbport = jsonRootBean.getDbport();
								for(int j=0;j<fieldinfoList.size();j++){
									Boolean drop_column = false;
									Columninfo fieldinfo = fieldinfoList.get(j);
									String maskingColumnname=fieldinfo.getColumnname();
									encryptionMapTemp.put(
											(dbip+"_"+dbport+"_"+maskingSchema+"_"+maskingTablename+"_"+maskingColumnname).toLowerCase(),
											fieldinfo
											);
									// The flag is read once per column. When it is on, only
									// columns with a non-empty secret key get a UDF entry; for
									// example, schema sales, table orders and column amount give
									// "SALES&&ORDERS&&AMOUNT" mapped to its key and type.
									if(EncryptionGatewayManager.checkParameterFlag("encryption.query.udf")) {
										Map<String, String> secretMap = new HashMap<String, String>(16);
										String secretKey = fieldinfo.getSecretkey();
										String encryptionType = fieldinfo.getEncryptiontype();
										if(secretKey != null && !secretKey.equals("")){
											secretMap.put("key", secretKey);
											secretMap.put("type", encryptionType);
											encryptionUDFMapTemp.put(
													maskingSchema.toUpperCase() + "&&" + maskingTablename.toUpperCase() + "&&" + maskingColumnname.toUpperCase(),
													secretMap
											);
										}
									}
									// The three settings are set to "0" on the clone only;
									// encryptionMap receives fieldinfo itself.
									Columninfo clone = fieldinfo.clone();
									clone.setKeepfirst("0");
									clone.setEncdigit("0");
									clone.setTwoindex("0");

									encryptionSetTemp.add(clone);
								}
							}
							encryptonBeanList.add(jsonRootBean);
							// Replaced after each schema entry with a copy of every clone gathered so far,
							// so it ends with all clones from this load.
							encryptionSet = new HashSet<Columninfo>(encryptionSetTemp);
						}
					}
				}
			}
			// initRule cleared this list, so an empty list means no root bean with tables came
			// back in this load. The error is logged and loading continues.
			if(encryptonBeanList.size()==0){
				EncryptionGatewayManager.logClientError("拉取加密规则为空");
			}
			// When the UDF flag is off, the previous encryptionUDFMap stays in place.
			if(EncryptionGatewayManager.checkParameterFlag("encryption.query.udf")){
				encryptionUDFMap = encryptionUDFMapTemp;
			}
			String keyLocation = EncryptionGatewayManager.getParameterValue("encryption.keyCache");
			//处理为空的情况
			if(encryptionMapTemp == null || encryptionMapTemp.isEmpty() ){

				// An empty load keeps the previous encryptionMap, except in file mode. There,
				// keyCacheFromFile replaces it with the rules read by
				// AuthUtil.toArrayByEncryptionFileReaderFromRoot.
				if(Objects.equals(keyLocation,KEY_FROM_FILE)){
					keyCacheFromFile();
				}
			}else {
				// Swapped in before the cache write, so lookups use the new rules even if the
				// write throws.
				encryptionMap = encryptionMapTemp;
				//规则来源为文件时将规则写入文件进行缓存
				if(Objects.equals(keyLocation,KEY_FROM_FILE) && StringUtils.isNotEmpty(RuleLoadUtil.encryptionRuleStr)
						&&!RuleLoadUtil.encryptionRuleStr.contains("OOW_01")){
					GatewaySocketLogUtil.writeKeyCache(RuleLoadUtil.encryptionRuleStr);
				}
			}
		}
	}

	/**
	 * 策略匹配
	 * @param conInfo
	 * @param jsonObject
	 * @param syntaxFlag
	 * @return
	 */
	public static Boolean verifyStrategy(ConnectionInfo conInfo,JsonRootBean jsonObject,Boolean syntaxFlag){
		// Returns syntaxFlag as given; conInfo and jsonObject are not read.
		return syntaxFlag;
	}

	/**
	 * 匹配时间策略
	 * @param flag
	 * @param dateconditionslist
	 * @return
	 */
	private static Boolean matchTime(Boolean flag,List<AuditDateConditions> dateconditionslist){
		// With no conditions the incoming flag is returned, and a false flag also skips all
		// checks.
		if (ObjectUtil.isEmpty(dateconditionslist)){
			return flag;
		}
		if (flag){
			// Each condition overwrites flag, so the last condition that parses decides: a
			// matching window followed by a non-matching one gives false. A condition whose times
			// do not parse as yyyy/MM/dd HH:mm is printed and leaves flag as it was.
			for (int k=0;k<dateconditionslist.size();k++){
				AuditDateConditions datecs=dateconditionslist.get(k);
				//日期判断
				try {
					String format = "yyyy/MM/dd HH:mm";
					//now当前时间，startTime开始时间，endTime结束时间
					DateTime dt=new DateTime();
					Date now = dt;
					Date startTime = new SimpleDateFormat(format).parse(datecs.getStarttime());
					Date endTime = new SimpleDateFormat(format).parse(datecs.getEndtime());
					if(DateUtil.isIn(now, startTime, endTime)){
						flag=true;
					}else{
						flag=false;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	/**
	 * 匹配数据库策略
	 * @param conInfo
	 * @param jsonObject
	 * @param flag
	 * @return
	 */
	private static Boolean matchDb(ConnectionInfo conInfo,JsonRootBean jsonObject,Boolean flag){

		// Returns flag as given.
		return flag;
	}

	/**
	 * 匹配IP策略
	 * @param flag
	 * @param ipconditionslist
	 * @param clientIp
	 * @return
	 */
	private static Boolean matchIp(Boolean flag,List<AuditIpConditions> ipconditionslist,String clientIp){
		// A blank client IP fails the match even with no conditions, and an empty condition list
		// then passes regardless of flag.
		if (StringUtils.isBlank(clientIp)){
			return false;
		}
		if (ObjectUtil.isEmpty(ipconditionslist))
			return true;
		// The first satisfied condition sets true and stops the loop. Each unsatisfied condition
		// with a known symbol sets false, and unknown symbols leave flag alone. The result is true
		// if any condition holds, false if none of the checked ones do, and otherwise the incoming
		// flag. =% and <>% test the startval to endval range through RequestUtil.ipIsValid.
		for (AuditIpConditions ipcs: ipconditionslist){
			if (ipcs.getMatchsymbol().equals("=")){
				if (clientIp.equals(ipcs.getMatchval())){
					flag = true;
					break;
				}else{
					flag = false;
				}
			}else if (ipcs.getMatchsymbol().equals("<>")){
				if (!clientIp.equals(ipcs.getMatchval())){
					flag = true;
					break;
				}else{
					flag = false;
				}
			}else if (ipcs.getMatchsymbol().equals("=%")){
				if (RequestUtil.ipIsValid(ipcs.getStartval(),ipcs.getEndval(),clientIp)){
					flag = true;
					break;
				}else{
					flag = false;
				}
			}else if (ipcs.getMatchsymbol().equals("<>%")){
				if (! RequestUtil.ipIsValid(ipcs.getStartval(),ipcs.getEndval(),clientIp)){
					flag = true;
					break;
				}else{
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * 出参加解密引擎
	 * @param mathKey
	 * @param ret
	 * @param encFlag
	 * @return
	 * @throws Exception
	 */
	public static Object exeOutEngine(String mathKey,Object ret,Boolean encFlag) throws Exception{
		// mathKey must be a lowercase dbip_dbport_schema_table_column key present in
		// encryptionMap; encFlag is passed on as allResultSet.
		final Columninfo map = encryptionMap.get(mathKey);
		return exeEngine(map,(ConnectionInfo)null,false,ret,encFlag);
	}

	/**
	 * 调用引擎方法
	 * @param fieldinfo
	 * @param conInfo
	 * @param drop_column
	 * @param ret
	 * @param allResultSet
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static Object exeEngine(Columninfo fieldinfo,ConnectionInfo conInfo,Boolean drop_column,Object ret,Boolean allResultSet) throws Exception{
		// The six rule settings are read once and passed unchanged to every ReflectUtil.engine
		// call.
		final String encryiontype = fieldinfo.getEncryptiontype();
		final String key = fieldinfo.getSecretkey();
		final String isLike = fieldinfo.getIsLike();
		final String keepfirst = fieldinfo.getKeepfirst();
		final String encdigit = fieldinfo.getEncdigit();
		final String twoindex = fieldinfo.getTwoindex();
		try {
			// For a list, each SQLCharExpr element has its text replaced in place, other elements
			// are left as they are, and the same list is returned. Otherwise ret is cast to String
			// and replaced by the engine result.
			if(ret instanceof ArrayList){
				ArrayList arrayList = (ArrayList)ret;
				if(arrayList.size()>0 ){
					for(int m=0;m<arrayList.size();m++){
						if(arrayList.get(m) instanceof SQLCharExpr ){
							((SQLCharExpr)arrayList.get(m)).setText(
									ReflectUtil.engine(
											encryiontype, 
											((SQLCharExpr)arrayList.get(m)).getText(), 
											key, 
											isLike,
											keepfirst,
											encdigit,
											twoindex,
											allResultSet,
											fieldinfo));
						}
					}
				}
			}else{
				//时间测试
				long start = System.nanoTime();
				ret = ReflectUtil.engine(
						encryiontype, 
						(String)ret, 
						key, 
						isLike,
						keepfirst,
						encdigit,
						twoindex,
						allResultSet,
						fieldinfo);
			}
		} catch (Exception e) {
			throw e;
		}
		return ret;

	}
	/**
	 * 将模板中的${value}替换为带引号的值
	 * @param jsonStr
	 * @param value
	 * @return
	 */
	private static String generateTemeplateString(String jsonStr,String value){
		// The regex matches the literal ${value} at every occurrence. In the replacement, \'
		// yields a plain quote, and any $ or backslash inside value is read as a group reference
		// or escape. For example, "x=${value}" with abc becomes "x='abc'".
		jsonStr = jsonStr.replaceAll("\\$\\{".concat("value").concat("\\}"), "\\'"+value+"\\'");
		return jsonStr;
	}

	private static Boolean matchUser(ConnectionInfo conInfo,Boolean flag,List<AuditDbuserConditions> dbuserconditionslist){
		// A connection with a blank user name fails, while a null connection passes this check.
		if (conInfo != null  && StringUtils.isBlank(conInfo.getUserName())){
			return false;
		}
		// Empty conditions return flag. Otherwise, when flag is true, the loop works like matchIp:
		// the first satisfied = or <> condition gives true, an unsatisfied one gives false, and
		// user names are compared case-sensitively.
		if (ObjectUtil.isEmpty(dbuserconditionslist)){
			return flag;
		}
		if (flag){
			for (AuditDbuserConditions dbusercs: dbuserconditionslist){
				if (dbusercs.getMatchsymbol().equals("=")){
					if (conInfo.getUserName().equals(dbusercs.getMatchval())) {
						flag = true;
						break;
					}else{
						flag = false;
					}
				}else if (dbusercs.getMatchsymbol().equals("<>")){
					if (!conInfo.getUserName().equals(dbusercs.getMatchval())) {
						flag = true;
						break;
					}else{
						flag = false;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 匹配应用程序策略
	 * @param flag
	 * @param jsonObjectMap
	 * @param clientUsername
	 * @return
	 */
	private static Boolean matchApplication(Boolean flag, com.calrovo.masking.vo.Map jsonObjectMap,String clientUsername){
		List<AuditApplicationConditions> applicationconditionslist;
		applicationconditionslist = jsonObjectMap.getApplicationConditions();
		if (ObjectUtil.isEmpty(applicationconditionslist))
			return flag;
		// Same loop as matchUser, but names are compared ignoring case and clientUsername is not
		// checked for blank first.
		if (flag){
			for (AuditApplicationConditions appcs: applicationconditionslist){
				if (appcs.getMatchsymbol().equals("=")){
					if (clientUsername.equalsIgnoreCase(appcs.getMatchval())) {
						flag = true;
						break;
					}else{
						flag = false;
					}
				}else if (appcs.getMatchsymbol().equals("<>")){
					if (!clientUsername.equalsIgnoreCase(appcs.getMatchval())) {
						flag = true;
						break;
					}else{
						flag = false;
					}
				}
			}
		}
		return flag;
	}


	private static String doMasking(String sql,Map<String, Object> ruleinfo) {
		StringBuffer sb = new StringBuffer("");
		// With no parsed columns the SQL is returned unchanged.
		Collection<TableStat.Column> tablefieldList = SqlParseTool.getColumns(sql);
		if(tablefieldList.isEmpty()){
			return sql;
		}
		String desensitizationexpression = (String) ruleinfo.get("desensitizationexpression");

		String tablename = (String) ruleinfo.get("tablename");
		String columnname = (String) ruleinfo.get("columnname");

		// Each matching column restarts from the original sql, so only the last match's rewrite is
		// kept. If no column matches (table and name compared case-sensitively), the result is the
		// empty string. replaceFirst treats the column name as a regex and replaces its first
		// occurrence anywhere in the text.
		for (TableStat.Column tablefield : tablefieldList) {
			if (tablefield.getTable().equals(tablename) && tablefield.getName().equals(columnname)) {
				sb.setLength(0);
				sb.append(sql.replaceFirst(tablefield.getName(),desensitizationexpression));
			}
		}
		return sb.toString();
	}

	public static Object exeMaskingEngine(MaskingColumnInfo map, Object value) {
		String expression = map.getExpression();

		try {

			// On any exception from ExpressionTool.masking, the stack trace is printed and the
			// original value is returned.
			return ExpressionTool.masking(value, expression);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	public static void keyCacheFromFile() {
		String keyCache = EncryptionGatewayManager.getParameterValue("encryption.keyCache");
		// Only null, empty or "1" stop here, so any other keyCache value, not just "2", reads the
		// file.
		if(keyCache == null || "".equals(keyCache) || KEY_FROM_CACHE.equals(keyCache)){
			return;
		}
		Map<String, Columninfo> encryptionMapTemp = new HashMap<String, Columninfo>();
		List<JSONArray> jsonObject = AuthUtil.toArrayByEncryptionFileReaderFromRoot();

		// This does not touch encryptionTableSet, encryptionUDFMap or encryptionSet.
		for (JSONArray authArray : jsonObject) {
			for (Object key : authArray) {
				JsonRootBean jsonRootBean = new JsonRootBean();
				List<TableInfo> tableinfoList = new ArrayList<TableInfo>(); 
				//一个库有多个表,一个表有多个字段
				jsonRootBean = JSON.parseObject(
						((JSONObject) key).toString(),
						JsonRootBean.class
						);
				//获取表名
				tableinfoList=jsonRootBean.getTableInfo();
				for(int i=0;i<tableinfoList.size();i++){
					List<Columninfo> fieldinfoList = new ArrayList<Columninfo>(); 
					//获取字段名
					fieldinfoList=tableinfoList.get(i).getColumninfo();
					String maskingTablename=tableinfoList.get(i).getTablename();
					String maskingSchema=jsonRootBean.getSchema();
					String dbip = jsonRootBean.getDbip();
					String dbport = jsonRootBean.getDbport();
					for(int j=0;j<fieldinfoList.size();j++){
						//临时存储加密字段
						Columninfo fieldinfo = fieldinfoList.get(j);
						String maskingColumnname=fieldinfo.getColumnname();
						encryptionMapTemp.put(
								(dbip+"_"+dbport+"_"+maskingSchema+"_"+maskingTablename+"_"+maskingColumnname).toLowerCase(),
								fieldinfo
						);
					}
				}
				authBeanList.clear();
				// Root beans are appended to encryptonBeanList without clearing it first.
				encryptonBeanList.add(jsonRootBean);
			}
		}
		// The map is replaced even when the file yields no rules.
		encryptionMap = encryptionMapTemp;
	}

}
