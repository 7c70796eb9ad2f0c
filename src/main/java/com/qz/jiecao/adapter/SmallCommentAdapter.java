/*
 * Shows a list of comments in a RecyclerView and lets the user toggle a like on each one.
 * onBindViewHolder fills in the name, text, time, like count and reply count, picks the red or
 * plain like icon and colour from the iszan flag, and loads the avatar as a circular bitmap.
 * Tapping the like area flips iszan and adjusts zancount on the shared data item, updates the row
 * views, then passes the comment id and new flag to the listener. The listener must be set with
 * setOnItemClickLinistener before any tap.
 */
package com.qz.jiecao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.qz.jiecao.R;
import com.qz.jiecao.response.SmallCommentResponse;
import com.qz.jiecao.utils.MyUtils;

import java.util.List;

/**
 * 评论列表适配器
 */
public class SmallCommentAdapter extends RecyclerView.Adapter<SmallCommentAdapter.ViewHolder> {
    private Context mContext;
    private List<SmallCommentResponse.ReturnDataBean> datas;
    private OnItemClickLinistener mOnItemClickLinistener;

    public SmallCommentAdapter(Context mContext, List<SmallCommentResponse.ReturnDataBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    @Override
    public SmallCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_small_comment, parent, false);
        return new SmallCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SmallCommentAdapter.ViewHolder holder, final int position) {
        // A null or empty nickname is replaced by an empty string, so a recycled row does not keep
        // the previous comment's name.
        if (!TextUtils.isEmpty(datas.get(position).getNickname())) {
            holder.name.setText(datas.get(position).getNickname());
        } else {
            holder.name.setText("");
        }
        holder.content.setText(datas.get(position).getInfo());
        // Concatenating with an empty string turns the result of MyUtils.conversion into a String,
        // so setText receives text whatever type conversion returns.
        holder.zanCount.setText(MyUtils.conversion(datas.get(position).getZancount())+"");
        holder.cTime.setText(datas.get(position).getCtime());
        holder.huifuCount.setText(MyUtils.conversion(datas.get(position).getHuifucount())+"回复");
        // iszan is held as a string. A value of "1" means liked and any other number means not
        // liked, while a null or non-numeric value makes Integer.parseInt throw. Both branches set
        // the icon and the colour, so a recycled row does not keep the other state.
        if(Integer.parseInt(datas.get(position).getIszan())==1){
            holder.zanImg.setImageResource(R.mipmap.zan_red);
            holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.main_rb_text_press_color));
        }else {
            holder.zanImg.setImageResource(R.mipmap.zan);
            holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.small_recommend_zancount_color));


        }
        // asBitmap makes Glide deliver a Bitmap that the target below can wrap. The touxiang image
        // covers loading, failure and a null head_pic URL.
        Glide.with(mContext).load(datas.get(position).getHead_pic())
                .asBitmap().centerCrop().error(R.mipmap.touxiang)
                .placeholder(R.mipmap.touxiang)
                .fallback(R.mipmap.touxiang)
                .into(new BitmapImageViewTarget(holder.authorImg) {
                    @Override
                    protected void setResource(Bitmap resource) {

                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.authorImg.setImageDrawable(circularBitmapDrawable);
                    }
                });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, and hands the listener both
                // that index and the data item at it.
                mOnItemClickLinistener.onItemClick(v, position, datas.get(position));
            }
        });
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes the model first and the views second, so a later rebind of
                // this row shows the same state. Example: iszan "1" with zancount 12 becomes "0"
                // and 11, and a second tap returns it to "1" and 12.
                if(Integer.parseInt(datas.get(position).getIszan())==1){
                    datas.get(position).setIszan("0");
                    datas.get(position).setZancount(datas.get(position).getZancount()-1);
                    holder.zanCount.setText(MyUtils.conversion(datas.get(position).getZancount())+"");
                    holder.zanImg.setImageResource(R.mipmap.zan);
                    holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.small_recommend_zancount_color));
                }else {
                    datas.get(position).setIszan("1");
                    datas.get(position).setZancount(datas.get(position).getZancount()+1);
                    holder.zanCount.setText(MyUtils.conversion(datas.get(position).getZancount())+"");
                    holder.zanImg.setImageResource(R.mipmap.zan_red);
                    holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.main_rb_text_press_color));
                }
                // Runs after the flip, so the iszan passed here is the new state, for example "0"
                // right after a like is removed.
                mOnItemClickLinistener.onCommentListZanClick(datas.get(position).getId(),datas.get(position).getIszan());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.author_img)
        ImageView authorImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.zan_count)
        TextView zanCount;
        @BindView(R.id.c_time)
        TextView cTime;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.zan_img)
        ImageView zanImg;
        @BindView(R.id.huifu_count)
        TextView huifuCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the current comments rather than replacing them, then refreshes every row.
     */
    public void replaceAll(List<SmallCommentResponse.ReturnDataBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Empties the shared list without notifying. The next replaceAll's notifyDataSetChanged
        // brings the screen back in line.
        datas.clear();
    }

    public void setOnItemClickLinistener(OnItemClickLinistener onItemClickLinistener) {
        this.mOnItemClickLinistener = onItemClickLinistener;
    }

    public interface OnItemClickLinistener {
        void onItemClick(View view, int position, SmallCommentResponse.ReturnDataBean datasBean);
        void onCommentListZanClick(String cid,String iszan);
    }
}
