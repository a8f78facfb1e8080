/*
 * Mutable fields filled by WuYou_Init, which leaves AppUserID at its default of 0.
 */
package com.evmelor.core;

/** The app's settings and the device's identity, sent with every request. */
public class SDKEntity {
	public int AppID;
	public long AppUserID;
	public int AppSourceID;
	public String AppKey;
	public String DeviceNo;
	public String IMEI;
	public String DeviceModel;
	public String Ip;
}
