/*
 * Shows a confirm dialog for clearing the cache. Confirming empties both cache directories through
 * DataCleanManager, then measures them again and writes the new size into the TextView given at
 * construction.
 */
package com.qz.jiecao.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.qz.jiecao.utils.DataCleanManager;

/**
 * 清除缓存确认框
 */
public class ClearCacheDialog {

    private Context mContext;
    private TextView mTvCache;

    public ClearCacheDialog(Context context, TextView tvCache) {
        mContext = context;
        mTvCache = tvCache;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("清除缓存");
        builder.setMessage("确定要清除缓存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DataCleanManager.clearAllCache(mContext);
                // The top-level cache directories themselves are kept, so after a full clear the
                // recount shows 0B; any files that could not be deleted still count.
                try {
                    mTvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A null listener still lets the cancel button dismiss the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
