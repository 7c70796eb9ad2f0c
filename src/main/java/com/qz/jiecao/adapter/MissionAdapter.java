/*
 * Shows a list of MissionBean entries in a RecyclerView, one item_mission row each with an image
 * resource, a title, info text and a button label. The adapter keeps the caller's list by
 * reference, so the row count and contents follow later changes to that list once the view is told
 * to refresh. Each ViewHolder binds its four views through ButterKnife when it is created, before
 * any bind call uses them.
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

import com.qz.jiecao.R;
import com.qz.jiecao.response.MissionBean;

import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.ViewHolder> {
    private Context mContext;
    private List<MissionBean> datas;


    public MissionAdapter(Context context, List<MissionBean> data) {
        mContext = context;
        datas = data;

    }

    @NonNull
    @Override
    public MissionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params are applied to the row but
        // RecyclerView, not the inflater, adds it to the parent.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mission, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MissionAdapter.ViewHolder holder, int position) {
        // getImgResouece must return a drawable resource id, because setImageResource takes an id
        // and not a bitmap or URL.
        holder.ivImg.setImageResource(datas.get(position).getImgResouece());
        holder.title.setText(datas.get(position).getTitle());
        holder.info.setText(datas.get(position).getInfo());
        holder.tvBtn.setText(datas.get(position).getBtnText());
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        @BindView(R.id.title)
        TextView title;


        @BindView(R.id.info)
        TextView info;

        @BindView(R.id.tv_btn)
        TextView tvBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from views inside itemView. onBindViewHolder relies on
            // these fields being set.
            ButterKnife.bind(this, itemView);

        }
    }
}
