/*
 * Shows news items in a RecyclerView with two row layouts, horizontal and vertical, chosen by view
 * type. getItemViewType reports the type, and onCreateViewHolder inflates the matching layout and
 * wraps it in its holder. onBindViewHolder checks the holder's class and fills in the title and
 * thumbnail. On creation, each holder sizes its image area from the screen width, using the
 * context it shares with the adapter.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.News;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.weight.PercentLinearLayout;

import java.util.ArrayList;

public class NewsListAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder, T> {

    /**
     * These two view-type codes are compared only inside this adapter; any other value makes
     * onCreateViewHolder return null.
     */
    private final int VIEW_ITEM_TYPE_HORIZONTAL = 100;
    private final int VIEW_ITEM_TYPE_VERTICAL = 101;
    private boolean isFirstVertical = true;

    public NewsListAdapter(Context context) {
        super(context);
    }

    public NewsListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ITEM_TYPE_HORIZONTAL: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_horizontal, parent, false);
                return new HorizontalViewHolder(view);
            }
            case VIEW_ITEM_TYPE_VERTICAL: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_vertical, parent, false);
                return new VerticcalViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items must be News. A vertical row gets its title and thumbnail; its time and top fields
        // keep their layout or recycled text.
        News newsHome = (News) datas.get(position);
        // Dispatch goes by the holder's class rather than by view type, so each branch casts to
        // the holder it has just tested.
        if (holder instanceof NewsListAdapter.HorizontalViewHolder) {
            HorizontalViewHolder horizontalViewHolder = ((HorizontalViewHolder) holder);
            horizontalViewHolder.newsTitleTv.setText(newsHome.getTitle());
            // The thumbnail load starts on every bind, so a recycled row gets the new item's
            // image, center-cropped into the photo view.
            GlideUtils.loadImgCenterCrop(context, newsHome.getThumbnail(), horizontalViewHolder.newsPhotoIv);

        } else if (holder instanceof NewsListAdapter.VerticcalViewHolder) {
            VerticcalViewHolder verticcalViewHolder = ((VerticcalViewHolder) holder);
            verticcalViewHolder.newsTitleTv.setText(newsHome.getTitle());
            GlideUtils.loadImgCenterCrop(context, newsHome.getThumbnail(), verticcalViewHolder.newsPhotoIv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the vertical type, so with this code only VerticcalViewHolder
        // rows are created and the horizontal branch of onBindViewHolder is not reached.
        return VIEW_ITEM_TYPE_VERTICAL;
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.news_photo_iv)
        ImageView newsPhotoIv;
        @Bind(R.id.news_title_tv)
        TextView newsTitleTv;
        @Bind(R.id.news_tip_tv)
        TextView newsTipTv;
        @Bind(R.id.image_layout)
        RelativeLayout imageLayout;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast assumes imageLayout sits inside a PercentLinearLayout. The width is the
            // screen width less 28 dp, and the height is 55 percent of that, truncated. On a 1080
            // px screen where 28 dp converts to 84 px, the width is 996 and the height 547.
            PercentLinearLayout.LayoutParams layoutParams = (PercentLinearLayout.LayoutParams) imageLayout.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context,28f);
            layoutParams.height = (int) (layoutParams.width * 0.55);
            imageLayout.setLayoutParams(layoutParams);
        }
    }

    class VerticcalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.news_photo_iv)
        ImageView newsPhotoIv;
        @Bind(R.id.news_title_tv)
        TextView newsTitleTv;
        @Bind(R.id.image_layout)
        RelativeLayout imageLayout;
        @Bind(R.id.news_time_tv)
        TextView newsTimeTv;
        @Bind(R.id.to_top_tv)
        TextView toTopTv;

        public VerticcalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Uses the same sizing as the horizontal holder, so both row types show images at one
            // aspect ratio.
            PercentLinearLayout.LayoutParams layoutParams = (PercentLinearLayout.LayoutParams) imageLayout.getLayoutParams();
            layoutParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context,28f);
            layoutParams.height = (int) (layoutParams.width * 0.55);
            imageLayout.setLayoutParams(layoutParams);
        }
    }

}
