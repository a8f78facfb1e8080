/*
 * Runs one SendUserInfo call end to end for manual inspection; it asserts nothing and only prints.
 */
package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.Await;
import sdkserver.StandInApiServer;
import sdkserver.StandInApiServer.Request;

/**
 * Does the engine's part: starts AppActivity, then calls SendUserInfo as the game's Lua scripts do
 * with the JSON given as -Darg, and prints what the stand-in API server received. Run it with
 * mvn -B -ntp test -Dtest=LuaCallExample -Darg='{...}'
 */
@RunWith(RobolectricTestRunner.class)
public class LuaCallExample {
    private static final String SAMPLE_ROLE = "{\"sub_type\":\"1\",\"role_name\":\"Lin Feng 林风\",\"zone_id\":\"7\","
            + "\"role_id\":\"1024\",\"role_level\":\"12\",\"zone_name\":\"Zone 7 七区\"}";

    @Test
    public void callSendUserInfo() throws Exception {
        // The default sample role, sub_type 1 at level 12, matches the first call that
        // AppInterfaceTest checks.
        String arg = System.getProperty("arg", SAMPLE_ROLE);
        Robolectric.buildActivity(AppActivity.class).setup();
        StandInApiServer server = new StandInApiServer(AppActivity.AppKey);
        try {
            System.out.println("Lua calls SendUserInfo with " + arg);
            AppInterface.call("SendUserInfo", arg, "");
            // The condition never holds, so this just runs the main looper for 3 seconds to let
            // answers arrive; its result is ignored.
            Await.until(3000, () -> false);
            // Requests that arrive after those 3 seconds are not printed.
            for (Request request : server.requests()) {
                System.out.println("The API server received " + request.action + " " + request.params
                        + (request.signHolds ? ", Sign holds" : ", Sign does not hold"));
            }
        } finally {
            server.stop();
        }
    }
}
