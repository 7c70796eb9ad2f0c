/*
 * Shows short videos as fixed-size grid cells, each with a portrait cover loaded by Glide, view
 * and like counts, a title and a delete icon. Cell size is computed from the screen width once,
 * when a holder is created, and not on each bind. Deleting removes the item from the shared list
 * and animates the removal, while tapping a cell reports its position to the listener set through
 * setOnItemClickListener. clearAll empties the list without a refresh, and replaceAll appends and
 * then refreshes.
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
import com.qz.jiecao.utils.MyUtils;

import java.util.List;

/**
 * 小视频列表适配器
 */
public class SmallvideoAdapter extends RecyclerView.Adapter<SmallvideoAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoResponse.ReturnDataBean> datas;
    private OnItemClickListener onItemClickListener;

    public SmallvideoAdapter(Context context, List<VideoResponse.ReturnDataBean> data) {
        mContext = context;
        datas = data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smallvideo, parent, false);

        // two columns, 9:14 cells
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // getLayoutParams returns the params built for parent, since inflate was given the parent
        // even though attachToRoot is false.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Subtracting one pixel before halving keeps two cells within screenWidth - 1 pixels.
        // Example: a 1080 px wide screen gives 1079 / 2 = 539 px per cell.
        layoutParams.width = (screenWidth - 1) / 2;
        // Integer division runs before the multiply, so the ratio is rounded down first. With a
        // width of 539, 539 / 9 = 59, and 59 * 14 gives 826 px instead of the exact 838.
        layoutParams.height = layoutParams.width / 9 * 14;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The formatted count from MyUtils.conversion is joined with the "次观看" suffix. The like
        // count below is built the same way with "赞".
        holder.readCount.setText(MyUtils.conversion(datas.get(position).getHitscount()) + "次观看");
        holder.zanCount.setText(MyUtils.conversion(datas.get(position).getZancount()) + "赞");
        holder.title.setText(datas.get(position).getTitle());
        Glide.with(mContext).load(datas.get(position).getPic_shu()).error(R.drawable.shape_grey_bg)
                .placeholder(R.drawable.shape_grey_bg).fallback(R.drawable.shape_grey_bg).into(holder.coverImg);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item from the shared list, then notifyItemRemoved animates the gap
                // and notifyItemRangeChanged rebinds the rows after it so their captured positions
                // are refreshed. Example: with 10 items, deleting position 3 leaves 9, and rows 3
                // to 8, six items, are rebound.
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,
                        datas.size() - position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. The listener must be set before the
                // first tap.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void clearAll() {
        datas.clear();
    }

    /**
     * Appends rather than replaces: with 20 items held and 20 more passed in, the grid shows 40
     * after the full refresh.
     */
    public void replaceAll(List<VideoResponse.ReturnDataBean> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover_img)
        ImageView coverImg;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.read_count)
        TextView readCount;
        @BindView(R.id.zan_count)
        TextView zanCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
