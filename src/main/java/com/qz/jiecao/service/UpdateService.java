/*
 * Downloads an update package on a worker thread and hands it to the system installer. A client
 * binds with a "url" extra, reaches the service through DownloadBinder, sets a DownloadCallback
 * and calls startDownload; after updateComplete it may call install. Each callback is posted to
 * the main looper, so the client may touch views from it. The callback has to be set before
 * startDownload, and install needs the file that startDownload names.
 */
package com.qz.jiecao.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载并安装新版本apk的服务
 */
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";

    private String mUrl;
    private File mApkFile;
    private DownloadCallback mCallback;
    /**
     * Tied to the main looper, so posts from the download thread run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DownloadBinder mBinder = new DownloadBinder();

    public class DownloadBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    public interface DownloadCallback {
        void onStart();

        void getProgress(float progress);

        void setMax(String totalSize);

        void updateComplete();

        void updateFail();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system normally calls onBind once and gives later clients the same binder, so only
        // the first binding intent's URL is read.
        mUrl = intent.getStringExtra("url");
        return mBinder;
    }

    public void setDownloadCallbackLinistener(DownloadCallback callback) {
        mCallback = callback;
    }

    /**
     * 在子线程中下载apk
     */
    public void startDownload() {
        mApkFile = new File(getExternalFilesDir(null), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onStart();
                    }
                });
                try {
                    Request request = new Request.Builder().url(mUrl).build();
                    Response response = new OkHttpClient().newCall(request).execute();
                    // A non-2xx status reports failure before the output file is opened, so an
                    // earlier update.apk is left as it was.
                    if (!response.isSuccessful()) {
                        response.close();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.updateFail();
                            }
                        });
                        return;
                    }
                    // contentLength is -1 when the server sends no length. setMax still receives
                    // that value formatted, and the progress posts below are skipped.
                    final long total = response.body().contentLength();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.setMax(Formatter.formatFileSize(UpdateService.this, total));
                        }
                    });
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(mApkFile);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // total > 0 avoids dividing by zero, and a post is made only when the
                        // whole percentage changes. Example: with 1,000,000 bytes, a first
                        // 8192-byte read is 0 percent, which differs from -1, so 0.8192 is posted;
                        // at 16384 bytes it is 1 percent, and 1.6384 is posted.
                        if (total > 0 && (int) (sum * 100 / total) != lastPercent) {
                            lastPercent = (int) (sum * 100 / total);
                            final float progress = sum * 100f / total;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCallback.getProgress(progress);
                                }
                            });
                        }
                    }
                    fos.close();
                    is.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.updateComplete();
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the request, the read or the file ends here as
                    // updateFail.
                    Log.e(TAG, "download fail", e);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.updateFail();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 调用系统安装器安装apk
     */
    public void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.qz.jiecao.fileprovider", mApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
