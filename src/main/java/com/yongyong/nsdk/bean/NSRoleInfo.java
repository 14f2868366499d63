/*
 * Plain holder of the role details a game reports; every field, levels and times included, is a
 * String.
 */
package com.yongyong.nsdk.bean;

public class NSRoleInfo {
	public String dataType;
	public String uid;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String zoneId;
	public String zoneName;
	public String roleCtime;
	public String roleLevelMtime;
	public String ext;
}
