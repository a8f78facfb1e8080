/*
 * Sends the game's role reports as GET requests. Each method starts from the map that
 * GetParamsTable returns, adds the role fields, renders the map as a query and appends it to an
 * endpoint URL that already ends in '?'. Answers reach callBack on the main looper through
 * HttpUntilImpl.
 */
package com.evmelor.biz.http;

import com.evmelor.callback.WuYou_HttpDataCallBack;
import com.evmelor.core.HttpUntilImpl;

import java.util.HashMap;

/** The role reports that the game sends: entering the game and the role's level. */
public class UserRoleHttpBiz extends HttpBizBase {

	public static void EnterGame(String ServerID, String CP_ServerID, String CP_ServerName, int RoleID, String RoleName, WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/Game/EnterGame.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("ServerID", ServerID);
		parms.put("CP_ServerID", CP_ServerID);
		parms.put("CP_ServerName", CP_ServerName);
		parms.put("RoleID", String.valueOf(RoleID));
		parms.put("RoleName", RoleName);
		// EnterGame renders its query with GetEnterGameParams, while MemberLevelUp uses GetParams.
		String Params=GetEnterGameParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}

	public static void MemberLevelUp(String ServerID, String RoleName, int RoleLevel, WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/User/MemberLevelUp.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("ServerID", ServerID);
		parms.put("RoleName", RoleName);
		parms.put("RoleLevel", String.valueOf(RoleLevel));
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
}
