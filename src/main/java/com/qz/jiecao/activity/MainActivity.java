/*
 * Hosts the four-tab bottom navigation, shows one fragment at a time in frameLayout, and runs the
 * startup chain: permission request, then token request, then version check. Once permissions are
 * granted, the device ID with "_1" appended is saved as SMID and posted with act=gettoken. A
 * successful token reply shows the current tab's fragment and sends the version request, and a
 * version mismatch opens an update prompt. Accepting the prompt starts and binds UpdateService,
 * whose callbacks drive a progress dialog and lead to install, after the unknown-sources check on
 * Android O and later. Both network replies arrive in onSucess and are told apart by the tag
 * string given to doPost.
 */
package com.qz.jiecao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.event.CurrentFragmentEvent;
import com.qz.jiecao.event.ShouyeRefreshEvent;
import com.qz.jiecao.event.SmallVideoRefreshEvent;
import com.qz.jiecao.fragment.BaseFragment;
import com.qz.jiecao.fragment.HaoKanFragment;
import com.qz.jiecao.fragment.MissionCenterFragment;
import com.qz.jiecao.fragment.MyCenterFragment;
import com.qz.jiecao.fragment.SmallVideoFragment;
import com.qz.jiecao.response.TokenResponse;
import com.qz.jiecao.response.VersionResponse;
import com.qz.jiecao.service.UpdateService;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.PermissionHelper;
import com.qz.jiecao.utils.PermissionInterface;
import com.qz.jiecao.utils.QianMing;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.utils.VersionUtils;
import com.qz.jiecao.widget.dialog.AlertDialogBase;
import com.qz.jiecao.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements PermissionInterface, OkhttpUtils.OnNetLinistener {
    @BindView(R.id.img_shouye)
    ImageView imgShouye;
    @BindView(R.id.tv_shouye)
    TextView tvShouye;
    @BindView(R.id.ll_shouye)
    LinearLayout llShouye;
    @BindView(R.id.img_small_video)
    ImageView imgSmallVideo;
    @BindView(R.id.tv_small_video)
    TextView tvSmallVideo;
    @BindView(R.id.ll_small_video)
    LinearLayout llSmallVideo;
    @BindView(R.id.img_my_center)
    ImageView imgMyCenter;
    @BindView(R.id.tv_my_center)
    TextView tvMyCenter;
    @BindView(R.id.ll_my_center)
    LinearLayout llMyCenter;
    @BindView(R.id.tv_mission)
    TextView tvMission;
    @BindView(R.id.img_mission)
    ImageView imgMission;
    @BindView(R.id.ll_mission)
    LinearLayout llMission;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * The fragment currently attached and visible. switchFragment compares the requested fragment
     * against it to skip repeat transactions, and setFragment passes it in as the one to hide.
     */
    private Fragment tempFragment;


    private static final String TAG = "MainActivity";


    //底部导航条选项,默认为第一项
    private int position = 0;
    //按下返回键的时间
    private long currentBackPressedTime = 0;
    //按下返回键的时间间隔
    private final static int BACK_PRESSED_INTERVAL = 2000;
    /**
     * Index matches the tab position used everywhere: 0 HaoKan, 1 SmallVideo, 2 MyCenter, 3
     * MissionCenter. The list is built in initView, so getFragment returns null before that.
     */
    private List<BaseFragment> fragments;


    @Override
    protected void initView() {
        // The permission request is sent before the fragment list exists, and no fragment is
        // attached here. The first fragment is only added after the token request succeeds.
        super.initView();
        //设置滑动返回失效
        getSwipeBackLayout().setEnableGesture(false);
        //发起权限请求
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new HaoKanFragment());
        fragments.add(new SmallVideoFragment());
        fragments.add(new MyCenterFragment());
        fragments.add(new MissionCenterFragment());
        // getInstance is given the context before getVersionName, which takes none, is called.
        // mVersionName is compared later with the server's version string.
        VersionUtils.getInstance(this);
        mVersionName = VersionUtils.getVersionName();

        // Only highlights the first tab's icon and label; frameLayout stays empty until onSucess
        // handles a good token reply.
        setBottomUIStatus();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code PermissionHelper uses to recognise its own result in
        // onRequestPermissionsResult.
        return 10000;
    }

    /**
     * @return 此处填入需要用到的动态权限，注意：不用的权限不要写
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        };
    }

    /**
     * 权限允许后回调
     */
    @Override
    public void requestPermissionsSuccess() {
        // getDeviceId needs READ_PHONE_STATE, which is one of the permissions in getPermissions.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String smid = telephonyManager.getDeviceId() + "_1";
        Log.e(TAG, "SMID = " + smid);
        // Stored under "SMID" so requestVersion can send the same identifier without reading the
        // device again.
        SPUtils.putString(this, "SMID", smid);
        //请求token接口
        Map<String, String> map = new HashMap<>();
        map.put("smid", smid);
        map.put("act", "gettoken");
        // adminid is sent only when a non-empty value is stored. SettingActivity's logout writes
        // "", so after logout the token request goes without it.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        // The reply comes back asynchronously to onSucess with the tag "gettoken".
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "gettoken");

        //获取签名
        QianMing.getQianMing(this);
    }

    @Override
    public void requestPermissionsFail() {
        Log.e(TAG, "requestPermissionsFail");
        // With the permissions refused, the token request is never sent, so the activity closes
        // instead of staying on an empty container.
        finish();
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper returns true when the result belongs to its request and it has handled it.
        // Any other result goes to the superclass.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSucess(String response, String tag) {
        Log.e(TAG, "onSucess");
        Gson gson = new Gson();
        if (tag.equals("gettoken")) {
            TokenResponse tokenResponse = gson.fromJson(response, TokenResponse.class);
            if (tokenResponse != null && tokenResponse.getReturnCode() == 0) {
                // The token is saved before requestVersion runs, because that request reads it
                // back from SPUtils.
                SPUtils.putString(this, "token", tokenResponse.getReturnData().getToken());
                setBottomUIStatus();
                // This is where the first fragment is attached, using position, which is still 0
                // unless a tab was tapped earlier.
                setFragment();
                requestVersion();
            } else {
                showToast("请求失败");
            }
        } else if (tag.equals("check_version")) {
            versionResponse = gson.fromJson(response, VersionResponse.class);
            if (versionResponse != null && versionResponse.getReturnCode() == 0) {
                // Any difference counts, not only a newer server version. For example, local "1.2"
                // against server "1.1" still opens the prompt; equal strings do nothing.
                if (!mVersionName.equals(versionResponse.getReturnData().getVersion())) {
                    // apkUrl is set before the prompt because showDownloadDialog reads it when the
                    // user accepts.
                    apkUrl = versionResponse.getReturnData().getPath();
                    showNoticeDialog();
                }
            } else {
                showToast("请求失败");
            }
        }
    }

    /**
     * @param position position of fragments
     */
    private BaseFragment getFragment(int position) {
        // Returns null when the list is unset or empty. A position outside 0 to 3 makes get throw
        // IndexOutOfBoundsException.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    /**
     * switch fragment from last to new
     */
    private void switchFragment(Fragment fragment, BaseFragment tempFragment) {
        // The parameter named fragment is the one to hide, and the parameter tempFragment is the
        // one to show; it shadows the field. The comparison is by reference, so selecting the
        // already visible fragment does nothing. The field is updated before the null check.
        if (this.tempFragment != tempFragment) {
            this.tempFragment = tempFragment;
            if (tempFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // On the first visit a fragment is added to frameLayout; on later visits it is
                // only shown. Hidden fragments stay added and keep their state.
                if (!tempFragment.isAdded()) {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.add(R.id.frameLayout, tempFragment).commit();
                } else {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.show(tempFragment).commit();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Double-press to exit. currentBackPressedTime starts at 0, so the first press always
        // shows the toast and records the time. A second press 1500 ms later calls exit(). If it
        // comes 2500 ms later, the toast is shown again and the timer restarts.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
                showToast("再按一次退出程序");
                currentBackPressedTime = System.currentTimeMillis();
                return true;
            } else {
                exit();
            }
        }
        // Key-up events, other keys, and the back press that reaches exit() all continue to the
        // default handling.
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.ll_shouye, R.id.ll_small_video, R.id.ll_my_center, R.id.ll_mission})
    public void onViewClicked(View view) {
        // Tapping the tab that is already selected posts a refresh event for the first two tabs.
        // For tabs 2 and 3 a repeat tap ends in switchFragment's early return.
        switch (view.getId()) {
            case R.id.ll_shouye://首页
                if (position == 0) {
                    // fragmentTag stays null until a CurrentFragmentEvent has been received.
                    EventBus.getDefault().post(new ShouyeRefreshEvent(fragmentTag));
                }
                position = 0;
                setBottomUIStatus();
                setFragment();
                break;
            case R.id.ll_small_video://小视频
                if (position == 1) {
                    EventBus.getDefault().post(new SmallVideoRefreshEvent());
                }
                position = 1;
                setBottomUIStatus();
                setFragment();
                break;
            case R.id.ll_my_center://我的
                position = 2;
                setBottomUIStatus();
                setFragment();
                break;
            case R.id.ll_mission://任务中心
                position = 3;
                setBottomUIStatus();
                setFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 设置底部按钮初始状态
     */
    private void setBottomUIStatus() {
        // Every tab is reset to its idle icon, label and colour before the one for position is
        // highlighted. The selected home and small-video tabs change their label to "刷新" because a
        // second tap refreshes them.
        imgShouye.setEnabled(false);
        imgSmallVideo.setEnabled(false);
        imgMyCenter.setEnabled(false);
        imgMission.setEnabled(false);
        tvShouye.setText("首页");
        tvSmallVideo.setText("小视频");
        tvMyCenter.setText("我的");
        tvMission.setText("任务中心");
        tvShouye.setTextColor(getResources().getColor(R.color.main_rb_text_color));
        tvSmallVideo.setTextColor(getResources().getColor(R.color.main_rb_text_color));
        tvMyCenter.setTextColor(getResources().getColor(R.color.main_rb_text_color));
        tvMission.setTextColor(getResources().getColor(R.color.main_rb_text_color));

        if (position == 1) {//小视频
            imgSmallVideo.setEnabled(true);
            tvSmallVideo.setText("刷新");
            tvSmallVideo.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else if (position == 2) {//我的
            imgMyCenter.setEnabled(true);
            tvMyCenter.setText("我的");
            tvMyCenter.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else if (position == 3) {//任务中心
            imgMission.setEnabled(true);
            tvMission.setText("任务中心");
            tvMission.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            imgShouye.setEnabled(true);
            tvShouye.setText("刷新");
            tvShouye.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        }
    }

    /**
     * 设置fragment
     */
    private void setFragment() {
        // Hides whatever tempFragment holds and shows the fragment for the current position.
        BaseFragment fragment = getFragment(position);
        switchFragment(tempFragment, fragment);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    private PermissionHelper mPermissionHelper;
    //当前fragment显示的tag
    private String fragmentTag;

    /**
     * Keeps the latest tag sent by other code. It is read only when the home tab is tapped again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCurrentShowFragment(CurrentFragmentEvent event) {
        fragmentTag = event.getCurrentFragmentTag();
    }

    ////--------------------------------版本更新相关-------------------------------
    private VersionResponse versionResponse;
    //安装应用的权限请求码
    private static final int INSTALL_PERMISS_CODE = 100;
    private String mVersionName;//app版本号
    private ProgressBar mProgress;
    private AlertDialog alertDialog;
    /**
     * Both are null until onServiceConnected runs. showDownloadDialog uses updateService being
     * null to decide whether to start the service or reuse it.
     */
    private UpdateService.DownloadBinder downloadBinder;
    private UpdateService updateService;
    private String apkUrl;
    /**
     * Set once bindService has been called, so onDestroy unbinds only a connection that was
     * requested.
     */
    private boolean mIsBound = false;

    /**
     * 请求版本号
     */
    private void requestVersion() {
        // Reads SMID and token from SPUtils, so it must run after the token reply has stored them.
        // It is called only from that success branch.
        Map<String, String> map = new HashMap<>();
        map.put("act", "check_version");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "check_version");
    }

    private void showNoticeDialog() {
        // The dialog body is the info text from the version reply. OK dismisses it and opens the
        // download dialog; cancel only dismisses it.
        final AlertDialogBase alertDialog = new AlertDialogBase(this, 0.8, -1, versionResponse.getReturnData().getInfo());
        alertDialog.setOnBtnClickLinistener(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onOkClicked() {
                alertDialog.dismiss();
                showDownloadDialog();
            }

            @Override
            public void onCancelClicked() {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * 显示下载进度条对话框
     */
    public void showDownloadDialog() {
        // A blank download path from the server means no dialog and no download.
        if (apkUrl.trim().equals("")) return;
        alertDialog = new AlertDialog.Builder(this, R.style.applog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_update, null);
        // mProgress is kept in a field so the download callbacks can move it.
        mProgress = (ProgressBar) view.findViewById(R.id.down_progress);
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.setContentView(view);
        // The first download starts and binds the service. Later ones call startDownload directly
        // on the instance obtained from the binding.
        if (updateService == null) {
            startService();
        } else {
            updateService.startDownload();
        }
    }

    /**
     * 开启下载服务
     */
    private void startService() {
        Intent intent = new Intent(this, UpdateService.class);
        // The APK address reaches the service through the "url" extra. The service is both started
        // and bound: starting keeps it alive on its own, and binding hands its instance to
        // serviceConnection.
        intent.putExtra("url", apkUrl);
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        mIsBound = true;
    }

    /**
     * 建立一个ServiceConnection对象，用以回调获取service对象
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(TAG, "onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "onServiceConnected");
            // The cast expects UpdateService's onBind to return a DownloadBinder.
            downloadBinder = (UpdateService.DownloadBinder) service; //获取updateService的实例
            updateService = downloadBinder.getService();
            updateService.startDownload();
            updateService.setDownloadCallbackLinistener(new UpdateService.DownloadCallback() {
                @Override
                public void onStart() {
                    Log.e(TAG, "serviceConnection onStart");
                }

                @Override
                public void getProgress(float progress) {
                    Log.e(TAG, "serviceConnection progress = " + progress);
                    // The float progress is truncated to int, so 42.7 shows as 42.
                    mProgress.setProgress((int) progress);
                }

                @Override
                public void setMax(String totalSize) {
                    Log.e(TAG, "serviceConnection totalSize = " + totalSize);
                }

                @Override
                public void updateComplete() {
                    Log.e(TAG, "serviceConnection updateComplete");
                    // After a finished download, the progress dialog is closed and control passes
                    // to the install-permission check.
                    alertDialog.dismiss();
                    setInstallPermission();
                }

                @Override
                public void updateFail() {
                    Log.e(TAG, "serviceConnection updateFail");
                    alertDialog.dismiss();
                }
            });
        }
    };

    /**
     * 检查是否给予当前我允许安装未知应用权限
     */
    private void setInstallPermission() {
        // From Android O on, the user must allow this app to install unknown apps. If already
        // allowed, install runs at once; otherwise the prompt leads to the settings screen, and
        // the result returns to onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                MessageDialog.showAlert(this, "安装权限", "需要打开允许来自此来源，请去设置中开启此权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Repeats the SDK check that the @RequiresApi annotation on the called
                        // method requires.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        }
                    }
                });
            } else {
                updateService.install();
            }
        } else {
            updateService.install();
        }

    }

    /**
     * 开启安装未知来源权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void toInstallPermissionSettingIntent() {
        // The "package:" URI opens this app's own entry on the unknown-sources settings screen.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, INSTALL_PERMISS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Install runs only for RESULT_OK with INSTALL_PERMISS_CODE; any other result leaves the
        // downloaded file uninstalled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INSTALL_PERMISS_CODE://安装应用的权限
                    //安装应用
                    updateService.install();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the binding is dropped. The service was also started, so Android keeps it running
        // until it is stopped.
        if (mIsBound) {
            unbindService(serviceConnection);
            mIsBound = false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume()");
        // Jzvd pauses and resumes video playback with the activity, and the StatService calls are
        // paired with the ones in onPause.
        Jzvd.goOnPlayOnResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause()");
        Jzvd.goOnPlayOnPause();
        StatService.onPause(this);
    }


}
