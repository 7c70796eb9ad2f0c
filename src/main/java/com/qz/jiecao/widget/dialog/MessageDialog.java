/*
 * Offers a static helper that builds a titled message with a single confirm button through
 * AlertDialog.Builder and shows it at once.
 */
package com.qz.jiecao.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * 一个按钮
     *
     * @param context  上下文
     * @param title    标题
     * @param message  内容
     * @param listener 确定监听
     */
    public static void showAlert(Context context, String title, String message,
                                 DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        // Because it is not cancelable, the back key and outside taps cannot close it; only the
        // confirm button does.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();

    }
}
