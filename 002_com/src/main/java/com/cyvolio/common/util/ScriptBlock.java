package com.cyvolio.common.util;

import com.cyvolio.util.StringTools;

/**
 * 单个脚本块 
 */
class ScriptBlock{
	/**
	 * A named script, linked to the next one through nextBlock and nextScriptName. Its content is
	 * split into SQL statements on first use.
	 */
	private String scriptName;
	private String cu;
	private String runVersion;
	private String nextScriptName;
	private String scriptContent;
	private ScriptBlock nextBlock;
	private String[] sqls;
	private int currentSqlIndex;
	
	public String toString(){
		return "[name:"+scriptName+",cu:"+cu+",runVersion:"+runVersion+",nextScriptName:"+nextScriptName+"]\r\nscriptContent:"+scriptContent;
	}
	
	public ScriptBlock(String name,String cu,String runVersion,String nextScriptName,String scriptContent){
		this.scriptName = name;
		this.cu = cu;
		this.runVersion = runVersion;
		this.nextScriptName = nextScriptName;
		this.scriptContent = scriptContent;
		this.nextBlock = null;
		this.sqls = null;
		this.currentSqlIndex = 0;
	}
	public ScriptBlock(){
		this.nextBlock = null;
		this.sqls = null;
		this.currentSqlIndex = 0;
	}
	/**
	 * Splits on ";" plus any following whitespace, then returns the statements in order and null
	 * after the last. "a; b;" yields "a", "b", then null.
	 */
	public String getNextSql(){
		if(sqls == null) sqls = scriptContent.split("\\;\\s*");
		if(currentSqlIndex < sqls.length) return sqls[currentSqlIndex++];
		return null;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getCu() {
		return cu;
	}

	public void setCu(String cu) {
		this.cu = cu;
	}
	
	/**
	 * An empty cu counts as "CU". In mode "C" a block runs when its version is 0 or at most the
	 * target. In any other mode it runs when its version is 0 or in (current, target]. Example:
	 * current 1.0 and target 2.0 run 1.5 but not 1.0.
	 */
	public boolean wantRun(String setcu, double currentVersion, double updateToVersion){
		if(StringTools.isEmpty(this.cu)) this.cu = "CU";
		if(setcu.equals("C")){
			if(this.cu.indexOf("C")>=0){
				if(getRunVersion()==0 || getRunVersion() <= updateToVersion) return true;
			}
		}else{
			if(this.cu.indexOf("U")>=0){
				if(getRunVersion()==0 || (getRunVersion() >currentVersion && getRunVersion() <= updateToVersion)) return true;
			}
		}
		return false;
	}

	public double getRunVersion() {
		// An empty version reads as 0, which passes the version test in both modes.
		if(StringTools.isEmpty(this.runVersion)) return 0;
		return Double.parseDouble(this.runVersion);
	}

	public void setRunVersion(String runVersion) {
		this.runVersion = runVersion;
	}

	public String getNextScriptName() {
		return nextScriptName;
	}

	public void setNextScriptName(String nextScriptName) {
		this.nextScriptName = nextScriptName;
	}

	public String getScriptContent() {
		return scriptContent;
	}

	public void setScriptContent(String scriptContent) {
		this.scriptContent = scriptContent;
		// Resetting here makes the next getNextSql split the new content.
		this.sqls = null;
		this.currentSqlIndex = 0;
	}

	public ScriptBlock getNextBlock() {
		return nextBlock;
	}

	public void setNextBlock(ScriptBlock nextBlock) {
		this.nextBlock = nextBlock;
	}
	
}
