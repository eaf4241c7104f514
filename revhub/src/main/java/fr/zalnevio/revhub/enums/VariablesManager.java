/*
 * Holds fixed text constants; PLUGIN is a bracketed tag styled with section-sign color codes,
 * ending in a space.
 */
package fr.zalnevio.revhub.enums;

public enum VariablesManager {
	PLUGIN("§8[§3Rev§5Hub§8] ");
	
	private String variables;
	
	VariablesManager(String variables) {
		this.variables = variables;
	}
	
	public String getVariables() {
		return variables;
	}
}
