/*
 * Drives SendUserInfo through AppInterface.call as Lua would and checks what reaches the server. A
 * first call must report entering the game and the level. After three more calls, the next request
 * must be a level-13 report.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sdkserver.Await;
import sdkserver.StandInApiServer;
import sdkserver.StandInApiServer.Request;

@RunWith(RobolectricTestRunner.class)
public class AppInterfaceTest {
    /**
     * Mixed Latin and Chinese names check that UTF-8 text survives the URL query and comes back
     * decoded.
     */
    private static final String ROLE = "\"role_name\":\"Lin Feng 林风\",\"zone_id\":\"7\",\"role_id\":\"1024\",\"zone_name\":\"Zone 7 七区\"";

    @Test
    public void sendUserInfoReportsEnteringTheGameAndTheLevel() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        final StandInApiServer server = new StandInApiServer(AppActivity.AppKey);
        try {
            // sub_type 1 with a role_level must give EnterGame, then MemberLevelUp, and the bridge
            // returns an empty string to Lua.
            assertEquals("", AppInterface.call("SendUserInfo", "{\"sub_type\":\"1\",\"role_level\":\"12\"," + ROLE + "}", ""));
            assertTrue(Await.until(10000, () -> server.requests().size() == 2));
            List<Request> got = server.requests();
            Request enter = got.get(0);
            assertEquals("EnterGame", enter.action);
            assertTrue(enter.signHolds);
            assertEquals("7", enter.params.get("ServerID"));
            // Both ServerID and CP_ServerID are expected to come from zone_id.
            assertEquals("7", enter.params.get("CP_ServerID"));
            assertEquals("Zone 7 七区", enter.params.get("CP_ServerName"));
            assertEquals("1024", enter.params.get("RoleID"));
            assertEquals("Lin Feng 林风", enter.params.get("RoleName"));
            assertLevelUp(got.get(1), "12");

            AppInterface.call("SendUserInfo", "{\"sub_type\":\"2\"," + ROLE + "}", "");
            // 3000000000 is above Integer.MAX_VALUE (2147483647), so it cannot become EnterGame's
            // int RoleID.
            AppInterface.call("SendUserInfo", "{\"sub_type\":\"1\",\"role_level\":\"13\"," + ROLE.replace("1024", "3000000000") + "}", "");
            AppInterface.call("SendUserInfo", "{\"sub_type\":\"2\",\"role_level\":\"13\"," + ROLE + "}", "");
            // The request after the first two must be a level-13 MemberLevelUp.
            assertTrue(Await.until(10000, () -> server.requests().size() == 3));
            assertLevelUp(server.requests().get(2), "13");
        } finally {
            // The finally block frees port 443 even when an assertion fails.
            server.stop();
        }
    }

    private static void assertLevelUp(Request request, String level) {
        assertEquals("MemberLevelUp", request.action);
        assertTrue(request.signHolds);
        assertEquals("7", request.params.get("ServerID"));
        assertEquals("Lin Feng 林风", request.params.get("RoleName"));
        assertEquals(level, request.params.get("RoleLevel"));
    }
}
