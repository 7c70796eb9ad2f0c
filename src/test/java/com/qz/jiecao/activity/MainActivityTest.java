/*
 * Robolectric tests of the main screen: start-up, the token request, the update flow and the
 * bottom tabs. openMain and homeFeed come from Fixture. openMain(false) leaves the activity
 * finishing, while openMain(true) goes on to load the home feed. The update test registers a real
 * UpdateService in the application shadow's bind-service table before pressing update. It then
 * follows the download dialog, the install-permission dialog and the settings screen through to
 * the install intent.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.fragment.HaoKanFragment;
import com.qz.jiecao.fragment.MissionCenterFragment;
import com.qz.jiecao.fragment.MyCenterFragment;
import com.qz.jiecao.fragment.SmallVideoFragment;
import com.qz.jiecao.service.UpdateService;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.dialog.AlertDialogBase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends Fixture {

    @Test
    public void startAsksPermissionsGetsATokenAndShowsTheHomeFeed() {
        // With false the activity is already finishing.
        assertTrue(openMain(false).isFinishing());

        MainActivity activity = openMain(true);
        RecyclerView list = homeFeed(activity);
        // The first page of the home feed holds twenty items.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        settle();
        ListVideoPlayer first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videoplayer);
        assertEquals("今日最火的街头表演", first.titleTextView.getText().toString());
        assertEquals(0, call("check_version").get("returnCode").getAsInt());
        assertNull(ShadowDialog.getLatestDialog()); // the stand-in has the app's own version
    }

    @Test
    public void aRefusedTokenSaysRequestFailed() {
        MainActivity activity = openMain(true);
        // SMID is emptied before a real gettoken reply is handed to onSucess, and the expected
        // outcome is the failure toast.
        SPUtils.putString(app, "SMID", "");
        activity.onSucess(call("gettoken").toString(), "gettoken");
        assertEquals("请求失败", toast());
    }

    @Test
    public void confirmingTheUpdateDownloadsTheApkAndOpensTheInstaller() {
        // A server version above the app's makes start-up show the update dialog.
        backend.setVersion("1.1.0");
        MainActivity activity = openMain(true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
        AlertDialogBase notice = (AlertDialogBase) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(R.id.tv_update_info)).getText().toString().contains("优化视频播放体验"));
        // the system's part: the bound service, handed the intent the app binds with
        Intent bind = new Intent(app, UpdateService.class).putExtra("url", backend.url() + "/apk/jiecao-1.1.0.apk");
        // Robolectric performs no real binding, so the service is built by hand and its binder is
        // registered for the component the app binds to.
        UpdateService service = Robolectric.buildService(UpdateService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        notice.findViewById(R.id.btn_update).performClick();
        assertFalse(notice.isShowing());
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        ProgressBar progress = download.findViewById(R.id.down_progress);
        // The service is also started with the same url extra the binding carried.
        assertEquals(bind.getStringExtra("url"), shadowOf(app).getNextStartedService().getStringExtra("url"));

        waitFor(() -> !download.isShowing());
        // The download counts as finished when its dialog closes, with progress at 100 and a 16
        // KiB update.apk in the external files directory.
        assertEquals(100, progress.getProgress());
        assertEquals(16 * 1024, new File(app.getExternalFilesDir(null), "update.apk").length());
        // without the install permission a dialog leads to its setting, whose OK installs
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting;
        do { // after the start's permission requests
            setting = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(setting.getAction()));
        // Answering the settings request with RESULT_OK makes the activity start the install
        // intent, a view of the APK with the package-archive MIME type.
        shadowOf(activity).receiveResult(setting, MainActivity.RESULT_OK, null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void bottomTabsShowTheirScreensRefreshAndBackTwiceExits() {
        MainActivity activity = openMain(true);
        RecyclerView feed = homeFeed(activity);
        waitFor(() -> feed.getAdapter().getItemCount() == 20);
        // Parallel arrays: index t gives a tab, its icon, its text and the fragment class it
        // should show; home comes last, so the loop ends back on it.
        int[] tabs = {R.id.ll_small_video, R.id.ll_my_center, R.id.ll_mission, R.id.ll_shouye};
        int[] icons = {R.id.img_small_video, R.id.img_my_center, R.id.img_mission, R.id.img_shouye};
        int[] texts = {R.id.tv_small_video, R.id.tv_my_center, R.id.tv_mission, R.id.tv_shouye};
        Class<?>[] screens = {SmallVideoFragment.class, MyCenterFragment.class, MissionCenterFragment.class,
                HaoKanFragment.class};
        int press = app.getResources().getColor(R.color.main_rb_text_press_color);
        for (int t = 0; t < tabs.length; t++) {
            tap(activity.findViewById(tabs[t]));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the fragment of the chosen tab is visible.
                assertEquals(f.getClass() == screens[t], f.isVisible());
            }
            for (int i = 0; i < tabs.length; i++) {
                // Only the chosen tab has its icon enabled and its text in the pressed colour.
                assertEquals(i == t, activity.findViewById(icons[i]).isEnabled());
                assertEquals(i == t, ((TextView) activity.findViewById(texts[i])).getCurrentTextColor() == press);
            }
        }
        // a second tap on home or small video loads its list again from the first page
        for (int tab : new int[] {R.id.ll_small_video, R.id.ll_shouye}) {
            tap(activity.findViewById(tab));
            // The small-video list is the recycleview inside refresh_layout.
            RecyclerView list = tab == R.id.ll_shouye ? feed : activity.findViewById(R.id.refresh_layout)
                    .findViewById(R.id.recycleview);
            waitFor(() -> list.getAdapter().getItemCount() == 20);
            scrollToEnd(list);
            // Reaching the end loads a second page of twenty, giving forty.
            waitFor(() -> list.getAdapter().getItemCount() == 40);
            // Tapping the current tab again reloads, and the list drops back to twenty.
            tap(activity.findViewById(tab));
            if (list == feed) {
                list.scrollBy(0, -2000); // the feed is flung back up while its first page reloads
            }
            waitFor(() -> list.getAdapter().getItemCount() == 20);
        }

        // The first back press only shows a toast; the second one finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
