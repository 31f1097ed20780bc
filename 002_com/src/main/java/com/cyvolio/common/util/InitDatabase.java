/*
 * Upgrades a database by running SQL taken from blocks in the classpath resource initscript.txt.
 * main reads the connection settings, task and target version from the arguments, splits the
 * script text into named blocks with blockPattern, links them into a chain through their next
 * names and finds the head. It then sets up a data source and reads the stored Version. Walking
 * the chain, for each block that wantRun accepts, it first runs whatever statements the InitScript
 * block still yields from getNextSql, then runs the block's own statements one by one. All state
 * lives in static fields filled by main, so the helpers only work after parsing.
 */
package com.cyvolio.common.util;

import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.testbase.DefaultDataSourceProvider;
import com.cyvolio.common.testbase.InitJndiDataSource;
import com.cyvolio.common.vo.LibConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InitDatabase {
	
	/**
	 * Flag 32 is Pattern.DOTALL, so the body group spans lines. The closing tag must repeat the
	 * block name through the back-reference, and because the body is greedy, "##begin A[x|1.0|B]
	 * ... ##end A ... ##end A" extends to the last "##end A".
	 */
	static final Pattern blockPattern = Pattern.compile("##begin\\s+(\\w+)\\[(\\w*)\\|(\\d*\\.*\\d*)\\|(\\w*)\\](.*)##end\\s+(\\1)",32);

	static final String initScriptName = "InitScript";
	
	static ScriptBlock initScriptBlock = null;
	static ScriptBlock firstScriptBlock = null;
	
	static List<ScriptBlock> scriptBlocks = new ArrayList<ScriptBlock>();

	/**
	 * 数据库初始化操作
	 * @param args 参数为 -url、-user、-pwd、-task、-uv（需要升级到的版本号），值紧跟在参数名之后
	 */
	public static void main(String[] args) {
		double currentVersion = 0;
		boolean isSqlInfo = true;
		String url = null,user = null,pwd = null; 
		String task = "C";
		double updateToVersion = 0;
		
		if (args != null)
		{
			// Each value follows its flag with no separator, so "-uv2.0" gives 2.0 and "-taskc"
			// gives task "C". Unknown arguments are ignored, and a repeated flag overrides the
			// earlier one.
			for (String param : args)
			{
				if (param.startsWith("-url"))
				{
					url = param.substring(4);
					System.out.println("数据库连接：" + url);
				}
				else if (param.startsWith("-user"))
				{
					user = param.substring(5);
					System.out.println("数据库连接用户：" + user);
				}
				else if (param.startsWith("-pwd"))
				{
					pwd = param.substring(4);
					System.out.println("数据库连接密码：******");
				}
				else if (param.startsWith("-task"))
				{
					task = param.substring(5).toUpperCase();
					System.out.println("操作任务：" + task);
				}
				else if (param.startsWith("-uv"))
				{
					// A non-numeric -uv value makes parseDouble throw NumberFormatException, which
					// ends the program.
					updateToVersion = Double.parseDouble(param.substring(3));
					System.out.println("升级到的版本：" + updateToVersion);
				}
			}
		}
		
		if (StringTools.isEmpty(url) || StringTools.isEmpty(user) || StringTools.isEmpty(pwd)) {
			System.out.println("数据库连接的相关参数不能有为空！程序将退出");
			System.exit(0);
		}
	    
		StringBuilder sb = new StringBuilder();
		try {
			// A missing resource gives a null stream, the reader then throws, and the catch below
			// reports the missing file and exits.
			InputStream in = InitDatabase.class.getResourceAsStream("/initscript.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
			
			String str = br.readLine();
			while (str != null) {
				sb.append(str).append("\r\n");
				str = br.readLine();
			}
			
			br.close();
			
		} catch (Exception ex) {
			System.out.println("请在类默认路径下确认有initscript.txt这个文件");
			System.exit(0);
		}

	    Matcher m = blockPattern.matcher(sb);

	    while (m.find()) {
	    	ScriptBlock scriptBlock = new ScriptBlock(m.group(1),m.group(2),m.group(3),m.group(4),m.group(5));
	    	// The InitScript block is kept apart and never enters the chain.
	    	if (m.group(1).equals(initScriptName)) {
	    		initScriptBlock = scriptBlock;
	    	} else {
	    		scriptBlocks.add(scriptBlock);
	    	}
	    }
	    
	    // 构造顺序
	    for (ScriptBlock s : scriptBlocks) {
	    	if (StringTools.isNotEmpty(s.getNextScriptName())) {
	    		// An unknown next name makes getScriptBlock return null, which ends the chain at
	    		// this block.
	    		s.setNextBlock(getScriptBlock(s.getNextScriptName()));
	    	}
	    }
	    
	    // If no block qualifies, for instance when the links form two separate chains,
	    // firstScriptBlock stays null and no block runs.
	    for (ScriptBlock s : scriptBlocks) {
	    	if (isFirstScriptBlock(s)) {
	    		firstScriptBlock = s;
	    		break;
	    	}
	    }
	    
		new InitJndiDataSource(new DefaultDataSourceProvider(url, user, pwd)).init(); //jndi出来另外一份数据源
		IFacadeCommon facade = IFacadeCommon.INSTANCE;
		
		System.out.println("初始化数据库操作完成");
		
		String currentVersionString = LibConfig.getValue("Version");
		// An unset Version counts as 0, so a database with no stored version is treated as
		// starting from 0.
		if (StringTools.isEmpty(currentVersionString)) {
			currentVersion = 0;
		} else {
			currentVersion = Double.parseDouble(currentVersionString);
		}
		
		System.out.println("当前数据库版本号：" + currentVersion + "," + "需要升级到的版本号：" + updateToVersion);
		
		// Without -uv the target stays 0 and the program exits here. With a stored 1.5 and -uv2.0,
		// it goes on.
		if (currentVersion >= updateToVersion) {
			System.out.println("无法降级，程序将退出");
			System.exit(0);
		}
		
		ScriptBlock script = firstScriptBlock;
		while (script != null) {
			if (script.wantRun(task, currentVersion, updateToVersion)) {
				if (initScriptBlock != null)
			    { 
					String initSql = initScriptBlock.getNextSql();
					while (StringTools.isNotEmpty(initSql)) {
						if (isSqlInfo) {
							outConsole(initSql);
						}
						facade.execUpdSql(initSql);
						initSql = initScriptBlock.getNextSql();
					}
			    }
				
				System.out.println("执行脚本段：" + script.getScriptName());
				String sql = script.getNextSql();
				while (StringTools.isNotEmpty(sql)) {
					if (isSqlInfo) {
						outConsole(sql);
					}
					facade.execUpdSql(sql);
					sql = script.getNextSql();
				}
			} else {
				System.out.println("不执行脚本段：" + script.getScriptName());
			}
			script = script.getNextBlock();
		}
		
		System.out.println("数据库表操作完成");		
	}

	private static ScriptBlock getScriptBlock(String name) {
		for (ScriptBlock s : scriptBlocks) {
			if (s.getScriptName().equals(name)) {
				return s;
			}
		}
		
		return null;
	}
	
	// 后续脚本段数量等于其余全部脚本段数量时，即为链表的第一个
	private static boolean isFirstScriptBlock(ScriptBlock s) {
		int nextCount = 0;
		ScriptBlock next = s.getNextBlock();
		while (next != null) {
			nextCount++;
			next = next.getNextBlock();
		}
		
		// Example: with blocks A→B→C, A has two successors and 3 - 1 = 2, so A is the head.
		if (nextCount == scriptBlocks.size() - 1) {
			return true;
		}
		return false;
	}
	
	private static void outConsole(String sql) {
		System.out.println("执行脚本：\r\n" + sql);
	}
	
}
