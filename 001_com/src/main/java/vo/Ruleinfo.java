/*
 * Carries a rule's desensitization expression text, reached through Fieldinfo's Map; it holds no
 * logic.
 */
package vo;

public class Ruleinfo {
	private String desensitizationexpression;
	public void setDesensitizationexpression(String desensitizationexpression) {
		this.desensitizationexpression = desensitizationexpression;
	}
	public String getDesensitizationexpression() {
		return desensitizationexpression;
	}

}
