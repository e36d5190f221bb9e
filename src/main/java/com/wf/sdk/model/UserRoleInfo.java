/*
 * Role fields, joined with commas in declared order into event reports.
 */
package com.wf.sdk.model;

public class UserRoleInfo {
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverId;
	public String serverName;
}
