package com.qz.jiecao.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.qz.jiecao.R;
import com.qz.jiecao.utils.VersionUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle("关于我们");
        VersionUtils.getInstance(this);
        tvVersion.setText("版本号：V" + VersionUtils.getVersionName());
    }
}
