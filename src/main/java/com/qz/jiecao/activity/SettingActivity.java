/*
 * Settings screen that shows the current cache size and offers cache clearing, an about page, and
 * logout. Logout writes an empty "adminid" and closes the screen; MainActivity leaves adminid out
 * of its token request when it is empty. A LoginEvent opens AccountManagerActivity.
 */
package com.qz.jiecao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.qz.jiecao.R;
import com.qz.jiecao.event.LoginEvent;
import com.qz.jiecao.utils.DataCleanManager;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.dialog.ClearCacheDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle("设置");
        try {
            // The size is computed once, when the view is set up. If computing it throws, the
            // label keeps its layout text.
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.rl_clear_cache, R.id.rl_about, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.btn_logout:
                // Writes "" rather than removing the key. MainActivity's TextUtils.isEmpty check
                // treats an empty value the same as no value.
                SPUtils.putString(this, "adminid", "");
                finish();
                break;
            default:
                break;
        }
    }

    private ClearCacheDialog mClearCacheDialog;

    private void showClearCacheDialog() {
        if (mClearCacheDialog == null) {
            // The dialog is created on the first tap and reused afterwards. It receives tvCache so
            // it can update the label.
            mClearCacheDialog = new ClearCacheDialog(this, tvCache);
        }
        mClearCacheDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(LoginEvent event) {
        startActivity(new Intent(this, AccountManagerActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the StatService call in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
