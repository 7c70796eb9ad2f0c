/*
 * Shows one comment as a header (author, round avatar, text, like state, time, reply count) above
 * a paged list of its replies, in a popup two thirds of the screen tall. The owner supplies the
 * data. showAtLocation asks it for the current page through onRequestHuifuList, scrolling to the
 * last row asks for the next page, and the owner answers by calling replaceData. Like taps in the
 * list and taps on the reply button are forwarded to the SmallHuifuPopClickListener. The page
 * counter is shared by the scroll listener, replaceData and clearData, and only clearData resets
 * it to 1.
 */
package com.qz.jiecao.widget.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.qz.jiecao.R;
import com.qz.jiecao.adapter.CommentHuifuAdapter;
import com.qz.jiecao.adapter.SmallCommentAdapter;
import com.qz.jiecao.response.SmallCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class SmallCommentHuifuPop extends PopupWindow implements SmallCommentAdapter.OnItemClickLinistener {

    private Context context;
    private View parentView;
    private ImageView imgCuohao;
    private List<SmallCommentResponse.ReturnDataBean> dataList;
    private RecyclerView recyclerView;
    private CommentHuifuAdapter adapter;
    /**
     * Holds the current reply page, starting at 1. It rises when the list scrolls to the end,
     * drops back when a page returns empty, and is reset by clearData.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvPinglun;
    private SmallHuifuPopClickListener listener;
    /**
     * This is the comment whose replies are listed. Its id keys every page request and the reply
     * button.
     */
    private SmallCommentResponse.ReturnDataBean bean;

    TextView name;
    TextView content;
    TextView zanCount;
    TextView cTime;
    TextView huifuCount;
    ImageView zanImg;
    ImageView authorImg;
    LinearLayout llZan;


    public SmallCommentHuifuPop(Context context, SmallHuifuPopClickListener listener, View parentView, SmallCommentResponse.ReturnDataBean bean) {
        this.context = context;
        this.listener = listener;
        this.parentView = parentView;
        this.bean = bean;
        initViews();
    }

    @Override
    public void onItemClick(View view, int pos, SmallCommentResponse.ReturnDataBean bean) {

    }

    public interface SmallHuifuPopClickListener {
        void onSmallComHFClick(String commentId);

        void onHuifuListZanClick(String commentId, String zanStatus);

        void onRequestHuifuList(int page, String commentId);

    }

    @Override
    public void onCommentListZanClick(String id, String zan_status) {
        // Like taps on replies reach the owner through the reply-specific callback.
        listener.onHuifuListZanClick(id, zan_status);
    }


    private void initViews() {

        // The parentView argument is replaced by this inflated layout.
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_huifu_list, null);
        this.setContentView(parentView);

        name = (TextView) parentView.findViewById(R.id.name);
        content = (TextView) parentView.findViewById(R.id.content);
        zanCount = (TextView) parentView.findViewById(R.id.zan_count);
        cTime = (TextView) parentView.findViewById(R.id.c_time);
        huifuCount = (TextView) parentView.findViewById(R.id.huifu_count);
        zanImg = (ImageView) parentView.findViewById(R.id.zan_img);
        authorImg = (ImageView) parentView.findViewById(R.id.author_img);
        llZan = (LinearLayout) parentView.findViewById(R.id.ll_zan);

        // A null or empty nickname leaves the name text that the layout defines.
        if (!TextUtils.isEmpty(bean.getNickname()))
            name.setText(bean.getNickname());
        content.setText(bean.getInfo());
        zanCount.setText("" + bean.getZancount());
        cTime.setText(bean.getCtime());
        huifuCount.setText(bean.getHuifucount() + "回复");

        // iszan is parsed as a number. A value of 1 shows the red icon and highlighted count, and
        // any other number shows the plain style. A non-numeric string throws
        // NumberFormatException.
        if (Integer.parseInt(bean.getIszan()) == 1) {
            zanImg.setImageResource(R.mipmap.zan_red);
            zanCount.setTextColor(context.getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            zanImg.setImageResource(R.mipmap.zan);
            zanCount.setTextColor(context.getResources().getColor(R.color.small_recommend_zancount_color));
        }
        // Loads the avatar as a center-cropped bitmap and uses the default head image while
        // loading, on error and for a null url. The overridden setResource then draws it as a
        // circle.
        Glide.with(context).load(bean.getHead_pic()).asBitmap().centerCrop()
                .error(R.mipmap.touxiang)
                .placeholder(R.mipmap.touxiang)
                .fallback(R.mipmap.touxiang).into(new BitmapImageViewTarget(authorImg) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                authorImg.setImageDrawable(circularBitmapDrawable);
            }
        });


        dataList = new ArrayList<>();
        recyclerView = (RecyclerView) parentView.findViewById(R.id.recycleview);
        // Turning off nested scrolling keeps the list's scrolling from driving an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        tvPinglun = (TextView) parentView.findViewById(R.id.tv_pinglun);
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the owner to start a reply to this comment, passing its id as a string.
                listener.onSmallComHFClick("" + bean.getId());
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
        // The division happens first. For example, 1920 pixels gives 640 * 2 = 1280, and 1000
        // pixels gives 333 * 2 = 666.
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels / 3 * 2);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup resizes when the soft keyboard opens.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_list_pop_bg));

        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑到最后一条时加载下一页
                        if (linearLayoutManager.findLastVisibleItemPosition() == dataList.size() - 1) {
                            // Reached when the last visible position equals dataList.size() - 1,
                            // so 10 rows with row 9 visible requests page 2. With an empty list
                            // the layout manager reports NO_POSITION (-1), which also matches, so
                            // an idle state requests a page.
                            page++;
                            listener.onRequestHuifuList(page, bean.getId());
                        }
                        break;
                }
            }
        });
        adapter = new CommentHuifuAdapter(context, dataList);
        adapter.setOnItemClickLinistener(this);
        recyclerView.setAdapter(adapter);

    }

    public void replaceData(List<SmallCommentResponse.ReturnDataBean> mData) {
        // An empty result undoes the scroll increment. For example, if page 3 comes back empty the
        // counter returns to 2, and the next scroll to the end asks for 3 again.
        if (mData.size() == 0)
            page--;
        adapter.replaceAll(mData);
    }


    public void clearData() {
        // Restarts paging at the first page and empties the adapter.
        page = 1;
        adapter.clearAll();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The local list is emptied first, then the page the counter currently holds is requested,
        // which is not necessarily page 1.
        dataList.clear();
        listener.onRequestHuifuList(page, bean.getId());
    }
}
