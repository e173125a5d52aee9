/*
 * Lists nearby red-envelope entries as RecyclerView rows showing amount, name, avatar and a sex
 * icon. onCreateViewHolder inflates adapter_item_sendredenvelope, and the holder's constructor has
 * ButterKnife fill its views. onBindViewHolder reads the bean at the position each time it needs a
 * value. datas is the only state and feeds both binding and getItemCount.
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

public class SendRedEnevlopeAdapter extends RecyclerView.Adapter<SendRedEnevlopeAdapter.ViewHolder> {


    private List<NearRedEvenlopeListBean> datas = new ArrayList<>();

    public List<NearRedEvenlopeListBean> getDatas() {
        return datas;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it reach binding and
     * getItemCount.
     */
    public void setDatas(List<NearRedEvenlopeListBean> datas) {
        this.datas = datas;

    }


    @Override
    public SendRedEnevlopeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_sendredenvelope, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SendRedEnevlopeAdapter.ViewHolder holder, int position) {
        // The amount is shown with the 元 unit appended; for example, money "5" becomes "5元".
        holder.userMoney.setText(datas.get(position).getMoney() + "元");
        holder.userNickName.setText(datas.get(position).getName());
        // The default image and the rounding are set on every bind, before any URL, so they apply
        // whether or not this row has an avatar.
        holder.userHead.setDefaultImageResId(R.drawable.ic_avatar_default);
        holder.userHead.setRounded(DisplayUtil.dip2px(holder.userHead.getContext(), 48));
        // The sex icon is only set when an avatar URL exists, so rows without one show no icon.
        holder.userSex.setImageDrawable(null);
        if (!TextUtils.isEmpty(datas.get(position).getAvatarUrl())) {
            holder.userHead.setImageUrl(datas.get(position).getAvatarUrl(), AgileVolley.getImageLoader());

            // "1" and "2" choose different drawables; any other sex value leaves the icon cleared.
            if ("1".equals(datas.get(position).getSex())) {
                holder.userSex.setImageResource(R.drawable.nan);
            }
            if ("2".equals(datas.get(position).getSex())) {
                holder.userSex.setImageResource(R.drawable.nv);
            }
        } else {
            // Without an avatar URL, the view gets a null URL instead of keeping the previous
            // row's.
            holder.userHead.setImageUrl(null, AgileVolley.getImageLoader());
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A non-static inner class, so each holder carries a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.montyTv)
        TextView userMoney;
        @InjectView(R.id.nickNameTv)
        TextView userNickName;
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHead;
        @InjectView(R.id.userSexIv)
        ImageView userSex;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
