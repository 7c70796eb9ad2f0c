package com.qz.jiecao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qz.jiecao.activity.MainActivity;
import com.qz.jiecao.fragment.HaoKanFragment;
import com.qz.jiecao.fragment.VideoListFragment;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

/**
 * Runs each test against a fresh backend stand-in that the app reaches through jiecao.backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Fixture {
    protected static final String API = "https://vapi.example/?";
    protected static final String PHONE = "13800138000";

    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("jiecao.backend", backend.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        Jzvd.releaseAllVideos();
        backend.stop();
        System.clearProperty("jiecao.backend");
        // screens a test left open stay registered on the default bus: start the next test with a new one
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, while replies arrive from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Lets replies already on their way arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts an act through the app's client with the stored smid, token and adminid; returns the reply. */
    protected JsonObject call(String act, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("smid", SPUtils.getString(app, "SMID"));
        map.put("token", SPUtils.getString(app, "token"));
        if (!SPUtils.getString(app, "adminid").isEmpty()) {
            map.put("adminid", SPUtils.getString(app, "adminid"));
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] reply = new String[1];
        OkhttpUtils.getInstance().doPost(app, API, map, new OkhttpUtils.OnNetLinistener() {
            @Override
            public void onSucess(String body, String tag) {
                reply[0] = body;
            }
        }, act);
        waitFor(() -> reply[0] != null);
        return JsonParser.parseString(reply[0]).getAsJsonObject();
    }

    /** A device session as MainActivity makes it: a smid and its token. */
    protected void session() {
        SPUtils.putString(app, "SMID", "860000000000001_1");
        String token = call("gettoken").getAsJsonObject("returnData").get("token").getAsString();
        SPUtils.putString(app, "token", token);
    }

    /** A session and a user logged in with a phone code, as LoginActivity stores it. */
    protected String login() {
        session();
        call("sendsms", "inputName", PHONE);
        String adminid = call("login", "inputName", PHONE, "code", backend.smsCode(PHONE))
                .getAsJsonObject("returnData").get("adminid").getAsString();
        SPUtils.putString(app, "adminid", adminid);
        return adminid;
    }

    /** Clicks as a user does, one tap per frame: the bound click handlers drop a second tap within the same frame. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the comment box that is showing (widget.popup.SmallCommentSubPop) and sends it. */
    protected void submit(String text) {
        View box = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.edittext)).setText(text);
        tap(box.findViewById(R.id.btn_fabu));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens MainActivity and answers its permission request: all granted, or all refused. */
    protected MainActivity openMain(boolean granted) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] results = new int[permissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(app).grantPermissions(permissions);
        }
        activity.onRequestPermissionsResult(10000, permissions, results);
        return activity;
    }

    /** The list of the home tab's category on screen, once the home tab is shown. */
    protected static RecyclerView homeFeed(MainActivity activity) {
        final Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
                if (home instanceof HaoKanFragment) {
                    for (Fragment f : home.getChildFragmentManager().getFragments()) {
                        if (f instanceof VideoListFragment && f.getUserVisibleHint() && f.getView() != null) {
                            shown[0] = f;
                        }
                    }
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView().findViewById(R.id.recycleview);
    }

    /** Scrolls a list from its top to its last row as a fling would, and lets the scroll come to rest. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        int frames = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        } while (++frames < 500 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    /** MainActivity with its permissions granted, switched to a bottom tab once it has a token; returns the tab's fragment. */
    protected <T extends Fragment> T tab(int tabId, Class<T> type) {
        // the tab must ask with the token MainActivity gets for its own smid
        SPUtils.putString(app, "token", "");
        MainActivity main = openMain(true);
        waitFor(() -> !SPUtils.getString(app, "token").isEmpty());
        tap(main.findViewById(tabId));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
