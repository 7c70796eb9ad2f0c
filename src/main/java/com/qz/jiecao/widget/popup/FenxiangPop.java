/*
 * Presents a full-width share panel for one video item, with WeChat friend, WeChat moment, QQ and
 * copy-link actions. Each action reads the current bean at tap time, so setData changes what later
 * taps share without rebuilding any views. The actual sharing and copying are delegated to
 * WxShareAndLoginUtils and MyUtils. The panel only supplies the item's id, title and small
 * picture.
 */
package com.qz.jiecao.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.utils.WxShareAndLoginUtils;

public class FenxiangPop extends PopupWindow {

    private VideoResponse.ReturnDataBean bean;
    private Context context;
    private View parentView;
    private LinearLayout llWXHaoyou;
    private LinearLayout llWXPengyouquan;
    private LinearLayout ll_qq;
    private LinearLayout llCopyLink;

    /**
     * The parentView argument is stored, but initViews then replaces it with the inflated panel
     * layout.
     */
    public FenxiangPop(Context context, VideoResponse.ReturnDataBean bean, View parentView) {
        this.context = context;
        this.parentView = parentView;
        this.bean = bean;
        initViews();
    }

    private void initViews() {
        parentView = LayoutInflater.from(context).inflate(R.layout.pop_fenxiang, null);
        this.setContentView(parentView);
        llWXHaoyou = (LinearLayout) parentView.findViewById(R.id.ll_wx_haoyou);
        llWXPengyouquan = (LinearLayout) parentView.findViewById(R.id.ll_wx_pengyouquan);
        ll_qq = (LinearLayout) parentView.findViewById(R.id.ll_qq);
        llCopyLink = (LinearLayout) parentView.findViewById(R.id.ll_copy_link);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is focusable so that it receives key events such as back.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.comment_list_pop_bg));
        llWXHaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friend and moment shares differ only in the target constant. The description is
                // passed as an empty string.
                WxShareAndLoginUtils.WxUrlShare(context, bean.getId(), bean.getTitle(), "", bean.getPic_small(), WxShareAndLoginUtils.WECHAT_FRIEND);
            }
        });
        llWXPengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareAndLoginUtils.WxUrlShare(context, bean.getId(), bean.getTitle(), "", bean.getPic_small(), WxShareAndLoginUtils.WECHAT_MOMENT);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity here, or the cast throws ClassCastException when
                // this is tapped.
                WxShareAndLoginUtils.shareToQQ((Activity) context, bean.getPic_small(), bean.getId(), bean.getTitle());
            }
        });
        llCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied link is built from the item id. On success a toast shows and the
                // panel closes. On failure only a toast shows and the panel stays open.
                if (MyUtils.copyLink(context, WxShareAndLoginUtils.getShareUrl(bean.getId()))) {
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else
                    Toast.makeText(context, "复制失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Swaps the item that later taps use. No view needs refreshing because the panel shows no item
     * data.
     */
    public void setData(VideoResponse.ReturnDataBean bean) {
        this.bean = bean;
    }
}
