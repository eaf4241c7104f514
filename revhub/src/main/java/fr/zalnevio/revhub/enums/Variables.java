/*
 * Holds one constant: a chat prefix string with section-sign colour codes already embedded.
 */
package fr.zalnevio.revhub.enums;

public enum Variables {
	PLUGIN("§8[§3Rev§5Hub§8] ");

	private String variables;

	Variables(String variables) {
		this.variables = variables;
	}

	public String getVariables() {
		return variables;
	}
}
