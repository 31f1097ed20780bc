/*
 * Holds the string keys that name each published function node, grouped as system settings and
 * classes, functions and menus, roles, users and rights, then data tables and notices,
 * advertising, mail, online users and function logs. Only constants are declared, and the class is
 * final, so the values serve purely as shared identifiers.
 */
package com.cyvolio.common.util;

/**
 * 发布功能节点
 */
public final class FunctionConstant {
	
	public static final String FUNC_LIBCONFIG = "LibConfig";		// 系统配置参数
	public static final String FUNC_LIBCLASS  = "LibClass";		// 系统配置参数分类
	public static final String FUNC_FUNCTIONS = "Functions"; // 功能定义管理  
	public static final String FUNC_MENUS     = "Menus";// 功能管理 --侧边栏显示
	public static final String FUNC_SYSROLES  = "SysRoles";// 系统角色信息
	public static final String FUNC_RECROLES  = "RecRoles";// 业务角色信息
	public static final String FUNC_USERS     = "Users";// 用户信息维护
	public static final String FUNC_USERTOROLE= "UserToRole";// 用户角色设置
	public static final String FUNC_ROLERIGHTS= "RoleRights";// 角色功能权限设置
	public static final String FUNC_MODIFYPASSWORD = "ModifyPassword";// 修改密码
	/**
	 * The value is all lower case, unlike most keys here, so a case-sensitive comparison has to
	 * use it exactly as written.
	 */
	public static final String FUNC_PLUSOPERATION= "plusoperation";//支持添加操作
	public static final String FUNC_USERRIGHT = "UserRight";//用户权限
	public static final String FUNC_USERROLE  = "UserRole"; // 用户角色
	public static final String FUNC_MODIFYUSER  = "ModifyUser"; //修改用户
	
	public static final String FUNC_DATATABLES  = "Datatables";//动态数据表信息
	public static final String FUNC_PLACARDCLASS   = "Placardclass";//公告分类
	public static final String FUNC_PLACARDS   = "Placards";//公告信息
	/**
	 * The plain and admin notice modes are separate identifiers that differ only by their suffix.
	 */
	public static final String FUNC_PLACARDSADMIN   = "Placardsadmin";//公告信息(admin模式)
	public static final String FUNC_LINKEDPLACARDS   = "LinkedPlacards";//关联公告
	
	public static final String FUNC_ADVPLACE  = "AdvPlace";	//广告位表信息
	public static final String FUNC_ADVS  = "Advs";			//广告信息表
	
	public static final String FUNC_MAIL  = "Mail";         //邮箱管理
	public static final String FUNC_MAILCLASS  = "MailClass";//邮箱分组 
	public static final String FUNC_USERTOMAILCLASS  = "UserToMailclass";//用户邮箱分组 
	public static final String FUNC_USERONLINE  = "UserOnline";//用户在线情况  
	public static final String FUNC_FUNCTIONLOGS  = "Functionlogs";//功能日志  
}
