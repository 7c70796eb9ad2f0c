/*
 * Starts WeChat login and WeChat web-page sharing through the WeChat OpenSDK, and shares a video
 * link to QQ through a plain-text send intent. Both WeChat paths create and register a fresh
 * IWXAPI with APP_ID on each call, then send one request. Every share points at the link that
 * getShareUrl builds from a video id.
 */
package com.qz.jiecao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、微信分享和QQ分享
 */
public class WxShareAndLoginUtils {
    //微信好友
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    //微信朋友圈
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static IWXAPI getWXAPI(Context context) {
        // The boolean asks the SDK to check the app signature, and registering before sendReq ties
        // requests to APP_ID.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 视频的分享链接
     */
    public static String getShareUrl(String id) {
        // The id is appended as-is, with no URL encoding, so id 42 yields a link ending in
        // video_id=42.
        return "http://video.example/share/play.html?video_id=" + id;
    }

    /**
     * 微信登录
     */
    public static void WxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile. The state string comes back
        // unchanged in the auth response, so the response can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "jiecao_wx_login";
        getWXAPI(context).sendReq(req);
    }

    /**
     * 分享网页到微信好友或朋友圈
     */
    public static void WxUrlShare(Context context, String id, String title, String description, String imageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl(id);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each share request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        getWXAPI(context).sendReq(req);
    }

    /**
     * 分享到QQ
     */
    public static void shareToQQ(Activity activity, String imageUrl, String id, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + getShareUrl(id));
        // setPackage limits the intent to QQ, so startActivity throws ActivityNotFoundException
        // when QQ is not installed.
        intent.setPackage("com.tencent.mobileqq");
        activity.startActivity(intent);
    }
}
