/*
 * Feeds a list of video records into RecyclerView rows that each hold one SmallVideoPlayer. Each
 * bind sets up the player with the record's path, title and duration. It starts playback only on
 * the row at mCurrentPosition. It reports that start, and any touch on the player, to the
 * OnItemTouchListener the caller set. The list is the one passed to the constructor, so replaceAll
 * and clearAll change the caller's list too.
 */
package com.qz.jiecao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.widget.SmallVideoPlayer;

import java.util.List;

public class SmallvideoDetailAdapter extends RecyclerView.Adapter<SmallvideoDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoResponse.ReturnDataBean> datas;

    /**
     * Row whose player starts on bind; it is 0 by default, so the first row plays when the list
     * first binds. setCurrentPosition changes it but does not rebind any row.
     */
    private int mCurrentPosition = 0;

    public SmallvideoDetailAdapter(Context context, List<VideoResponse.ReturnDataBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public SmallvideoDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmallvideoDetailAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_smallvideo_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SmallvideoDetailAdapter.ViewHolder holder, int position) {
        holder.videoPlayer.setmIsVideoTimeShow(false);
        holder.videoPlayer.setUp(datas.get(position).getPath(), datas.get(position).getTitle(), 0, datas.get(position).getDuration_s());
        // The thumbnail view is hidden once the player is set up, although the vertical cover is
        // still loaded into it below.
        holder.videoPlayer.thumbImageView.setVisibility(View.GONE);
        if (position == mCurrentPosition){
            holder.videoPlayer.startVideo();
            // Called on each bind of the row at mCurrentPosition, right after its playback starts.
            onItemTouchListener.onFirstVideoPlay();
        }
        Glide.with(mContext).load(datas.get(position).getPic_shu()).into(holder.videoPlayer.thumbImageView);
        holder.videoPlayer.setOnTouchListener(new SmallVideoPlayer.OnTouchListener() {
            @Override
            public void onTouch(View view) {
                onItemTouchListener.onItemTouch(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends list to the existing items rather than replacing them, then rebinds every row.
     */
    public void replaceAll(List<VideoResponse.ReturnDataBean> list){

        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list without a notify call; the view is refreshed only by a later notify,
     * such as the one in replaceAll.
     */
    public void clearAll(){
        datas.clear();
    }

    private OnItemTouchListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        this.onItemTouchListener = onItemTouchListener;
    }

    public interface OnItemTouchListener{
        void onItemTouch(View v,int position);
        void onFirstVideoPlay();
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_player)
        public SmallVideoPlayer videoPlayer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
