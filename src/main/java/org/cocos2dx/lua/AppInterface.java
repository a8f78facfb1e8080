/*
 * Dispatches Lua calls by name to handlers held in a static table. Each handler receives the last
 * constructed AppInterface instance.
 */
package org.cocos2dx.lua;

import android.app.Activity;

import java.util.HashMap;

/** The Java side of the Lua bridge: hands each call on to the handler registered under its name. */
public class AppInterface {
    private static final HashMap<String, IHandler> sHandlers = new HashMap<String, IHandler>();
    private static AppInterface sInstance;

    static {
        sHandlers.put("SendUserInfo", new SendUserInfo());
    }

    public Activity _activity;

    public AppInterface(Activity activity) {
        _activity = activity;
        // Before any instance is built, call passes null to the handlers.
        sInstance = this;
    }

    /** Called from Lua through the engine's Java bridge; "" for a name with no handler. */
    public static String call(String fun, String arg, String key) throws Exception {
        IHandler handler = sHandlers.get(fun);
        // Exceptions thrown by a handler propagate to the caller.
        return handler == null ? "" : handler.handle(sInstance, fun, arg, key);
    }
}
