/*
 * Stand-in for the Youxifan vendor SDK (see YYReleaseSDK): one payment that the game asks for.
 */
package com.yaoyue.release.model;

public class GamePayInfo {
	private String productId;
	private String productName;
	private int productCount;
	private String money;
	private String cpOrderId;
	private String notifyUrl;
	private String extInfo;

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	@Override
	public String toString() {
		return "GamePayInfo{productId=" + productId + ", productName=" + productName
				+ ", productCount=" + productCount + ", money=" + money + ", cpOrderId="
				+ cpOrderId + ", notifyUrl=" + notifyUrl + ", extInfo=" + extInfo + "}";
	}
}
