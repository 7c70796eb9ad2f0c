/*
 * Lists video entries in a RecyclerView using the item_history row layout. Each row gets a title,
 * a duration and a cover loaded by Glide, and row taps go to a listener typed as
 * HistoryAdapter.OnItemClickListener. The data list belongs to the caller and is shared by
 * reference: clearAll empties it without a refresh, while replaceAll appends and then refreshes
 * the whole list. The listener is stored by setOnItemClickListener and read only when a row is
 * tapped.
 */
package com.qz.jiecao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    public static final String TAG = "VideoListAdapter";
    private Context mContext;
    private List<VideoResponse.ReturnDataBean> datas;
    private HistoryAdapter.OnItemClickListener onItemClickListener;

    public RecommendAdapter(Context context, List<VideoResponse.ReturnDataBean> data) {
        mContext = context;
        datas = data;

    }

    @NonNull
    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendAdapter.ViewHolder holder, int position) {
        holder.title.setText(datas.get(position).getTitle());
        holder.tvVideoTime.setText(datas.get(position).getDuration_s());
        // One grey shape is used while loading, when the load fails and when getPic_small is null.
        // This way a recycled row does not keep showing the previous item's cover while the new
        // one loads.
        Glide.with(mContext).load(datas.get(position).getPic_small()).error(R.drawable.shape_grey_bg)
                .placeholder(R.drawable.shape_grey_bg).fallback(R.drawable.shape_grey_bg).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when the row was bound, and the listener receives
                // it as an index into datas.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * No notify call follows, so the screen keeps the old rows until replaceAll or another notify
     * runs. Calling clearAll and then replaceAll gives a full replacement.
     */
    public void clearAll() {
        datas.clear();
    }

    public void replaceAll(List<VideoResponse.ReturnDataBean> list) {
        // Appends rather than replaces: with 10 items held and 5 passed in, the list ends with 15.
        // notifyDataSetChanged then rebinds every visible row.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HistoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;


        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
