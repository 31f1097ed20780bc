/*
 * Wraps a single Ruleinfo, reached from Fieldinfo through getMap().
 */
package vo;

public class Map {
	private Ruleinfo ruleinfo;

	public Ruleinfo getRuleinfo() {
		return ruleinfo;
	}

	public void setRuleinfo(Ruleinfo ruleinfo) {
		this.ruleinfo = ruleinfo;
	}

}
