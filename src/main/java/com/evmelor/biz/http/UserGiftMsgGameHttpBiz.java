/*
 * Builds requests for the gift, game list, service and system message endpoints. Each GET method
 * starts from GetParamsTable, adds its endpoint keys, and signs the query with GetParams before
 * sending it to HttpUntilImpl.getStringFromUrl. Each Post method puts an oAction name and its
 * fields into a new map and flattens it with publicParamsPost. The result is AES-encrypted with
 * ApiEnKey_1001 and ApiEnIV_1001 and returned as RequestParams. GET and Post variants of the same
 * call can use different key names, such as ID against Gift_ID, so a server-side rename has to be
 * made in both.
 */
package com.evmelor.biz.http;

import com.lidroid.xutils.http.RequestParams;
import com.evmelor.callback.WuYou_HttpDataCallBack;
import com.evmelor.core.AESCode;
import com.evmelor.core.HttpUntilImpl;
import com.evmelor.core.WuYou_SDKInstace;

import java.util.HashMap;

/**
 * GET helpers append the string from GetParams to an endpoint URL and pass the response to the
 * callback. The *Post helpers only build a body of ApiVersion plus the encrypted field "p", and
 * the caller sends it.
 */
public class UserGiftMsgGameHttpBiz extends  UserHttpBizBase {		
	
	/**
	 * Game_ID repeats the AppID value that GetParamsTable already sends as AppID. Page numbers are
	 * sent as given, with no range check.
	 */
	public static void GiftList(int Page_Index, int Page_Size,WuYou_HttpDataCallBack callBack)
	{ 
		String URL=BaseUrl+"/Api/Game/GiftList.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("Game_ID", String.valueOf(WuYou_SDKInstace.sEntity.AppID));
		parms.put("Page_Index", String.valueOf(Page_Index));
		parms.put("Page_Size", String.valueOf(Page_Size));
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}	
		
	/**
	 * BoxToken is stored unchanged; if it is null, the query carries "BoxToken=null" and the
	 * signature includes the text "null".
	 */
	public static void ReceiveGift(int ID, long User_ID, String BoxToken,WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/Game/ReceiveGift.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("ID", String.valueOf(ID));
		// User_ID is sent next to the UserID that the base table already holds, so both reach the
		// server.
		parms.put("User_ID", String.valueOf(User_ID));
		parms.put("BoxToken", BoxToken);
		parms.put("FromType", "SDK");
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	public static void UserGiftList( long User_ID, String BoxToken, int Page_Index, int Page_Size,WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/User/UserGiftList.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("Page_Index", String.valueOf(Page_Index));
		parms.put("Page_Size", String.valueOf(Page_Size));
		parms.put("User_ID", String.valueOf(User_ID));
		parms.put("BoxToken", BoxToken);
		parms.put("FromType", "SDK");
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	/**
	 * The filter is fixed to sh_Type=IsRec with sh_Value=1, so callers can only choose the page.
	 */
	public static void GameList( int Page_Index, int Page_Size,WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/Game/GameList.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("sh_Type", "IsRec");
		parms.put("sh_Value", "1");
		parms.put("Page_Index", String.valueOf(Page_Index));
		parms.put("Page_Size", String.valueOf(Page_Size));
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	/**
	 * Sends only the base table from GetParamsTable plus whatever GetParams adds.
	 */
	public static void MyService(WuYou_HttpDataCallBack callBack)
	{
		String URL = BaseUrl+"/Api/OtherInfo/MyService.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	public static void SysMsgList(long User_ID, String BoxToken, int Type, int Page_Index, int Page_Size,WuYou_HttpDataCallBack callBack)
	{		
		String URL = BaseUrl+"/Api/User/SysMsgList.ashx?";
		HashMap<String, String> parms=  GetParamsTable();
		// Type 0 means all message types
		if (Type == 0) {
			// An empty value adds nothing to the signed concatenation but still appears in the
			// query as "Type=&".
			parms.put("Type", "");
		} else {
			parms.put("Type", String.valueOf(Type));
		}		
		parms.put("Page_Index", String.valueOf(Page_Index));
		parms.put("Page_Size", String.valueOf(Page_Size));
		parms.put("User_ID", String.valueOf(User_ID));
		parms.put("BoxToken", BoxToken);
		parms.put("FromType", "SDK");
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	/**
	 * The same four request keys as ReceiveGift, but with no gift-specific fields.
	 */
	public static void UserSysMsgDetail(long User_ID, String BoxToken, int id,WuYou_HttpDataCallBack callBack)
	{
		String URL=BaseUrl+"/Api/User/UserSysMsgDetail.ashx?";		
		HashMap<String, String> parms=  GetParamsTable();
		parms.put("ID", String.valueOf(id));
		parms.put("User_ID", String.valueOf(User_ID));
		parms.put("BoxToken", BoxToken);
		parms.put("FromType", "SDK");
		String Params=GetParams(parms);
		HttpUntilImpl.getStringFromUrl(URL + Params,callBack);
	}
	
	/**
	 * Only builds the body and does not send it; it is not passed through GetParams, so no Sign or
	 * device fields are added here.
	 */
	public static RequestParams  GameGift(int Page_Index)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "GiftList");		
		hashMap.put("Type", String.valueOf(2));	
		hashMap.put("Game_ID", String.valueOf(WuYou_SDKInstace.sEntity.AppID));	
		hashMap.put("Page_Index", String.valueOf(Page_Index));
		// The whole string from publicParamsPost is encrypted as one unit and carried in the
		// single field "p".
		String gameStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(gameStr, ApiEnKey_1001, ApiEnIV_1001);         
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
	
	/**
	 * The gift is sent as Gift_ID, while the GET ReceiveGift sends it as ID.
	 */
	public static RequestParams  ReceiveGiftPost(int gift_ID, long User_ID, String BoxToken)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "ReceiveGift");		
		hashMap.put("BoxToken", BoxToken);	
		hashMap.put("User_ID", String.valueOf(User_ID));	
		hashMap.put("Gift_ID", String.valueOf(gift_ID));
		String ReceiveGiftStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(ReceiveGiftStr, ApiEnKey_1001, ApiEnIV_1001);    
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}	
	
	
	/**
	 * The map holds only oAction, so everything else in the body comes from publicParamsPost.
	 */
	public static RequestParams  MyServicePost()
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "MyService");				
		String myServiceStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(myServiceStr, ApiEnKey_1001, ApiEnIV_1001);    
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
	
	/**
	 * Type 6 is paired with the same Game_ID and Page_Index pattern that GameGift uses with Type
	 * 2.
	 */
	public static RequestParams  GameListPost(int Page_Index)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "GameList");		
		hashMap.put("Type", String.valueOf(6));		
		hashMap.put("Game_ID", String.valueOf(WuYou_SDKInstace.sEntity.AppID));		
		hashMap.put("Page_Index", String.valueOf(Page_Index));
		String gameListStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(gameListStr, ApiEnKey_1001, ApiEnIV_1001);    
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
	
	/**
	 * Uses the same oAction "GiftList" as GameGift, but sends User_ID and BoxToken instead of Type
	 * and Game_ID.
	 */
	public static RequestParams  UserGiftListPost(int Page_Index,long User_ID,String BoxToken)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "GiftList");							
		hashMap.put("Page_Index", String.valueOf(Page_Index));
		hashMap.put("User_ID", String.valueOf(User_ID));
		hashMap.put("BoxToken", BoxToken);
		String userGiftListStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(userGiftListStr, ApiEnKey_1001, ApiEnIV_1001);    
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
	
	/**
	 * Type is always sent as its number, so 0 becomes "0"; SysMsgList sends an empty value for 0
	 * instead.
	 */
	public static RequestParams  msgPost(int Page_Index,long User_ID,String BoxToken,int Type)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "SysMsgList");
		hashMap.put("Type", String.valueOf(Type));
		hashMap.put("Page_Index", String.valueOf(Page_Index));
		hashMap.put("User_ID", String.valueOf(User_ID));
		hashMap.put("BoxToken", BoxToken);
		String msgStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(msgStr, ApiEnKey_1001, ApiEnIV_1001);    
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
	
	/**
	 * The detail ID is sent as ID here, matching the GET UserSysMsgDetail.
	 */
	public static RequestParams  SysMsgDetailPost(int ID,long User_ID,String BoxToken)
	{
		HashMap<String, String> hashMap=new HashMap<String, String>();	
		hashMap.put("oAction", "SysMsgDetail");		
		hashMap.put("ID", String.valueOf(ID));
		hashMap.put("User_ID", String.valueOf(User_ID));
		hashMap.put("BoxToken", BoxToken);		
		String sysMsgDetailStr=publicParamsPost(hashMap);		
        String  p = AESCode.encrypt(sysMsgDetailStr, ApiEnKey_1001, ApiEnIV_1001);   
        RequestParams parms = new RequestParams();
        parms.addBodyParameter("ApiVersion", ApiVersion);
        parms.addBodyParameter("p", p);
       	return parms;
	}
}
