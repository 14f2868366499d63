/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): the player's role as the game reports it.
 */
package com.yaoyue.release.model;

public class GameInfo {
	private String zoneId;
	private String zoneName;
	private String serverId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String vipLevel;

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		return "GameInfo{zoneId=" + zoneId + ", zoneName=" + zoneName + ", serverId=" + serverId
				+ ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
				+ ", vipLevel=" + vipLevel + "}";
	}
}
