/*
 * Stand-in for the game platform's API server (not rebuilt): an HTTPS server on 127.0.0.1:443
 * that checks each GET's Sign as the SDK makes it, keeps the request for tests to read, and
 * answers JSON. The key store is the JVM's trust store (stubs/mapi.p12, made for mapi.sdk.example),
 * which stubs/hosts points at this machine.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInApiServer {
    /** A request as the server read it: its action, its parameters in order, and whether its Sign holds. */
    public static class Request {
        public final String action;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public boolean signHolds;

        Request(String action) {
            this.action = action;
        }
    }

    private final String appKey;
    private final HttpsServer server;
    private final List<Request> requests = new ArrayList<Request>();

    public StandInApiServer(String appKey) throws IOException, GeneralSecurityException {
        this.appKey = appKey;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, in order. */
    public synchronized List<Request> requests() {
        return new ArrayList<Request>(requests);
    }

    /**
     * Reads a query ("k=v&...&Sign=md5") in order, URL-decoding each value, and checks its Sign:
     * the MD5 of every other value in order, then the AppKey.
     */
    public static Request read(String action, String query, String appKey) {
        Request request = new Request(action);
        StringBuilder signed = new StringBuilder();
        String sign = null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq);
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.equals("Sign")) {
                sign = value;
            } else {
                request.params.put(key, value);
                signed.append(value);
            }
        }
        request.signHolds = md5(signed + appKey).equals(sign);
        return request;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
        Request request = read(action, exchange.getRequestURI().getRawQuery(), appKey);
        synchronized (this) {
            requests.add(request);
        }
        JSONObject answer = new JSONObject();
        try {
            if (request.signHolds) {
                answer.put("code", 1).put("action", action).put("params", new JSONObject(request.params));
            } else {
                answer.put("code", 0).put("msg", "Sign does not hold");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
