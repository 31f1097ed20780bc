package com.cyvolio.server.register.proxy;

import com.cyvolio.server.register.proxy.result.AuthenticateResult;
import com.cyvolio.server.register.proxy.result.GetUserInfoByUserIdResult;
import com.cyvolio.server.register.proxy.result.RefergetInfo;
import com.cyvolio.server.register.proxy.result.UserExistsResult;
import com.cyvolio.server.usercentre.vo.ResGameUserInfo;
import com.cyvolio.server.usercentre.vo.SimpleUserInfo;
import com.cyvolio.server.usercentre.vo.UserInfoDetail;

import java.util.List;

/**
 * Client of the user service. Status codes are specific to each method. For example, 1 means the
 * user does not exist for authenticateUser and userExists, but means an illegal name or password
 * for turnOffTmpPwd and updateEncodedPassword. So never share code constants across methods. Every
 * call except setSocketAddress2 and destroyExecutor declares GameUserException. The instance
 * cannot be used after destroyExecutor, so that call belongs last.
 */
public interface IGameUserProxy {

	/**
	 * 设置连接
	 * @param socketAddress
	 */
	public void setSocketAddress2(String socketAddress);
	/***
	 * 用户名 密码验证
	 * return code
	 * 0 :正常
	 * 1 ：用户不存在
	 * 2 ：用户名或密码不合法
	 * 
	 * 
	 * @deprecated {@link #authenticateUser(String, String, String, boolean, int)}
	 * 
	 * @param userName
	 * @param password
	 * @param ip
	 * @return int 
	 * @throws GameUserException
	 */
	@Deprecated
	public int authenticateUser(String userName, String password, String ip) throws GameUserException;
	
	/**
	 * 
	 * @param userName
	 * @param password
	 * @param ip
	 * @param channel	授权渠道
	 * @return
	 * @throws GameUserException
	 */
	public int authenticateUser(String userName, String password, String ip, int channel) throws GameUserException;
	/**
	 * 
	 * @param userName
	 * @param password
	 * @param ip
	 * @param isEncoded 密码是否已经加密 
	 * @return int
	 * 0 :正常
	 * 1 ：用户不存在
	 * 2 ：用户名或密码不合法
	 * @throws GameUserException
	 */
	public int authenticateUser(String userName, String password, String ip, boolean isEncoded, int channel) throws GameUserException;
	
	/**
	 * 
	 * @deprecated  {@link #authenticateUser(String, String, String, boolean, int)}
	 * @param userName
	 * @param password
	 * @param ip
	 * @param isEncoded 密码是否已经加密
	 * @throws GameUserException
	 * @return int
	 * 0 :正常
	 * 1 ：用户不存在
	 * 2 ：用户名或密码不合法
	 */
	@Deprecated
	public int authenticateUser(String userName, String password, String ip, boolean isEncoded)
			throws GameUserException;

	/**
	 * 检查用户是否合法
	 * @param userName
	 * @return
	 * 0 ：正常
	 * 1 ：用户不存在
	 * 2 ：用户名或密码不合法
	 * @throws GameUserException
	 */
	public int userExists(String userName) throws GameUserException;

	/**
	 * 修改用户密码和区域密码（包括将secwrap置为off），解开口令防盗密卡
	 * return code:
	 * 0 :正常
	 * 1 :用户名或密码不合法
	 * 2 :用户不存在
	 * 3 :用户名和密码不正确
	 * 
	 *	4: 用户锁定，暂时不能使用通行证登陆(未实名认证,新的需求,在敏感城市需进行实名认证)
	 *	5: 口令防盗,密码错误
	 *	6： 口令防盗,网站不在列表中
	 *	7： 口令防盗,卡号错误
	 *	8： 口令防盗,卡密码错误
	 *	9： 口令防盗,卡状态错误
	 *	10：时间服务器连接失败
	 *	11：时间服务器结果解析失败
	 *	12：计算成功
	 *      
	 *  -1: 未知错误
	 * 
	 * @param userName 用户名
	 * @param tmpPasWd 临时区域密码(原始)
	 * @param pswd 真实区域密码(MD5加盐加密)
	 * @param ip
	 * @return
	 * @throws GameUserException
	 */
	public boolean turnOnTmpPwd(String userName, String tmpPasWd, String pswd, String ip) throws GameUserException;

	
	/**
	 * 关闭临时密码
	 * return code:
     *    0 :成功
     *    1 :用户名或密码不合法
     *    2 :用户不存在
     *    3 :用户名和密码不正确
     *    
     * 
     *    -1：未知错误
     * 
	 * @param userName	用户名
	 * @param tmpPasWd	临时密码
	 * @param ip		关闭者ip
	 * @return
	 * @throws GameUserException
	 */
	public boolean turnOffTmpPwd(String userName, String tmpPasWd,
			String ip) throws GameUserException;

	
	/**
	 * 通过oldpasswd来获取该用户最原始的密码，然后比较第原始密码(经过两次加盐，MD5加密)跟newpasswd是否相等；
	 * 如果相等则修改用户的最原始的那一个密码；
	 * 	返回结果代码说明：
	 * 	0 ： 成功             
     *                  1 ： 用户名或密码不合法    
     * 	2 ： 用户不存在      
     * 	3 ： oldpasswd和newpasswd不相等
	 * 	4： 用户已经锁定。通行证不可用          
     * 	-1 ：未知错误
	 * @param userName	用户名
	 * @param oldpasswd 用户最原始的密码(经过两次加盐，MD5加密)
	 * @param newpasswd 新密码(两次也必须MD5加盐加密)
	 * @return
	 * @throws GameUserException
	 */
	public boolean updateEncodedPassword(String userName, String oldpasswd,
			String newpasswd) throws GameUserException;

	

	
	/**
	 * @deprecated {@link #updateEncodedPassword(String, String, String)}
	 * @param userName
	 * @param passwd
	 *            md5加盐处理过的密码
	 * @throws  GameUserException
	 * @return true to success, false to fail
	 */
	@Deprecated
	public boolean updatePassword(String userName, String passwd)
			throws GameUserException;
	

	/**
	 * 用户名 密码验证 1认证
	 * @param userName
	 * @param password
	 * @param ip
	 * @return
	 * @throws GameUserException
	 */
	public boolean authenticateUser_2(String userName, String password, String ip)
			throws GameUserException;

	/**
	 * 绑定CID
	 * @param userName
	 * @param cId
	 * @param xlver
	 * @return true OK
	 */
	public boolean bindCID(String userName, String cId, String xlver) throws GameUserException;
	
	/**
	 * 
	 * @param cId
	 * @return true OK
	 */
	public boolean unBindCID(String cId) throws GameUserException;
	
	/**
	 * @param userName user name
	 * @return String, user's cId
	 * @throws GameUserException
	 */
	public String queryCID(String userName) throws GameUserException;
	
	/**
	 * 
	 * @param userName	玩家用户名
	 * @param type		信息类型
	 * 		1 : 用户是否存在 
	 * 		2 : 注册IP 
	 * 		8 : 游戏区SecWrap状态 
	 * 		9 : 口令防盗状态 
	 * 		10 : 位置类型 
	 * 		11 : 用户类型 
	 * 		12 : 用户状态 
	 *      13 : 邮箱验证状态 
	 *      14 : 用户手机号码 
	 *      15 : 密码保护问 
	 *      16 : 密码保护答 
	 *      17 : 真实姓名
	 *      100 : 返回用户ID 
	 * @return
	 * @throws GameUserException
	 */
	public String getUsrInfo(String userName, String type) throws GameUserException;

	/**
	 * 
	 * @param userName	 用户名
	 * @param requestXml 请求xml
	 * @return true成功  false 失败
	 */
	public boolean updateUserInfo(String userName, String requestXml, String type) throws GameUserException;

	/**
	 * 
	 * @param userName 用户名
	 * @param blkUserName 要拉黑的用户名
	 * @param pass
	 * @return
	 */
	public boolean addBlkUsr(String userName, String blkUserName, String pass) throws GameUserException;
	/**
	 *  删除黑名单
	 * @param userName
	 * @param blkUserName
	 * @param pass
	 * @return true if exec success
	 * @throws GameUserException 
	 */
	public boolean rmBlkUsr(String userName, String blkUserName, String pass) throws GameUserException;
	
	/**
	 * Takes no pass argument, unlike addBlkUsr and rmBlkUsr.
	 */
	public List<String> getBlkList(String userName) throws GameUserException;

	/**
	 * The third argument here is sign. rmEdcstUsr and clrEdcstUsr take fstr instead, and the
	 * blacklist calls take pass.
	 */
	public boolean addEdcstUsr(String userName, String edcstUserName, String sign) throws GameUserException;

	public boolean rmEdcstUsr(String userName, String edcstUserName, String fstr) throws GameUserException;

	/**
	 * Takes no target user name, unlike rmEdcstUsr, but still requires fstr.
	 */
	public boolean clrEdcstUsr(String userName, String fstr) throws GameUserException;

	/**
	 * Takes only userName, with no sign or fstr, unlike the add, rm and clr Edcst calls.
	 */
	public List<String> getEdcstList(String userName) throws GameUserException;

	/**
	 * The password change travels inside one request XML string, unlike updateEncodedPassword,
	 * which takes old and new hashes as separate arguments.
	 */
	public boolean checkAndUpdPwd(String userName, String requestxml) throws GameUserException;
	
	/**
	 * @param userName 用户名
	 * @return free member type
	 */
	public int qryUsertype(String userName) throws GameUserException;
	
	/**
	 * 
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @param mail	远程检查时传加密邮箱
	 * @param cellphone	远程检查时传加密手机号
	 * @param identity	
	 * @param ip
	 * @return
	 * @throws GameUserException
	 */
	public int regisUser(String nickname, String passwd, String mail, String cellphone, String identity, String ip) throws GameUserException;
	
	/**
	 * 新的用户注册方法,可以注册邮箱用户
	 * @param usrinfo 注册用户信息
	 * @return
	 * @throws GameUserException
	 */
	public int register(XLUsrInfo usrinfo)throws GameUserException;
	/**
	 * 用户注册
	 * @param nickname
	 * @param passwd
	 * @param ip 注册IP
	 * @return
	 * @throws GameUserException
	 */
	public int regisUser(String nickname, String passwd, String ip) throws GameUserException;
	/**
	 * 是否已经注册过
	 * 
	 * 返回结果代码说明：
	 * 
	 * 	成功：username在注册表中存在，并且在digit_acc中不存在，并且在游戏表中不存在，返回0
	 * 
	 * 	已经注册：返回200
	 * 
	 * 	网络超时：网络或其他问题导致的超时返回201
	 * 
	 * 	其他错误：返回202
	 * 
	 * @param username
	 * @return
	 * @throws GameUserException
	 */
	public int checkXLUsr(String username) throws GameUserException;
	
	/**
	 * 新的用户登录验证方法,xlusrinfo增加登录用户所在城市信息
	 * 
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @param ip
	 * @param isEncoded 远程检查时传true
	 * @param type 账号类型： 0表示昵称， 1表示邮箱， 2表示手机, 当user是纯数字的时候， 非昵称阻断请求
	 * 0 ：正常
	 * 1 ：用户不存在
	 * 2 ：用户名或密码不合法
	 * @return
	 * @throws GameUserException
	 */
	public int authenticateUsers(String nickname, String passwd, String ip, boolean isEncoded, int type) throws GameUserException;
	
	/**
	 * 敏感城市重新更改密码
	 * @param nickname
	 * @param passwd
	 * @param isEncoded
	 * @return
	 * @throws GameUserException
	 */
	public boolean reTakePass(String nickname,String passwd,boolean isEncoded) throws GameUserException;
	/**
	 * 获取自动生成的迅雷号
	 * @return
	 * @throws GameUserException
	 */
	public String digiAotuGen() throws GameUserException;
	/**
	 * 迅雷号码推荐
	 * @param xunlei_account
	 * @return
	 * @throws GameUserException
	 */
	public List<String> digiRecommended(String xunlei_account) throws GameUserException;
	/**
	 * 迅雷号码是否已经注册
	 * @param xunlei_account
	 * @return
	 * @throws GameUserException
	 */
	@Deprecated
	public int digiCanRegis(String xunlei_account) throws GameUserException;
	
	/**
	 * 通过邮箱或者手机号获取通行证,不传passwd返回信息中敏感信息都是明文的,采用AES方式加解密
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @return
	 * @throws GameUserException
	 */
	public XLUsrInfo getXLUsrInfo(String nickname,String passwd) throws GameUserException;
	
	/**
	 * 通过邮箱或者手机号获取通行证，传入的passwd为原始密码，使用旧的DES加解密协议的解密
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @return
	 * @throws GameUserException
	 */
	public XLUsrInfo getXLUsrInfoOld(String nickname,String passwd) throws GameUserException;
	
	/**
	 * 通过邮箱或者手机号获取通行证，传入的passwd为网络层传过来的passwd的字节数组的16进制形式，使用AES加解密协议的解密
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @return
	 * @throws GameUserException
	 */
	public XLUsrInfo getXLUsrInfoNew(String nickname,String passwd) throws GameUserException;
	
	/**
	 * 清空test_member表
	 * @return	返回操作执行数据库条数
	 * @throws GameUserException
	 */
	public int rmAllMem() throws GameUserException;
	
	/**
	 * 清空test_member表里指定迅雷帐号的记录
	 * @return	返回操作执行数据库条数
	 * @throws GameUserException
	 */
	public int rmMemUsr(String userid) throws GameUserException;
	
	/**
	 * 
	 * @param nickname
	 * @return	返回值：0 成功，1失败
	 * @throws GameUserException
	 */
	public int insDelUid(String nickname) throws GameUserException;
	
	/**
	 * 
	 * @param nickname
	 * @param param2
	 * @return	返回0成功，1失败
	 * @throws GameUserException
	 */
	public int updUid(String nickname,String param2) throws GameUserException;
	
	/**
	 * Its only argument is nickname, and it returns a RefergetInfo object rather than a status
	 * code.
	 */
	public RefergetInfo getUserInfoByRefid(String nickname) throws GameUserException;
	
	/**
	 * Returns an int, while updateUserInfo(String,String,String) returns a boolean, so callers of
	 * the two overloads cannot test success the same way.
	 */
	public int updateUserInfo(UserInfoDetail userInfo,int customCenter) throws GameUserException;
	
	/**
	 * 用户登录验证方法： 用户数据的缓存是采用redis来实现的，未命中缓存， 验证的时候才会执行持久化的存储
	 * 
	 * @param nickname 远程检查时传nickname过去
	 * @param passwd	远程检查时传密文
	 * @param auth 规则表达式和规则表达式的属性值， 定义在ProxyConfig文件中
	 * @param checkpass
	 * @param autype 验证的时候使用的账号类型,在AuthedStatus定义
	 * @return
	 * @throws GameUserException
	 */
	public AuthenticateResult authenticateUserNew(String nickname,String passwd,String auth,boolean checkpass,int autype) throws GameUserException;
	
	/**
	 * @param nickname
	 * @param passwd
	 * @param auth
	 * @param checkpass
	 * @return
	 * @throws GameUserException
	 */
	public AuthenticateResult authenticateUserNew(String nickname, String passwd, String auth, boolean checkpass) throws GameUserException;
	
	/**
	 * @param nickname
	 * @param passwd
	 * @param auth
	 * @return
	 * @throws GameUserException
	 */
	public AuthenticateResult authenticateUserNew(String nickname, String passwd, String auth) throws GameUserException;
	
	/**
	 * Overloads getXLUsrInfo(String,String) only by the type of the second argument. An int goes
	 * to this appid form and a String goes to the passwd form, so changing a literal from 5 to "5"
	 * switches methods.
	 */
	public XLUsrInfo getXLUsrInfo(String accountInOth,int appid) throws GameUserException;
	
	/**
	 * The auth form of userExistsNew(String). Like that form, it returns a UserExistsResult object
	 * instead of the int codes of userExists.
	 */
	public UserExistsResult userExistsNew(String accountInOth, String auth) throws GameUserException;
	/**
	 * 
	 * @param accountInOth
	 * @return 用户名不存在的时候为空<br/> 
	 * 存在用户返回用户的字段的XML
	 * @throws GameUserException
	 */
	public UserExistsResult userExistsNew(String accountInOth) throws GameUserException;
	/**
	 * Looks up by user ID. getUsrInfo with type "100" maps the other way, from user name to user
	 * ID.
	 */
	public GetUserInfoByUserIdResult getUserInfoByUserId(String userId) throws GameUserException;
	public SimpleUserInfo getSimpleUserInfo(String account,int logintype) throws GameUserException;
	/**
	 * 
	 * @param nickname
	 * @param passwd
	 * @param auth
	 * @param checkpass
	 * @return
	 * @throws GameUserException
	 */
	public AuthenticateResult authenticateUserNewUsingEncodedPassword(String nickname,String passwd,String auth,boolean checkpass) throws GameUserException;
	/**
	 * @param nickname
	 * @param passwd
	 * @param auth
	 * @return
	 * @throws GameUserException
	 */
	public AuthenticateResult authenticateUserNewUsingEncodedPassword(String nickname,String passwd,String auth) throws GameUserException;
	
	/**
	 * Has the same parameter list as the five-argument authenticateUserNew. Only the method name
	 * tells the two apart, so calling the wrong one is not caught by the compiler.
	 */
	public AuthenticateResult authenticateUserNewUsingEncodedPassword(String nickname,String passwd,String auth,boolean checkpass,int autype) throws GameUserException;
	
	/**
	 * The three queryVIPUser overloads differ only in the second argument: boolean interCurrent
	 * here, int appid, or nothing. A boolean and an int argument reach different methods, and
	 * swapping one for the other still compiles.
	 */
	public int queryVIPUser(String userName,boolean interCurrent) throws GameUserException;
	
	/**
	 * @param accountInOth
	 * @return
	 * @throws GameUserException
	 */
	public int queryVIPUser(String accountInOth) throws GameUserException;
	/**
	 * @param accountInOth
	 * @param appid
	 * @return
	 * @throws GameUserException
	 */
	public int queryVIPUser(String accountInOth, int appid) throws GameUserException;
	
	/**
	 * @deprecated
	 * 会员注册
	 * @param nickname 用户账号(是否为纯数字由此参数决定)
	 * @param pd       用户密码明文
	 * @param emial    存储中的邮箱
	 * @param cellphone 存储中的手机号
	 * @param isX1Login
	 * @return 返回值为0或者200或者201
	 *         <ul>
	 *         <li>0成功,</li>
	 *         <li>200是URS返回账号已经存在，</li>
	 *         <li>201示网络问题</li>
	 *         <li>202其他内部问题，发生异常了，注册失败 </li>
	 *         </ul>
	 */
	@Deprecated
	public int digiRegisAccount(String nickname,String pd,  String emial,String cellphone, int isX1Login) throws GameUserException;
	
	/**
	 *  @method 更新个人信息(防盗密码问题) 
	 * @param accountInOth
	 *            闪电通行证账号
	 * @param auth
	 *            描述加密方法的
	 * @param ipaddress
	 * @return
	 *         <ul>
	 *         <li>0成功,</li>
	 *         <li>1用户名或密码不合法,</li>
	 *         <li>2用户不存在,</li>
	 *         <li>3用户名和密码不正确,</li>
	 *         <li>4用户已经锁定 ,</li>
	 *         <li>5输入的梦幻通行证密码错,</li>
	 *         <li>6状态为正常网站不在梦幻通行证防盗允许的网站列表里,</li>
	 *         <li>7使用快速设置的网站防盗密卡存在，但是输入的卡号错误,</li>
	 *         <li>8时间服务器连接失败,</li>
	 *         <li>9时间服务器解析失败,</li>
	 *         <li>10梦幻通行证内部错误，即返回result=3时,</li>
	 *         <li>11计算成功,</li>
	 *         <li>12未知错误
	 *         </ul>
	 */
	public int digiSetPassProt(String accountInOth, String auth,
			 String qusetion1, String anwser1, 
			 String qusetion2, String anwser2,
			 String ipaddress) throws GameUserException;
	/**
	 * 根据用户的类型返回指定的信息
	 * @param accountInOth
	 * @param type
	 * @return
	 * @throws GameUserException
	 */
	public ResGameUserInfo getGameUserInfo(String accountInOth,int type) throws GameUserException;
	
	/**
	 * destroy executor service  <br/>
	 * IGameUserProxy will be unavailable afterwards.
	 */
	public void destroyExecutor();
	
}
