package com.qz.jiecao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.response.SignInResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到中心
 */
public class SignInCenterActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in_center;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle("签到中心");
    }

    /**
     * 每次回到页面都刷新签到状态，登录回来后也能显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            requestSign("sign_info");
        }
    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        if (TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        requestSign("sign_add");
    }

    private void requestSign(String act) {
        Map<String, String> map = new HashMap<>();
        map.put("act", act);
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("adminid", SPUtils.getString(this, "adminid"));
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, act);
    }

    @Override
    public void onSucess(String result, String tag) {
        SignInResponse response = new Gson().fromJson(result, SignInResponse.class);
        if (tag.equals("sign_add")) {
            showToast(response.getReturnMsg());
        }
        if (response.getReturnCode() == 0) {
            tvSignStatus.setText("1".equals(response.getReturnData().getIssign()) ? "已签到" : "未签到");
            tvSignDays.setText("已连续签到" + response.getReturnData().getDays() + "天");
        }
    }
}
