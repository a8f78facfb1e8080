/*
 * Reports a player's role to the WuYou SDK from a JSON argument. handle posts the work to the
 * activity's UI thread and returns an empty string at once, so its result never carries the
 * outcome. The runnable parses the role fields and sends an enter-game report only when sub_type
 * is 1. It then sends a level report on every call whose fields all parse.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.evmelor.callback.WuYou_HttpDataCallBack;
import com.evmelor.core.WuYou_SDKInstace;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo implements IHandler {
    @Override
    public String handle(AppInterface app,String fun,final String arg,String key) throws Exception {
        Log.e("amz","SendUserInfo");
        // The arg parameter is final so that this runnable can capture it.
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_obj=new JSONObject(arg);
                    Log.e("json_obj_SendUserInfo==",json_obj.toString());

                    String sub_type=json_obj.getString("sub_type");
                    String role_name=json_obj.getString("role_name");
                    String zone_id=json_obj.getString("zone_id");
                    // These numeric fields arrive as strings and must parse as ints; for example
                    // "12a" throws NumberFormatException and skips both reports.
                    int role_id= Integer.parseInt(json_obj.getString("role_id"));
                    int role_level=Integer.parseInt(json_obj.getString("role_level"));
                    String zone_name=json_obj.getString("zone_name");
                    int type=Integer.parseInt(sub_type);
                    Log.e("type==","" + type);
                    if(type== 1) {
                        Log.e("WuYou_InGame", "success");
                        // zone_id is passed as both the first and the second argument.
                        WuYou_SDKInstace.WuYou_InGame(zone_id, zone_id, zone_name, role_id, role_name, new WuYou_HttpDataCallBack() {
                            @Override
                            public void HttpSuccess(String result) {
                            }
                            @Override
                            public void HttpFail(int code) {
                            }
                        });
                    }

                    WuYou_SDKInstace.WuYou_MemberLevelUp(zone_id, role_name, role_level, new WuYou_HttpDataCallBack() {
                        @Override
                        public void HttpSuccess(String Result) {
                            System.out.println("User UpLevel Code:" + Result);
                        }
                        @Override
                        public void HttpFail(int ErrCode) {
                            System.out.println("User UpLevel Fail!");
                        }
                    });
                }
                catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        return "";
    }
}
