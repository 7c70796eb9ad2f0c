/*
 * Shows a paged list of comments in a popup two thirds of the screen tall, with a close icon and a
 * button to write a new comment. Data flows through the owner. showAtLocation requests the current
 * page through onRequestCommentList, reaching the last row on scroll requests the next page, and
 * the owner delivers results with replaceData. Item taps and like taps from the adapter are passed
 * unchanged to the SmallComPopClickListener.
 */
package com.qz.jiecao.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qz.jiecao.R;
import com.qz.jiecao.adapter.SmallCommentAdapter;
import com.qz.jiecao.response.SmallCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class SmallCommentListPop extends PopupWindow implements SmallCommentAdapter.OnItemClickLinistener {

    private static final String TAG = "SmallCommentListPop";
    private Context context;
    private View parentView;
    private ImageView imgCuohao;
    private List<SmallCommentResponse.ReturnDataBean> dataList;
    private RecyclerView recyclerView;
    private SmallCommentAdapter adapter;
    /**
     * The page counter is shared by the scroll listener, replaceData and clearData, and starts at
     * 1.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvPinglun;
    private SmallComPopClickListener listener;
    private String videoId;

    public SmallCommentListPop(Context context, String videoId, SmallComPopClickListener listener, View parentView) {
        this.context = context;
        this.listener = listener;
        this.parentView = parentView;
        this.videoId = videoId;
        initViews();
    }

    @Override
    public void onItemClick(View view, int pos, SmallCommentResponse.ReturnDataBean bean) {
        // Item taps are forwarded with the same view, position and comment.
        listener.onPopItemClick(view, pos, bean);
    }

    public interface SmallComPopClickListener {
        void onSmallComPLClick(String commentId);

        void onCommentListZanClick(String id, String zan_status);

        void onRequestCommentList(int page);

        void onPopItemClick(View view, int pos, SmallCommentResponse.ReturnDataBean bean);

    }

    @Override
    public void onCommentListZanClick(String id, String zan_status) {
        listener.onCommentListZanClick(id, zan_status);
    }


    private void initViews() {
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_comment_list, null);
        this.setContentView(parentView);
        dataList = new ArrayList<>();
        recyclerView = (RecyclerView) parentView.findViewById(R.id.recycleview);
        recyclerView.setNestedScrollingEnabled(false);
        tvPinglun = (TextView) parentView.findViewById(R.id.tv_pinglun);
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the fixed id "0" here, not the id of any listed comment.
                listener.onSmallComPLClick("0");
            }
        });
        imgCuohao = (ImageView) parentView.findViewById(R.id.img_cuohao);
        imgCuohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the same two-thirds sizing with the division first. For example, 2340 pixels gives
        // 780 * 2 = 1560.
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels / 3 * 2);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_list_pop_bg));

        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Logs the last visible position and the list size, at error level, every
                        // time scrolling stops.
                        Log.e(TAG, "findLastVisibleItemPosition = " + linearLayoutManager.findLastVisibleItemPosition());
                        Log.e(TAG, "mCommentList.size() = " + dataList.size());
                        // 滑到最后一条时加载下一页
                        if (linearLayoutManager.findLastVisibleItemPosition() == dataList.size() - 1) {
                            // Runs when the last visible position equals dataList.size() - 1, so
                            // 20 rows with row 19 visible requests page 2. An empty list also
                            // matches, because the layout manager then reports -1.
                            page++;
                            listener.onRequestCommentList(page);
                        }
                        break;
                }
            }
        });
        adapter = new SmallCommentAdapter(context, dataList);
        adapter.setOnItemClickLinistener(this);
        recyclerView.setAdapter(adapter);

    }

    public void replaceData(List<SmallCommentResponse.ReturnDataBean> mData) {
        // An empty page undoes the increment, so the same page number is requested next time.
        if (mData.size() == 0)
            page--;
        adapter.replaceAll(mData);
    }


    public void clearData() {
        // Restarts paging at 1 and empties the adapter.
        page = 1;
        adapter.clearAll();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Unlike the reply popup, this does not clear dataList. The request uses whatever page the
        // counter holds, so clearData must run first to start again from page 1.
        listener.onRequestCommentList(page);
    }
}
