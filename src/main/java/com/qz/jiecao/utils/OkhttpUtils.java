/*
 * Sends form POSTs and GETs through one shared OkHttpClient and delivers each outcome to an
 * OnNetLinistener on the main thread. Both request methods build their URL through getUrl, which
 * can redirect it to the address in the jiecao.backend system property, and then hand off to
 * enqueue. OkHttp runs the call on its own threads, and enqueue posts the result back through a
 * main-looper Handler. Only doPost checks connectivity first, reporting onNoNet without sending
 * anything.
 */
package com.qz.jiecao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具类,回调都在主线程
 */
public class OkhttpUtils {
    /**
     * 系统属性:设置后所有请求都发到这个地址(如 http://127.0.0.1:8090),路径和参数不变
     */
    private static final String BACKEND_PROPERTY = "jiecao.backend";

    /**
     * Lazily created singleton. getInstance is synchronized, so concurrent first calls still share
     * one client and its connection pool.
     */
    private static OkhttpUtils mInstance;
    private OkHttpClient mClient;
    private Handler mHandler;

    private OkhttpUtils() {
        mClient = new OkHttpClient();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkhttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkhttpUtils();
        }
        return mInstance;
    }

    /**
     * post表单请求
     */
    public void doPost(Context context, String url, Map<String, String> params, OnNetLinistener linistener, String tag) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, ends the call here with onNoNet(false); no
        // request is made and the tag is not used.
        if (info == null || !info.isConnected()) {
            linistener.onNoNet(false);
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(getUrl(url))
                .post(builder.build())
                .build();
        enqueue(request, linistener, tag);
    }

    /**
     * get请求
     */
    public void doGet(String url, OnNetLinistener linistener, String tag) {
        Request request = new Request.Builder()
                .url(getUrl(url))
                .get()
                .build();
        enqueue(request, linistener, tag);
    }

    /**
     * 设置了 jiecao.backend 时换成该地址的协议、主机和端口
     */
    private HttpUrl getUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL, both here and for the backend value.
        HttpUrl httpUrl = HttpUrl.get(url);
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return httpUrl;
        }
        HttpUrl backendUrl = HttpUrl.get(backend);
        // Only the scheme, host and port are swapped; path and query stay. For example, an https
        // request on port 443 with an http backend on port 8090 keeps its path and query but goes
        // out over http to port 8090.
        return httpUrl.newBuilder()
                .scheme(backendUrl.scheme())
                .host(backendUrl.host())
                .port(backendUrl.port())
                .build();
    }

    private void enqueue(Request request, final OnNetLinistener linistener, final String tag) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        linistener.onFail(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final boolean isSuccessful = response.isSuccessful();
                final String message = response.message();
                final String body;
                try {
                    // The body is read here on OkHttp's thread because string() does network I/O.
                    // A read failure is routed through onFailure, so the listener gets onFail.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful covers status codes 200 to 299. Any other status reports
                        // only the HTTP reason phrase, and the body read above is dropped.
                        if (isSuccessful) {
                            linistener.onSucess(body, tag);
                        } else {
                            linistener.onFail(message);
                        }
                    }
                });
            }
        });
    }

    public interface OnNetLinistener {
        void onSucess(String body, String tag);

        /**
         * onFail and onNoNet have empty defaults, so a listener only has to implement onSucess.
         */
        default void onFail(String msg) {
        }

        default void onNoNet(boolean isConnected) {
        }
    }
}
