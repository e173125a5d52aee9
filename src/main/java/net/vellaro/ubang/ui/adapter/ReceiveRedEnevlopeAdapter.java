/*
 * Shows received red envelopes in a RecyclerView, one row per NearRedEvenlopeListBean.
 * onCreateViewHolder inflates the row, and the inner ViewHolder fills its views through
 * ButterKnife. onBindViewHolder writes the sex icon, a shortened sender name, the amount and a
 * rounded avatar into those views. The list set through setDatas is read directly by both the
 * binding and the item count.
 */
package net.vellaro.ubang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.NearRedEvenlopeListBean;

/**
 * Adapter for the list of received red envelopes, one row per NearRedEvenlopeListBean.
 */
public class ReceiveRedEnevlopeAdapter extends RecyclerView.Adapter<ReceiveRedEnevlopeAdapter.ViewHolder> {
    private List<NearRedEvenlopeListBean> datas = new ArrayList<NearRedEvenlopeListBean>();

    public List<NearRedEvenlopeListBean> getDatas() {
        return datas;
    }

    /**
     * Stores the reference as given, with no copy and no refresh. The caller must notify the
     * adapter after calling this.
     */
    public void setDatas(List<NearRedEvenlopeListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_receiveredenvelopel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty sex value hides the icon. "1" selects the nan drawable and "2" selects nv. Any
        // other non-empty value makes the icon visible without setting an image, so a recycled row
        // keeps its previous image.
        if (TextUtils.isEmpty(datas.get(position).getSex())) {
            holder.userSexIv.setVisibility(View.GONE);
        } else {
            holder.userSexIv.setVisibility(View.VISIBLE);

            if ("1".equals(datas.get(position).getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nan);
            }
            if ("2".equals(datas.get(position).getSex())) {
                holder.userSexIv.setImageResource(R.drawable.nv);
            }
        }
        String sendhongbaoname = datas.get(position).getName();
        // Names longer than 6 characters are cut to their first 6. For example, an 8-character
        // name shows only its first 6 characters inside the "received red envelope" text.
        if (sendhongbaoname.length() > 6) {
            String sendname = sendhongbaoname.substring(0, 6);
            holder.userNameTv.setText("收到" + sendname + "的红包");
        } else {
            holder.userNameTv.setText("收到" + sendhongbaoname + "的红包");
        }

        holder.montyTv.setText("￥" + datas.get(position).getCurrMoney());
        // The default avatar and the corner rounding are set before setImageUrl, so they apply to
        // this row's image load.
        holder.userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        holder.userHeadIv.setRounded(DisplayUtil.dip2px(holder.userHeadIv.getContext(), 48.0F));
        holder.userHeadIv.setImageUrl(datas.get(position).getAvatarUrl(), AgileVolley.getImageLoader());
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * =====================================================================
     * 列表项视图
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;//头像
        @InjectView(R.id.userNameTv)
        TextView userNameTv;//姓名
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;//性别

        @InjectView(R.id.montyTv)
        TextView montyTv;//钱数

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
