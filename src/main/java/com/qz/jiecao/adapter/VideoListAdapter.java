/*
 * Shows video records as feed rows, each with an inline ListVideoPlayer, play, comment and like
 * counts, and a share button. Binding fills the counts from the record, sets up the player with
 * path, title, id and duration, and wires callbacks to the OnItemClickListener. Starting a video
 * raises the record's hit count by one before reporting its id, and tapping the bottom bar reports
 * the position. Tapping like flips the record's like flag and count before reporting, and tapping
 * share reports the position. Like and hit changes are made on the list the constructor received,
 * so they show in the caller's list too.
 */
package com.qz.jiecao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.MyUtils;
import com.qz.jiecao.widget.ListVideoPlayer;
import com.qz.jiecao.widget.PlayerContainer;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private static final String TAG = "VideoListAdapter";

    private Context mContext;
    private List<VideoResponse.ReturnDataBean> datas;

    public VideoListAdapter(Context context, List<VideoResponse.ReturnDataBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_haokan,parent,false));
    }

    @Override
    public void onBindViewHolder(final VideoListAdapter.ViewHolder holder, final int position) {

        // The suffix after the converted count means plays; the same text is rebuilt when a video
        // starts.
        String playCount = MyUtils.conversion(datas.get(position).getHitscount())+"次播放";
        holder.playCount.setText(playCount);
        holder.tvCommentCount.setText(MyUtils.conversion(datas.get(position).getDiscusscount()));

        // Icon, color and count are set from the record's like flag; the same call redraws them
        // after each like tap.
        setZanStatus(holder,position);

        holder.videoplayer.setUp(datas.get(position).getPath(), datas.get(position).getTitle(), 0, datas.get(position).getId(),datas.get(position).getDuration_s());
        Glide.with(mContext).load(datas.get(position).getPic_heng()).error(R.drawable.shape_grey_bg)
                .placeholder(R.drawable.shape_grey_bg).fallback(R.drawable.shape_grey_bg).into(holder.videoplayer.thumbImageView);
        holder.videoplayer.widthRatio = 16;
        holder.videoplayer.heightRatio = 9;

        holder.videoplayer.setClickWitchVideo(new ListVideoPlayer.ClickWitchVideo() {
            @Override
            public void onClickWitchVideo(String videoId) {
                Log.e(TAG, "onClickWitchVideo videoId = "+videoId);
                // The hit count is raised locally and the text redrawn before the listener hears
                // of the start; for a hit count of 41, the row shows the conversion of 42.
                datas.get(position).setHitscount(datas.get(position).getHitscount()+1);
                String playCount = MyUtils.conversion(datas.get(position).getHitscount())+"次播放";
                holder.playCount.setText(playCount);
                onItemClickListener.onVideoStartClick(videoId);
            }
        });

        holder.rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "rlBottom onClick");
                onItemClickListener.onItemClick(v,position);
            }
        });

        holder.llZanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "Zan onClick");

                // A flag of 1 means liked: it becomes "0" and the count drops by one. Any other
                // number sets it to "1" and adds one, and a non-numeric flag throws
                // NumberFormatException.
                if (Integer.parseInt(datas.get(position).getIszan()) == 1){
                    datas.get(position).setIszan("0");
                    datas.get(position).setZancount(datas.get(position).getZancount()-1);
                }else {
                    datas.get(position).setIszan("1");
                    datas.get(position).setZancount(datas.get(position).getZancount()+1);
                }
                // Redraws only this row from the changed record before reporting the tap, with no
                // adapter notify.
                setZanStatus(holder,position);
                onItemClickListener.onZanClick(v,position);
            }
        });

        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onShareClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void replaceAll(List<VideoResponse.ReturnDataBean> list){

        // Appends to the current items instead of replacing them, then rebinds every row.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies at once, so a list scrolled while the next reply is awaited binds no cleared row.
     */
    public void clearAll(){
        datas.clear();
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Liked records (flag 1) get the red icon and pressed text color, and others the plain icon
     * and normal color; the count text is always reset from the record, so it matches after a
     * toggle.
     */
    private void setZanStatus(ViewHolder holder,int position){
        if (Integer.parseInt(datas.get(position).getIszan()) == 1){
            holder.ivZanCount.setImageResource(R.mipmap.zan_red);
            holder.tvZanCount.setTextColor(mContext.getResources().getColor(R.color.main_rb_text_press_color));
        }else {
            holder.ivZanCount.setImageResource(R.mipmap.zan);
            holder.tvZanCount.setTextColor(mContext.getResources().getColor(R.color.main_rb_text_color));
        }

        holder.tvZanCount.setText(MyUtils.conversion(datas.get(position).getZancount()));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.videoplayer)
        ListVideoPlayer videoplayer;
        @BindView(R.id.play_count)
        TextView playCount;
        @BindView(R.id.iv_comment_count)
        ImageView ivCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.ll_comment_count)
        LinearLayout llCommentCount;
        @BindView(R.id.iv_zan_count)
        ImageView ivZanCount;
        @BindView(R.id.tv_zan_count)
        TextView tvZanCount;
        @BindView(R.id.ll_zan_count)
        LinearLayout llZanCount;
        @BindView(R.id.rl_bottom)
        RelativeLayout rlBottom;
        @BindView(R.id.container)
        PlayerContainer container;
        @BindView(R.id.img_share)
        ImageView imgShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Callbacks for the row's taps: onVideoStartClick gets the id string the player passes to
     * onClickWitchVideo, and the others get the adapter position captured at bind.
     */
    public interface OnItemClickListener{
        void onItemClick(View v,int position);
        void onVideoStartClick(String videoId);
        void onZanClick(View v,int position);
        void onShareClick(View v,int position);
    }
}
