/*
 * Shows replies with the same rows and behaviour as SmallCommentAdapter, passing the context and
 * list straight to it.
 */
package com.qz.jiecao.adapter;

import android.content.Context;

import com.qz.jiecao.response.SmallCommentResponse;

import java.util.List;

/**
 * 回复列表适配器，与评论列表同样的条目
 */
public class CommentHuifuAdapter extends SmallCommentAdapter {

    public CommentHuifuAdapter(Context context, List<SmallCommentResponse.ReturnDataBean> datas) {
        super(context, datas);
    }
}
