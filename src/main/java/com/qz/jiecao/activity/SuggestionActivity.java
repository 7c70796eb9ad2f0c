/*
 * Collects free-text feedback and posts it to the server. The submit handler trims the input and
 * rejects empty text with a toast. It then builds a form map from the stored SMID, token, optional
 * adminid and the text, and sends it through the OkhttpUtils singleton with the tag
 * "suggestion_add". The reply comes back to onSucess, which shows the server's message and closes
 * the screen.
 */
package com.qz.jiecao.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.response.CommenResponse;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {
    /**
     * Assigned by SuggestionActivity_ViewBinding, so it is only usable between binding and unbind.
     */
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Whitespace-only input trims to an empty string and gets the same toast as no input.
        String info = etSuggestion.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            showToast("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("act", "suggestion_add");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        // adminid is sent only when it is stored and non-empty, so a user without one still
        // submits with SMID and token alone.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "adminid"))) {
            map.put("adminid", SPUtils.getString(this, "adminid"));
        }
        map.put("info", info);
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "suggestion_add");
    }

    @Override
    public void onSucess(String result, String tag) {
        // Neither the return code nor the tag is checked: any parsed reply shows its message and
        // closes the activity.
        CommenResponse response = new Gson().fromJson(result, CommenResponse.class);
        showToast(response.getReturnMsg());
        finish();
    }
}
