/*
 * Checks UserGiftMsgGameHttpBiz against a StandInApiServer started for each test. The GET helpers
 * must reach it in call order with a Sign that holds and the expected fields. An unanswered
 * request must end in HttpFail(-1). Each POST builder must yield an ApiVersion pair plus an
 * encrypted "p" whose decrypted query is signed.
 */
package com.evmelor.biz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmelor.callback.WuYou_HttpDataCallBack;
import com.lidroid.xutils.http.RequestParams;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sdkserver.Await;
import sdkserver.StandInApiServer;
import sdkserver.StandInApiServer.Request;

/**
 * Robolectric supplies the Android classes (Looper, Handler, Base64) on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGiftMsgGameHttpBizTest {
    private StandInApiServer server;

    /**
     * Records whichever callback arrives; both fields stay null until then.
     */
    static class Answer implements WuYou_HttpDataCallBack {
        String body;
        Integer fail;

        @Override
        public void HttpSuccess(String result) {
            body = result;
        }

        @Override
        public void HttpFail(int code) {
            fail = code;
        }
    }

    @Before
    public void startApp() throws Exception {
        // Building AppActivity runs WuYou_Init with AppID 1001 and SourceID 1, the values the
        // assertions expect.
        Robolectric.buildActivity(AppActivity.class).setup();
        // The server checks Signs with the same AppKey the app was set up with.
        server = new StandInApiServer(AppActivity.AppKey);
    }

    @After
    public void stopServer() {
        // Stopping releases port 443 so that the next test can start its own server.
        server.stop();
    }

    @Test
    public void getHelpersReachTheServerWithASignThatHolds() throws Exception {
        final Answer[] answers = new Answer[7];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = new Answer();
        }
        UserGiftMsgGameHttpBiz.GiftList(2, 10, answers[0]);
        UserGiftMsgGameHttpBiz.ReceiveGift(5, 42, "tok", answers[1]);
        UserGiftMsgGameHttpBiz.UserGiftList(42, "tok", 3, 20, answers[2]);
        UserGiftMsgGameHttpBiz.GameList(4, 15, answers[3]);
        UserGiftMsgGameHttpBiz.MyService(answers[4]);
        UserGiftMsgGameHttpBiz.SysMsgList(42, "tok", 0, 1, 10, answers[5]);
        UserGiftMsgGameHttpBiz.UserSysMsgDetail(42, "tok", 9, answers[6]);
        // Waiting for the last answer is enough. The single executor sends the seven requests in
        // order, and their callbacks are posted to the main looper in the same order.
        assertTrue(Await.until(10000, () -> answers[6].body != null));

        String[] actions = {"GiftList", "ReceiveGift", "UserGiftList", "GameList", "MyService", "SysMsgList", "UserSysMsgDetail"};
        List<Request> got = server.requests();
        // There must be exactly seven requests, matched to the calls by position.
        assertEquals(actions.length, got.size());
        for (int i = 0; i < actions.length; i++) {
            assertEquals(actions[i], got.get(i).action);
            JSONObject answer = new JSONObject(answers[i].body);
            // The server answers code 1 only when the Sign holds.
            assertEquals(1, answer.getInt("code"));
            assertEquals(actions[i], answer.getString("action"));
            // UserID is 0 because no login sets AppUserID.
            assertFields(got.get(i), "AppID", "1001", "UserID", "0", "SourceID", "1", "SDKVersion", "1.3");
        }
        assertFields(got.get(0), "Game_ID", "1001", "Page_Index", "2", "Page_Size", "10");
        assertFields(got.get(1), "ID", "5", "User_ID", "42", "BoxToken", "tok", "FromType", "SDK");
        assertFields(got.get(2), "Page_Index", "3", "Page_Size", "20", "User_ID", "42", "BoxToken", "tok", "FromType", "SDK");
        assertFields(got.get(3), "sh_Type", "IsRec", "sh_Value", "1", "Page_Index", "4", "Page_Size", "15");
        // SysMsgList with type 0 is expected to send Type as an empty value, while msgPost below
        // sends "0".
        assertFields(got.get(5), "Type", "", "Page_Index", "1", "Page_Size", "10", "User_ID", "42", "BoxToken", "tok");
        assertFields(got.get(6), "ID", "9", "User_ID", "42", "BoxToken", "tok", "FromType", "SDK");
    }

    @Test
    public void aRequestThatNoServerAnswersEndsInHttpFail() throws Exception {
        // With nothing listening the connection fails, so HttpUntilImpl reports -1.
        server.stop();
        final Answer answer = new Answer();
        UserGiftMsgGameHttpBiz.GiftList(1, 10, answer);
        // Fifteen seconds leaves room for the 10-second connect timeout.
        assertTrue(Await.until(15000, () -> answer.fail != null));
        assertEquals(-1, (int) answer.fail);
        assertEquals(null, answer.body);
    }

    @Test
    public void postBuildersEncryptTheirFieldsWithASignThatHolds() throws Exception {
        // The POST builders only return RequestParams and send nothing. GameGift(3), for example,
        // must give Type 2, Game_ID 1001 and Page_Index 3.
        assertPost(UserGiftMsgGameHttpBiz.GameGift(3), "oAction", "GiftList", "Type", "2", "Game_ID", "1001", "Page_Index", "3");
        assertPost(UserGiftMsgGameHttpBiz.ReceiveGiftPost(5, 42, "tok"), "oAction", "ReceiveGift", "BoxToken", "tok", "User_ID", "42", "Gift_ID", "5");
        assertPost(UserGiftMsgGameHttpBiz.MyServicePost(), "oAction", "MyService");
        assertPost(UserGiftMsgGameHttpBiz.GameListPost(4), "oAction", "GameList", "Type", "6", "Game_ID", "1001", "Page_Index", "4");
        assertPost(UserGiftMsgGameHttpBiz.UserGiftListPost(2, 42, "tok"), "oAction", "GiftList", "Page_Index", "2", "User_ID", "42", "BoxToken", "tok");
        assertPost(UserGiftMsgGameHttpBiz.msgPost(1, 42, "tok", 0), "oAction", "SysMsgList", "Type", "0", "Page_Index", "1", "User_ID", "42", "BoxToken", "tok");
        assertPost(UserGiftMsgGameHttpBiz.SysMsgDetailPost(9, 42, "tok"), "oAction", "SysMsgDetail", "ID", "9", "User_ID", "42", "BoxToken", "tok");
    }

    /**
     * Requires exactly two body pairs, ApiVersion first and p second. It then decrypts p with the
     * version-1001 key and IV, parses the plain text as a signed query, and checks the common
     * fields and the given ones.
     */
    private static void assertPost(RequestParams body, String... fields) throws Exception {
        List<Map.Entry<String, String>> pairs = body.getBodyParams();
        assertEquals(2, pairs.size());
        assertEquals("ApiVersion", pairs.get(0).getKey());
        assertEquals("1001", pairs.get(0).getValue());
        assertEquals("p", pairs.get(1).getKey());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(UserHttpBizBase.ApiEnKey_1001.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(UserHttpBizBase.ApiEnIV_1001.getBytes(StandardCharsets.UTF_8)));
        // The basic decoder of java.util.Base64 reads the same alphabet that Android's NO_WRAP
        // encoding writes.
        String p = new String(cipher.doFinal(Base64.getDecoder().decode(pairs.get(1).getValue())), StandardCharsets.UTF_8);
        // "post" only labels failure messages; the request's own action travels in its oAction
        // field.
        Request request = StandInApiServer.read("post", p, AppActivity.AppKey);
        assertFields(request, "AppID", "1001", "UserID", "0", "SourceID", "1");
        assertFields(request, fields);
    }

    /** Checks the request's Sign and the given name and value pairs among its parameters. */
    private static void assertFields(Request request, String... fields) {
        // fields holds names and values in turn, so an odd count fails with an index error. Each
        // failure message names the action and the field.
        assertTrue(request.action + "'s Sign", request.signHolds);
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(request.action + "." + fields[i], fields[i + 1], request.params.get(fields[i]));
        }
    }
}
