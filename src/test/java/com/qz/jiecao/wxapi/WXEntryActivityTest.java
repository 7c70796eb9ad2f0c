/*
 * Drives WeChat login from both ends. Tapping the login screen's WeChat button makes the SDK
 * attempt a SendAuth request. callback then feeds WXEntryActivity a SendAuth.Resp, as WeChat would
 * on its return. Each test then checks the adminid stored in SPUtils.
 */
package com.qz.jiecao.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.LoginActivity;
import com.qz.jiecao.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class WXEntryActivityTest extends Fixture {

    /**
     * Builds a fresh WXEntryActivity and hands it the response directly, since no WeChat app is
     * present to call back.
     */
    private WXEntryActivity callback(String code, int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void theCodeFromWeChatLogsInAndClosesTheLoginScreen() {
        session();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.ll_weixin));
        // no WeChat here: the SDK refuses the SendAuth request it was handed
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        callback("wx-code-1", BaseResp.ErrCode.ERR_OK);
        waitFor(() -> login.isFinishing());
        assertEquals("10001", SPUtils.getString(app, "adminid"));
        assertTrue(call("user_info").getAsJsonObject("returnData").get("nickname").getAsString().startsWith("微信用户"));
    }

    @Test
    public void aCancelledAuthClosesAndLogsNobodyIn() {
        session();
        // Even with ERR_USER_CANCEL the entry activity finishes at once; what matters is that it
        // stores no adminid.
        assertTrue(callback("wx-code-2", BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        settle();
        assertEquals("", SPUtils.getString(app, "adminid"));
    }
}
