/*
 * Builds the signed query strings that the SDK's HTTP request helpers append to endpoint URLs. A
 * caller first takes the identity table from GetParamsTable, adds its endpoint fields, then passes
 * the map to GetParams or GetEnterGameParams. Those methods add device and time fields, sign the
 * values, and return the finished query. Every value is read at call time from the shared static
 * WuYou_SDKInstace.sEntity, so that entity must be filled before any request is built.
 */
package com.evmelor.biz.http;

import com.evmelor.core.CommonUntilImpl;
import com.evmelor.core.WuYou_SDKInstace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpBizBase {	
	/**SDK  HTTP 基类**/
	
	public static String Basepath = "mapi.sdk.example";
	
	protected static final String BaseUrl="https://"+Basepath+"/Api/";
	
	/**
	 * Returns a new map on each call, so callers can add to it freely; the three IDs are converted
	 * with String.valueOf.
	 */
	protected static HashMap<String, String> GetParamsTable()
	{
		HashMap<String, String> list=new HashMap<String, String>();
		list.put("AppID", String.valueOf(WuYou_SDKInstace.sEntity.AppID));
		list.put("UserID", String.valueOf(WuYou_SDKInstace.sEntity.AppUserID));
		list.put("SourceID", String.valueOf(WuYou_SDKInstace.sEntity.AppSourceID));
		return list;
	}
	/**
	 * 获取简单参数
	 */
	protected static String GetParams(HashMap<String, String> parms){
		// Writes into the caller's map and replaces any entries the caller already put under these
		// keys.
		parms.put("DeviceNo", WuYou_SDKInstace.sEntity.DeviceNo);
		parms.put("IMEI", WuYou_SDKInstace.sEntity.IMEI);
		parms.put("DeviceModel", WuYou_SDKInstace.sEntity.DeviceModel);
		parms.put("Ip", WuYou_SDKInstace.sEntity.Ip);
		parms.put("Times", CommonUntilImpl.GetNowUnixTime());
		parms.put("SDKVersion", "1.3");
		String UrlParms = "";
		String Sign = "";
		// The signature joins only the values, with no keys or separators, in HashMap iteration
		// order; for example, values "10" and "7" with AppKey "k" give MD5 of "107k". A null value
		// adds the text "null".
		for (Map.Entry<String, String> entry : parms.entrySet()) { 
		     String Key=entry.getKey();
		     String Value=entry.getValue();
		     UrlParms = UrlParms + Key + "=" + Value + "&";
		     Sign = Sign + Value;
		} 
		// The signature covers the raw values, before the URL encoding applied in the next pass.
		Sign=CommonUntilImpl.GetMD5Code(Sign + WuYou_SDKInstace.sEntity.AppKey);
		UrlParms="";
		// This pass walks the map in the same order as the signing pass. It encodes only the
		// listed keys as UTF-8; if encoding throws, the value is kept unencoded.
		for (Map.Entry<String, String> entry : parms.entrySet()) { 
		     String Key=entry.getKey();
		     String Value=entry.getValue();
		     if("RoleName"==Key){
		    	 try {
					Value=URLEncoder.encode(Value,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		     }
		     if("OutOrderNo"==Key){
		    	 try {
						Value=URLEncoder.encode(Value,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			 }
		     if("DeviceModel"==Key){
		    	 try {
						Value=URLEncoder.encode(Value,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			 }
		     UrlParms = UrlParms+ Key + "=" +Value+ "&" ;
		} 
		// Each pair ends with "&", so Sign is always the last parameter.
		return UrlParms+ "Sign="+Sign;
	}
	/**
	 * 获取进入游戏信息参数
	 */
	protected static String GetEnterGameParams(HashMap<String, String> parms){
		// Adds a smaller set than GetParams (no IMEI, model or Ip) and encodes RoleName and
		// CP_ServerName; the signing and query layout are the same.
		parms.put("DeviceNo", WuYou_SDKInstace.sEntity.DeviceNo);
		parms.put("Times", CommonUntilImpl.GetNowUnixTime());
		parms.put("SDKVersion", "1.3");
		String UrlParms = "";
		String Sign = "";
		for (Map.Entry<String, String> entry : parms.entrySet()) { 
		     String Key=entry.getKey();
		     String Value=entry.getValue();
		     UrlParms = UrlParms + Key + "=" + Value + "&";
		     Sign = Sign + Value;
		} 
		Sign=CommonUntilImpl.GetMD5Code(Sign + WuYou_SDKInstace.sEntity.AppKey);
		UrlParms="";
		for (Map.Entry<String, String> entry : parms.entrySet()) { 
		     String Key=entry.getKey();
		     String Value=entry.getValue();
		     if("RoleName"==Key){
		    	 try {
					Value=URLEncoder.encode(Value,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		     }
		     if("CP_ServerName"==Key){
		    	 try {
						Value=URLEncoder.encode(Value,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			 }
		     UrlParms = UrlParms+ Key + "=" +Value+ "&" ;
		} 
		return UrlParms+ "Sign="+Sign;
	}
		
}
