/*
 * Shows video records as rows with cover, title, play count and duration, plus a delete icon that
 * appears only in edit mode. Binding fills the views from the record at the position and wires two
 * callbacks. A tap on the row reports its position. A tap on the delete icon reports the record's
 * id, then removes it from the shared list and animates the row out. setMode switches between the
 * two modes and rebinds every row so the icons show or hide.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qz.jiecao.R;
import com.qz.jiecao.response.VideoResponse;
import com.qz.jiecao.utils.MyUtils;

import java.util.List;

public class TuiJianAdapter extends RecyclerView.Adapter<TuiJianAdapter.ViewHolder>{

    private static final String TAG = "TuiJianAdapter";
    /**
     * Values accepted by setMode; any value other than BIANJI behaves as NORMAL in
     * onBindViewHolder.
     */
    private static final int NORMAL = 0;
    private static final int BIANJI = 1;
    private int mode = NORMAL;

    private Context mContext;
    private List<VideoResponse.ReturnDataBean> datas;

    public TuiJianAdapter(Context context, List<VideoResponse.ReturnDataBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public TuiJianAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TuiJianAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tuijian_lishi_soucang,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TuiJianAdapter.ViewHolder holder, final int position) {
        // The same grey shape is shown while loading, on a load error, and when the image address
        // is null.
        Glide.with(mContext).load(datas.get(position).getPic_small()).error(R.drawable.shape_grey_bg).placeholder(R.drawable.shape_grey_bg).fallback(R.drawable.shape_grey_bg).into(holder.cover);
        holder.title.setText(datas.get(position).getTitle());
        // Play count text is the converted hit count followed by the suffix meaning plays.
        String playCount = MyUtils.conversion(datas.get(position).getHitscount())+"次播放";
        holder.playCount.setText(playCount);
        holder.tvVideoTime.setText(datas.get(position).getDuration_s());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "itemView onClick" );
                onItemClickListener.onItemClick(v,position);
            }
        });

        if (mode == BIANJI){
            holder.imgDelete.setVisibility(View.VISIBLE);
        }else {
            holder.imgDelete.setVisibility(View.GONE);
        }

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current place, not the one it was bound at: a second tap while the row
                // is being removed finds none and deletes nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onItemDelete(v,datas.get(position).getId());
                // Removal comes after the callback, so the id is read before the record leaves the
                // list.
                datas.remove(position);
                notifyItemRemoved(position);
                // Rows below the removed one rebind with their new positions; with 5 items and
                // position 1, 4 remain after removal, and rows 1 to 3 are notified.
                notifyItemRangeChanged(position,datas.size()-position);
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

    public void clearAll(){
        // Empties the shared list without a notify call; a later notify, such as the one in
        // replaceAll, refreshes the view.
        datas.clear();
    }

    public void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View v,int position);
        void onItemDelete(View view,String videoId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.play_count)
        TextView playCount;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.tv_video_time)
        TextView tvVideoTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
