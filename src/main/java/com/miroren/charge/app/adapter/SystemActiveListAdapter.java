/*
 * Binds a list of SystemActive records to RecyclerView rows that show a time, a title, a
 * thumbnail, an intro and a trailing divider. onCreateViewHolder inflates system_active_list_item,
 * ButterKnife fills the ViewHolder's fields, and onBindViewHolder then sets them from datas. The
 * two date patterns are read once in the constructor. The image size is computed on the first bind
 * and kept for every later row. Taps on a row's detail layout go to onListItemSubsetClickListener
 * when it is set.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.library.weight.image.RoundImageView;

import java.util.ArrayList;

/**
 * 系统活动列表适配器
 */
public class SystemActiveListAdapter<T> extends BaseAdapter<SystemActiveListAdapter<T>.ViewHolder, T> {

    /**
     * Image size in pixels; 0 means not yet computed, so the first bound row computes it and all
     * later rows reuse it.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Date patterns from string resources, looked up once here rather than on each bind.
     */
    private String mouth_day_hour_minute;
    private String year_mouth_day_hour_minute;

    public SystemActiveListAdapter(Context context) {
        this(context, null);
    }

    public SystemActiveListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        year_mouth_day_hour_minute = context.getResources().getString(R.string.year_mouth_day_hour_minute);
    }

    @Override
    public SystemActiveListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.system_active_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final int pos = position;
        // The cast requires datas to hold SystemActive objects whatever T is; a null entry leaves
        // the row's views as they were last bound.
        final SystemActive data = (SystemActive) datas.get(position);
        if (data != null) {
            // Publish times in the current year are formatted with mouth_day_hour_minute, and
            // other years with year_mouth_day_hour_minute.
            if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(data.getPublished_at(), "yyyy"))) {
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(data.getPublished_at(), mouth_day_hour_minute));
            } else {
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(data.getPublished_at(), year_mouth_day_hour_minute));
            }
            if (TextUtils.isEmpty(data.getTitle())) {
                holder.titleTv.setText(R.string.system_activity);
            } else {
                holder.titleTv.setText(data.getTitle());
            }
            holder.contentTv.setText(data.getIntro());

            // The cast assumes photoIv's parent in the item layout is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.photoIv.getLayoutParams();
            // Width is the screen width less 48dp, and height is 41% of that, truncated. A 1080px
            // screen at density 3 gives 1080 - 144 = 936 wide and (int) 383.76 = 383 high.
            if (imageWidth == 0) {
                imageWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 48);
            }
            if (imageHeight == 0) {
                imageHeight = (int) (imageWidth * 0.41);
            }
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            holder.photoIv.setLayoutParams(layoutParams);

            GlideUtils.loadImgCenterCrop(context, data.getThumbnail(), holder.photoIv);

            // Only the last position shows the bottom divider; every other row hides it, which
            // also resets recycled rows.
            if (pos == datas.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }

            // The listener captures this row's data and bind-time position and reports type code
            // 1.
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onListItemSubsetClickListener != null) {
                        onListItemSubsetClickListener.onItemSubClick(data, pos, 1);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.photo_iv)
        RoundImageView photoIv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.detail_layout)
        RelativeLayout detailLayout;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
