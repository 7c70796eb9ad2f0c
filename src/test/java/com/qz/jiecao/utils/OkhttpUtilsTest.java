/*
 * Tests OkhttpUtils through a recording listener. Each request gets a fresh Reply, and the test
 * waits on or checks whichever field its case should fill. post() returns at once, so its callers
 * wait for themselves, while get() waits until a body or a failure arrives. The cases cover a POST
 * and a GET that reach the backend with path and query kept, a 404 reported through onFail with
 * its status text, a refused connection, and no active network, which must reach only onNoNet.
 */
package com.qz.jiecao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonParser;
import com.qz.jiecao.Fixture;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OkhttpUtilsTest extends Fixture {
    /** What came back: the body, the failure message, or the no-network flag. */
    private static class Reply implements OkhttpUtils.OnNetLinistener {
        /**
         * Null until the matching callback runs, so a null field means that callback never fired.
         */
        String body, fail;
        /**
         * Boxed so that null, never called, differs from false.
         */
        Boolean noNet;

        @Override
        public void onSucess(String body, String tag) {
            this.body = body;
        }

        @Override
        public void onFail(String msg) {
            fail = msg;
        }

        @Override
        public void onNoNet(boolean isConnected) {
            noNet = isConnected;
        }
    }

    private Reply post(String url, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // keyValues alternates key and value, so it must hold an even number of items.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        Reply reply = new Reply();
        OkhttpUtils.getInstance().doPost(app, url, map, reply, "tag");
        return reply;
    }

    private Reply get(String url) {
        Reply reply = new Reply();
        OkhttpUtils.getInstance().doGet(url, reply, "tag");
        waitFor(() -> reply.body != null || reply.fail != null);
        return reply;
    }

    @Test
    public void theBackendSettingKeepsPathAndQuery() {
        // Both URLs name other hosts, yet the test expects the backend's answers, a 32-character
        // token and a 16 × 1024-character body. So only the host follows the backend setting, and
        // the path and query stay.
        Reply token = post("https://api.host.example/v2/?act=gettoken", "smid", "s1");
        waitFor(() -> token.body != null);
        assertEquals(32, JsonParser.parseString(token.body).getAsJsonObject().getAsJsonObject("returnData")
                .get("token").getAsString().length());
        assertEquals(16 * 1024, get("https://cdn.example/apk/jiecao.apk?v=2").body.length());
    }

    @Test
    public void errorsFailuresAndNoNetworkReachTheirCallbacks() throws Exception {
        Reply missing = get("http://cdn.example/none/x");
        assertNull(missing.body);
        assertEquals("Not Found", missing.fail);

        int closed;
        // Binding port 0 takes a free port; closing the socket at once leaves a port nothing
        // listens on, so the POST is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("jiecao.backend", "http://127.0.0.1:" + closed);
        Reply refused = post(API, "act", "gettoken", "smid", "s1");
        waitFor(() -> refused.fail != null);
        assertNull(refused.body);

        // With no active network, doPost reports onNoNet(false) straight away, before any request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        System.setProperty("jiecao.backend", backend.url());
        Reply offline = post(API, "act", "gettoken", "smid", "s1");
        assertEquals(Boolean.FALSE, offline.noNet);
        // Settled so that a body or failure arriving late would still be caught by the null
        // checks.
        settle();
        assertNull(offline.body);
        assertNull(offline.fail);
    }
}
