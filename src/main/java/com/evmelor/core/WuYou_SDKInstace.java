/*
 * Holds the shared SDKEntity and the calls the game makes. WuYou_Init gathers the app's settings
 * and the device's identifiers into a new entity and publishes it as sEntity. The two report
 * methods forward unchanged to UserRoleHttpBiz.
 */
package com.evmelor.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evmelor.biz.http.UserRoleHttpBiz;
import com.evmelor.callback.WuYou_HttpDataCallBack;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class WuYou_SDKInstace {
	/**
	 * Starts as an empty entity, so reading sEntity before WuYou_Init gives zero and null fields
	 * rather than a null reference.
	 */
	public static SDKEntity sEntity = new SDKEntity();

	/** Fills sEntity with the app's settings and this device's identity. No user is logged in. */
	public static void WuYou_Init(Activity activity, int AppID, String AppKey, int SourceID) {
		// A fresh entity is filled and only then assigned, so a second call replaces every field
		// and drops values set on the old entity.
		SDKEntity entity = new SDKEntity();
		entity.AppID = AppID;
		entity.AppKey = AppKey;
		entity.AppSourceID = SourceID;
		entity.DeviceNo = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		entity.IMEI = GetIMEI(activity);
		entity.DeviceModel = Build.MODEL;
		entity.Ip = GetIp();
		sEntity = entity;
	}

	/** Reports that the role entered the game on a server. */
	public static void WuYou_InGame(String ServerID, String CP_ServerID, String CP_ServerName, int RoleID, String RoleName, WuYou_HttpDataCallBack callBack) {
		UserRoleHttpBiz.EnterGame(ServerID, CP_ServerID, CP_ServerName, RoleID, RoleName, callBack);
	}

	/** Reports the role's level. */
	public static void WuYou_MemberLevelUp(String ServerID, String RoleName, int RoleLevel, WuYou_HttpDataCallBack callBack) {
		UserRoleHttpBiz.MemberLevelUp(ServerID, RoleName, RoleLevel, callBack);
	}

	/** The device id, where Android still gives it to the app; else empty. */
	private static String GetIMEI(Context context) {
		try {
			// getDeviceId throws SecurityException without the phone-state permission and, on
			// recent Android versions, for ordinary apps. That exception and a null id both give
			// the empty string.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The device's first non-loopback IPv4 address, else empty. */
	private static String GetIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// The first IPv4 address that is not loopback, in enumeration order, wins.
					// IPv6 addresses are skipped, and the value is read only once, at init.
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			// no network interface can be read
		}
		return "";
	}
}
