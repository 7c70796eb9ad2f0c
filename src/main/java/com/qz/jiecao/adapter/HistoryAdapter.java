/*
 * Shows the recently played list with RecommendAdapter's rows and behaviour, passing the context
 * and list straight up to it.
 */
package com.qz.jiecao.adapter;

import android.content.Context;
import android.view.View;

import com.qz.jiecao.response.VideoResponse;

import java.util.List;

/**
 * 最近播放列表，与推荐列表同样的条目
 */
public class HistoryAdapter extends RecommendAdapter {

    public HistoryAdapter(Context context, List<VideoResponse.ReturnDataBean> data) {
        super(context, data);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
