/*
 * Runs phone-number login with an SMS code, and switches to binding a phone number to the current
 * account when started with from set to bangding. Requesting a code checks the number, starts a
 * countdown on the code button and posts sendsms. The login button is enabled only while the code
 * field holds exactly six characters. login() posts either login or phone_change, and onSucess
 * reads the common return code first: on 0 it stores adminid and closes, or sets result 10 and
 * closes when binding, and otherwise it shows the server message. The ll_weixin row hands off to
 * WxShareAndLoginUtils.WxLogin, and a LoginEvent on the event bus also closes the screen.
 */
package com.qz.jiecao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.event.LoginEvent;
import com.qz.jiecao.response.CommenResponse;
import com.qz.jiecao.response.LoginResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.utils.WxShareAndLoginUtils;
import com.qz.jiecao.widget.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements OkhttpUtils.OnNetLinistener {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.img_colse)
    ImageView imgColse;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.btn_yanzhengma)
    Button btnYanzhengma;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_denglu1)
    TextView tvDenglu1;
    @BindView(R.id.tv_2)
    TextView tv2;
    /**
     * Built with the code button, 60 000 ms in total and 1 000 ms steps; started after a valid
     * number and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * The intent extra from. The value bangding changes both the labels and the request sent by
     * login(); null means ordinary login.
     */
    private String mFrom;
    private String refresh_token;

    @Override
    public int getLayoutId() {
        // Pan mode keeps the focused input visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        myCountDownTimer = new MyCountDownTimer(this, btnYanzhengma, 60 * 1000, 1000);
        mFrom = getIntent().getStringExtra("from");
        // The null check comes first, so a missing extra keeps the plain login layout.
        if (mFrom != null && mFrom.equals("bangding")) {
            tvDenglu1.setText("绑定手机号");
            btnLogin.setText("立即绑定");
            tv2.setVisibility(View.INVISIBLE);
            llWeixin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //验证码输入后
                if (s.length() == 6) {
                    btnLogin.setClickable(true);
                    btnLogin.setEnabled(true);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_red_bg));
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setEnabled(false);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_grey_bg));

                }

            }
        });

    }

    @OnClick({R.id.img_colse, R.id.btn_yanzhengma, R.id.btn_login, R.id.ll_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_colse:
                finish();
                break;
            case R.id.btn_yanzhengma: //获取验证码

                // An empty number shows the hint and stops before format checking, so no countdown
                // starts and no request is sent.
                if (TextUtils.isEmpty(etPhoneNumber.getText())) {
                    tvTishi.setVisibility(View.VISIBLE);
                    tvTishi.setText("手机号不能为空");
                    return;
                }
                if (MyUtils.isPhoneNumber(etPhoneNumber.getText().toString()) == false) {
                    tvTishi.setVisibility(View.VISIBLE);
                    tvTishi.setText("手机号填写有误");
                    return;
                } else {
                    tvTishi.setVisibility(View.INVISIBLE);
                }
                // The countdown and toast happen without waiting for the server; the sendsms reply
                // is not handled in onSucess.
                myCountDownTimer.start();

                sendYanzhengma(etPhoneNumber.getText().toString());
                showToast("验证码已发送，请等待");
                break;
            case R.id.btn_login:
                // login() reads both fields as they are and does not re-check the phone number.
                login();
                break;
            case R.id.ll_weixin:
                WxShareAndLoginUtils.WxLogin(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void sendYanzhengma(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "sendsms");
        map.put("smid", SPUtils.getString(this, "SMID"));
        map.put("token", SPUtils.getString(this, "token"));
        map.put("inputName", "" + phone);
        OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "sendsms");
    }

    /**
     * 手机登录
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        if (mFrom != null && mFrom.equals("bangding")) {
            map.put("act", "phone_change");
            map.put("smid", SPUtils.getString(this, "SMID"));
            map.put("token", SPUtils.getString(this, "token"));
            // The binding request always includes adminid, even when the stored value is empty.
            map.put("adminid", SPUtils.getString(this, "adminid"));
            map.put("phone", etPhoneNumber.getText().toString());
            map.put("code", etYanzhengma.getText().toString());
            OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "phone_change");

        } else {
            map.put("act", "login");
            map.put("smid", SPUtils.getString(this, "SMID"));
            map.put("token", SPUtils.getString(this, "token"));
            map.put("inputName", etPhoneNumber.getText().toString());
            map.put("code", etYanzhengma.getText().toString());
            OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", map, this, "login");
        }
    }

    @Override
    public void onSucess(String content, String tag) {
        // A null body is ignored with no message shown.
        if (content != null) {
            Gson gson = new Gson();
            if (tag.equals("login")) {
                // Parsed twice: first as the common envelope to read the return code, then as
                // LoginResponse only when that code is 0.
                CommenResponse commenResponse = gson.fromJson(content, CommenResponse.class);
                if (commenResponse.getReturnCode() == 0) {
                    LoginResponse loginResponse = gson.fromJson(content, LoginResponse.class);
                    // Code 0 with no return data neither shows a toast nor closes the screen.
                    if (loginResponse.getReturnData() != null) {
                        SPUtils.putString(this, "adminid", loginResponse.getReturnData().getAdminid());//保存adminId
                        showToast("登录成功!");
                        finish();
                    }
                } else {
                    showToast(commenResponse.getReturnMsg());
                }
            } else if (tag.equals("phone_change")) {
                CommenResponse commenResponse = gson.fromJson(content, CommenResponse.class);
                if (commenResponse.getReturnCode() == 0) {
                    showToast("绑定成功!");
                    // Result code 10 is set only after a successful binding.
                    setResult(10);
                    finish();
                } else {
                    showToast(commenResponse.getReturnMsg());
                }
            }

        }
    }



    @Override
    protected boolean useEventBus() {
        // Enabled because finishActivity subscribes to LoginEvent.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(LoginEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView created the timer; cancel stops any
        // pending ticks on the button.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
