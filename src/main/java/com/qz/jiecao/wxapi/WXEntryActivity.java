/*
 * Receives WeChat SDK callbacks for login and sharing. A successful login response starts a chain
 * of requests: access token, then token refresh, then user info, then a POST to the app's own
 * login endpoint. Each reply comes back to onSucess, and its tag picks the next step. Once the
 * login endpoint returns data, the activity stores the adminid and posts a LoginEvent. Share
 * results, failures and lost network close the activity.
 */
package com.qz.jiecao.wxapi;

import android.util.Log;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.BaseActivity;
import com.qz.jiecao.event.LoginEvent;
import com.qz.jiecao.response.LoginResponse;
import com.qz.jiecao.response.WeChatLoginTokenModel;
import com.qz.jiecao.response.WeChatUserInfoModel;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, OkhttpUtils.OnNetLinistener {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI iwxapi;
    /**
     * The type value onResp treats as a login response; any other type is handled as a share
     * result.
     */
    public int WX_LOGIN = 1;
    /**
     * Holds the most recent login response after the cast in onResp.
     */
    private SendAuth.Resp resp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ex_emtry;
    }

    @Override
    protected void initView() {
        super.initView();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        try {
            // handleIntent passes the request or response to onReq or onResp. If it returns false
            // the activity closes; an exception is only printed and the activity stays open.
            boolean handled = iwxapi.handleIntent(getIntent(), this);
            if (!handled) {
                Log.e(TAG, "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "baseReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // The cast to SendAuth.Resp below is made only for this type.
        if (baseResp.getType() == WX_LOGIN) {

            resp = (SendAuth.Resp) baseResp;
            // Error codes other than these three match no case and leave the activity open.
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // String.valueOf turns a null code into the text "null" rather than failing.
                    String code = String.valueOf(resp.code);
                    //第一步   获取access_token
                    getAccessToken(code);
                    break;
            }
        } else {
            //分享
            System.out.println("------------分享回调------------");
            // Success and cancel both just close the activity; other codes leave it open.
            switch (baseResp.errCode) {
                case SendAuth.Resp.ErrCode.ERR_AUTH_DENIED:
                case SendAuth.Resp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case SendAuth.Resp.ErrCode.ERR_OK:
                    finish();
                    break;
            }
        }

    }


    //请求获取access_token接口
    private void getAccessToken(String code) {
        // code 请求码
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code="
                + code + "&grant_type=authorization_code";
        // The tag "access_token" sends the reply to the first branch of onSucess.
        OkhttpUtils.getInstance().doGet(path, this, "access_token");

    }

    //刷新或续期access_token使用
    private void WXGetRefreshAccessToken(String refreshtoken) {
        String path = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + "YOUR_WX_APP_ID" + "&grant_type=refresh_token&refresh_token=" + refreshtoken;
        // The reply carries the "refresh_token" tag, which leads to the user-info request.
        OkhttpUtils.getInstance().doGet(path, this, "refresh_token");
    }

    //获取用户个人信息
    private void WXGetUserInfo(String access_token, String openid) {
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        // The reply carries the "userinfo" tag, which leads to the external_login POST.
        OkhttpUtils.getInstance().doGet(path, this, "userinfo");
    }


    @Override
    public void onSucess(String result, String tag) {

        // A null result skips every step but still reaches the finish call at the end.
        if (result != null) {

            Gson gson = new Gson();
            if (tag.equals("access_token")) {
                // Only the refresh token from this reply is used; the access token comes from the
                // refresh reply.
                WeChatLoginTokenModel model = gson.fromJson(result, WeChatLoginTokenModel.class);
                //第二步   刷新access_token
                WXGetRefreshAccessToken(model.getRefresh_token());
            } else if (tag.equals("refresh_token")) {
                WeChatLoginTokenModel model = gson.fromJson(result, WeChatLoginTokenModel.class);
                // The user-info request uses the access token and openid from the refresh reply.
                WXGetUserInfo(model.getAccess_token(), model.getOpenid());
            } else if (tag.equals("userinfo")) {
                WeChatUserInfoModel model = gson.fromJson(result, WeChatUserInfoModel.class);
                // Combines the stored SMID and token with the WeChat openid, nickname and avatar
                // URL for the app's own login call.
                Map<String, String> params = new HashMap<>();
                params.put("act", "external_login");
                params.put("smid", SPUtils.getString(this, "SMID"));
                params.put("token", SPUtils.getString(this, "token"));
                params.put("openid", model.getOpenid());
                params.put("nickname", model.getNickname());
                params.put("head_pic", model.getHeadimgurl());

                OkhttpUtils.getInstance().doPost(this, "https://vapi.example/?", params, this, "external_login");
            } else if (tag.equals("external_login")) {
            LoginResponse response = gson.fromJson(result, LoginResponse.class);

            // Without returnData nothing is stored and no event is posted, but the activity still
            // finishes below.
            if (response.getReturnData() != null) {
                SPUtils.putString(this, "adminid", response.getReturnData().getAdminid());
                // Lets EventBus subscribers know that login has completed.
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }
        }

        }
        // Runs after every onSucess call, whatever the tag.
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Any request failure closes the activity without posting a LoginEvent.
        finish();
    }

    @Override
    public void onNoNet(boolean net) {
        // Only a report of no network closes the activity; true is ignored.
        if (!net) {
            finish();
        }
    }

}
