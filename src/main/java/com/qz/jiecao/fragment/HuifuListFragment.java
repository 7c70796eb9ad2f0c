/*
 * Shows one comment and its replies in a panel on the video detail page. The comment bean arrives
 * through the arguments Bundle, and initView fills the header from it and gives
 * CommentHuifuAdapter an empty list. initData asks for the first page, and initListener wires
 * paging on scroll, likes on rows and on the header, and replies. Each request goes through the
 * OkhttpUtils singleton with its act value as the tag, and onSucess dispatches on that tag. mPage
 * is shared by paging and by the reply flow, which resets it to 1 once a reply is accepted.
 */
package com.qz.jiecao.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.qz.jiecao.R;
import com.qz.jiecao.activity.LoginActivity;
import com.qz.jiecao.adapter.CommentHuifuAdapter;
import com.qz.jiecao.adapter.SmallCommentAdapter;
import com.qz.jiecao.event.CloseCommentFragmentEvent;
import com.qz.jiecao.response.CommenResponse;
import com.qz.jiecao.response.SmallCommentResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.OkhttpUtils;
import com.qz.jiecao.utils.SPUtils;
import com.qz.jiecao.widget.popup.SmallCommentSubPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频详情页的评论回复列表
 */
public class HuifuListFragment extends BaseFragment implements OkhttpUtils.OnNetLinistener {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img_cuohao)
    ImageView imgCuohao;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.rl_fabu_bottom)
    RelativeLayout rlFabuBottom;
    @BindView(R.id.author_img)
    ImageView authorImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.zan_count)
    TextView zanCount;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.c_time)
    TextView cTime;
    @BindView(R.id.huifu_count)
    TextView huifuCount;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    //被回复的评论
    private SmallCommentResponse.ReturnDataBean bean;
    /**
     * The list handed to the adapter; the scroll check reads its size to decide whether the last
     * row is showing.
     */
    private List<SmallCommentResponse.ReturnDataBean> mDatas;
    private CommentHuifuAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * A new popup replaces this reference on every tap of the reply bar.
     */
    private SmallCommentSubPop showFabuPop;
    /**
     * The 1-based page to request. It is raised when scrolling stops at the end and lowered again
     * when a page comes back empty.
     */
    private int mPage = 1;
    /**
     * Sent as rows, the number of replies asked for per page.
     */
    private int limit = 20;

    /**
     * Instances must be created here, because initView reads the "bean" argument without checking
     * for it.
     */
    public static HuifuListFragment newInstance(SmallCommentResponse.ReturnDataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", (Serializable) bean);
        HuifuListFragment fragment = new HuifuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_huifu_list;
    }

    @Override
    protected void initView() {
        super.initView();
        bean = (SmallCommentResponse.ReturnDataBean) getArguments().getSerializable("bean");

        // With an empty nickname, the name view keeps the text it had in the layout.
        if (!TextUtils.isEmpty(bean.getNickname()))
            name.setText(bean.getNickname());
        content.setText(bean.getInfo());
        cTime.setText(bean.getCtime());
        huifuCount.setText(MyUtils.conversion(bean.getHuifucount()) + "回复");
        setZanStatus();
        // The default avatar shows while loading, on error and for a null URL. A loaded bitmap is
        // wrapped in a circular drawable before it is shown.
        Glide.with(mContext).load(bean.getHead_pic()).asBitmap().centerCrop()
                .error(R.mipmap.touxiang)
                .placeholder(R.mipmap.touxiang)
                .fallback(R.mipmap.touxiang).into(new BitmapImageViewTarget(authorImg) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                authorImg.setImageDrawable(circularBitmapDrawable);
            }
        });

        // Starts empty; rows appear only after a page arrives.
        mDatas = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        recycleview.setLayoutManager(linearLayoutManager);
        adapter = new CommentHuifuAdapter(mContext, mDatas);
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        requestHuifuList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到最后一条时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastVisibleItemPosition() == mDatas.size() - 1) {
                    // When mDatas is empty, size - 1 is -1, which is also what
                    // findLastVisibleItemPosition returns with no rows, so an idle stop then moves
                    // on to page 2 as well.
                    mPage++;
                    requestHuifuList();
                }
            }
        });
        // Only the like callback does work: it forwards a row's comment id and like state to
        // requestZan. Item taps are ignored.
        adapter.setOnItemClickLinistener(new SmallCommentAdapter.OnItemClickLinistener() {
            @Override
            public void onItemClick(View view, int position, SmallCommentResponse.ReturnDataBean datasBean) {
            }

            @Override
            public void onCommentListZanClick(String pid, String weather) {
                requestZan(pid, weather);
            }
        });
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞或取消点赞
                if (Integer.parseInt(bean.getIszan()) == 1) {
                    bean.setIszan("0");
                    bean.setZancount(bean.getZancount() - 1);
                } else {
                    bean.setIszan("1");
                    bean.setZancount(bean.getZancount() + 1);
                }
                // The header changes before the server answers, and onSucess ignores zan replies,
                // so the shown state stays as toggled. Example: iszan "0" with 5 likes becomes "1"
                // with 6.
                setZanStatus();
                // weather carries the state after the toggle, so in that example "1" is sent.
                requestZan(bean.getId(), bean.getIszan());
            }
        });
    }

    @OnClick({R.id.img_cuohao, R.id.rl_fabu_bottom})
    public void onViewClicked(View view) {
        // The close icon only posts an event, so removing the panel is left to whatever subscribes
        // to CloseCommentFragmentEvent.
        switch (view.getId()) {
            case R.id.img_cuohao:
                EventBus.getDefault().post(new CloseCommentFragmentEvent());
                break;
            case R.id.rl_fabu_bottom:
                showFabuPop();
                break;
        }
    }

    /**
     * Called after each change to the bean's like fields so the count, icon and colour match.
     * iszan must parse as an integer, and 1 shows the liked look.
     */
    private void setZanStatus() {
        zanCount.setText(MyUtils.conversion(bean.getZancount()) + "");
        if (Integer.parseInt(bean.getIszan()) == 1) {
            zanImg.setImageResource(R.mipmap.zan_red);
            zanCount.setTextColor(getResources().getColor(R.color.main_rb_text_press_color));
        } else {
            zanImg.setImageResource(R.mipmap.zan);
            zanCount.setTextColor(getResources().getColor(R.color.small_recommend_zancount_color));
        }
    }

    private void showFabuPop() {
        // The comment's own id is passed as pid, so anything submitted from the popup is a reply
        // to this comment; the callback returns the text and that pid.
        showFabuPop = new SmallCommentSubPop(mActivity, recycleview, bean.getId(), new SmallCommentSubPop.SubmitPopClick() {
            @Override
            public void onSubmitComment(String content, String pid) {
                submitHuifu(content, pid);
            }
        });
        // Placed at the bottom centre of the window, using the list as the anchor view.
        showFabuPop.showAtLocation(recycleview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onSucess(String bodyString, String act) {
        if (bodyString != null) {
            Gson gson = new Gson();
            // act is the tag given to doPost. Replies tagged discuss_zan_add match neither branch
            // and are dropped.
            if (act.equals("get_discuss_list")) {
                SmallCommentResponse response = gson.fromJson(bodyString, SmallCommentResponse.class);
                // A null parse or a nonzero code leaves the list alone and keeps mPage where the
                // scroll handler put it. On an empty page mPage steps back: at 3 it returns to 2,
                // so the next stop at the end asks for page 3 again.
                if (response != null && response.getReturnCode() == 0) {
                    //没有更多时页码退回
                    if (response.getReturnData().size() == 0)
                        mPage--;
                    adapter.replaceAll(response.getReturnData());
                }
            } else if (act.equals("discuss_add")) {
                CommenResponse response = gson.fromJson(bodyString, CommenResponse.class);
                if (response != null && response.getReturnCode() == 0) {
                    showToast(response.getReturnMsg());
                    //回复成功，从第一页重新加载
                    mPage = 1;
                    // The list is emptied before the reload so page 1 does not mix with rows
                    // already shown.
                    adapter.clearAll();
                    requestHuifuList();
                } else {
                    // A rejected reply keeps the current list and page.
                    showToast("请求失败");
                }
            }
        } else {
            showToast("请求失败");
        }
    }

    /**
     * Requests page mPage of replies, with pid set to the parent comment's id, video_id to its
     * video, and rows to limit.
     */
    private void requestHuifuList() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "get_discuss_list");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("page", mPage + "");
        map.put("rows", limit + "");
        map.put("pid", bean.getId());
        map.put("video_id", bean.getVideo_id());
        // adminid is added only when it is stored and non-empty; SMID and token are sent either
        // way.
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(mActivity, "https://video-api.example/?", map, this, "get_discuss_list");
    }

    /**
     * pid is the id of the comment being liked, from the header or a row, and weather is the like
     * state passed in; the header passes the state after toggling.
     */
    private void requestZan(String pid, String weather) {
        Map<String, String> map = new HashMap<>();
        map.put("act", "discuss_zan_add");
        map.put("smid", SPUtils.getString(mActivity, "SMID"));
        map.put("token", SPUtils.getString(mActivity, "token"));
        map.put("pid", pid);
        map.put("weather", weather);
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
        }
        OkhttpUtils.getInstance().doPost(mActivity, "https://video-api.example/?", map, this, "discuss_zan_add");
    }

    /**
     * Replying needs a stored adminid. Without one, nothing is sent, the text is not kept, and the
     * login screen opens instead.
     */
    private void submitHuifu(String content, String pid) {
        if (!TextUtils.isEmpty(SPUtils.getString(mActivity, "adminid"))) {
            Map<String, String> map = new HashMap<>();
            map.put("act", "discuss_add");
            map.put("smid", SPUtils.getString(mActivity, "SMID"));
            map.put("token", SPUtils.getString(mActivity, "token"));
            map.put("pid", pid);
            map.put("info", content);
            map.put("video_id", bean.getVideo_id());
            map.put("adminid", SPUtils.getString(mActivity, "adminid"));
            OkhttpUtils.getInstance().doPost(mActivity, "https://video-api.example/?", map, this, "discuss_add");
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }
}
