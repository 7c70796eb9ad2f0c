package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qz.jiecao.R;
import com.qz.jiecao.activity.MainActivity;
import com.qz.jiecao.widget.ListVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for a phone: Robolectric is the app's host here. It starts the backend stand-in
 * (stubs/server), points the app at it with the jiecao.backend setting, launches MainActivity,
 * answers the permission request as a user who allows it, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        stubs.server.Backend backend = stubs.server.Backend.start(0);
        System.setProperty("jiecao.backend", backend.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            shadowOf(telephony).setDeviceId("860000000000001");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();

            // the user allows what the permission dialog asks for
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                int[] results = new int[request.requestedPermissions.length];
                shadowOf(app).grantPermissions(request.requestedPermissions);
                for (int i = 0; i < results.length; i++) {
                    results[i] = PackageManager.PERMISSION_GRANTED;
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }

            List<String> titles = new ArrayList<>();
            long end = System.currentTimeMillis() + 20000;
            while (titles.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                collectTitles(activity.getWindow().getDecorView(), titles);
            }
            System.out.println("Selected tab: " + selectedTab(activity));
            System.out.println("Feed:");
            for (String title : titles) {
                System.out.println("  " + title);
            }
            controller.pause().stop().destroy();
        } finally {
            backend.stop();
        }
    }

    private static String selectedTab(MainActivity activity) {
        int[][] tabs = {{R.id.img_shouye, R.id.tv_shouye}, {R.id.img_small_video, R.id.tv_small_video},
                {R.id.img_my_center, R.id.tv_my_center}, {R.id.img_mission, R.id.tv_mission}};
        String[] names = {"首页", "小视频", "我的", "任务中心"};
        for (int i = 0; i < tabs.length; i++) {
            if (activity.findViewById(tabs[i][0]).isEnabled()) {
                return names[i] + " (" + ((TextView) activity.findViewById(tabs[i][1])).getText() + ")";
            }
        }
        return "";
    }

    private static void collectTitles(View view, List<String> titles) {
        if (view instanceof ListVideoPlayer && view.getGlobalVisibleRect(new Rect())) {
            titles.add(((ListVideoPlayer) view).titleTextView.getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }
}
