/*
 * Starts the app by configuring the SDK and then creating the Lua bridge object.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.evmelor.core.WuYou_SDKInstace;

/** The program's start: sets up the SDK and the Lua bridge. The Cocos2d-x engine hosts the game. */
public class AppActivity extends Activity {
    public static final int AppID = 1001;
    public static final String AppKey = "e89e9278c4af5b57";
    public static final int SourceID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init runs before AppInterface exists, so the first Lua call already finds sEntity
        // filled.
        WuYou_SDKInstace.WuYou_Init(this, AppID, AppKey, SourceID);
        new AppInterface(this);
    }
}
