/*
 * Shows news items, each row holding the creation time, title, description and a brief image
 * loaded through the shared Volley image loader. setDatas supplies the list, and the static
 * ViewHolder looks up its four views once when the row is inflated. onBindViewHolder copies one
 * News entry into those views.
 */
package net.vellaro.ubang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.NewsListBean;

/**
 * 资讯中心适配器
 */
public class InfoCenterAdapter extends RecyclerView.Adapter<InfoCenterAdapter.ViewHolder> {

    private List<NewsListBean.News> datas = new ArrayList<>();

    public List<NewsListBean.News> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored, so datas never becomes null through this setter; the list is not
     * copied and no refresh is triggered.
     */
    public void setDatas(List<NewsListBean.News> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsListBean.News bean = datas.get(position);
        holder.newsTimeTv.setText(bean.create_time);
        holder.newsTitleTv.setText(bean.title);
        holder.newsDescTv.setText(bean.description);
        // The image URL is set on every bind, so a recycled row is pointed at this item's image.
        holder.newsImgIv.setImageUrl(bean.img_brief_url, AgileVolley.getImageLoader());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; views are found once per inflated row
     * rather than on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView newsTimeTv;
        TextView newsTitleTv;
        TextView newsDescTv;
        NetworkImageView newsImgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            newsTimeTv = (TextView) itemView.findViewById(R.id.tv_news_time);
            newsTitleTv = (TextView) itemView.findViewById(R.id.tv_news_title);
            newsDescTv = (TextView) itemView.findViewById(R.id.tv_news_desc);
            newsImgIv = (NetworkImageView) itemView.findViewById(R.id.iv_news_img);
            newsImgIv.setFadeInImage(false); // 禁用渐显效果
        }
    }
}
