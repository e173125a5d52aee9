/*
 * Base RecyclerView adapter for lost orders: it owns the order list, inflates each row, sets the
 * VIP-order icon, then calls the abstract bindViewHolder so a subclass fills in the rest of the
 * row. formatDate gives subclasses a shared month, day and time format for timestamps.
 */
package net.vellaro.ubang.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.LostOrder;

public abstract class BaseLostOrderAdapter extends RecyclerView.Adapter<BaseLostOrderAdapter.ViewHolder> {
    private List<LostOrder> datas = new ArrayList<>();

    public List<LostOrder> getDatas() {
        return datas;
    }

    /**
     * The given list is stored by reference and read directly by getItemCount and
     * onBindViewHolder.
     */
    public void setDatas(List<LostOrder> datas) {
        this.datas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_order1, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LostOrder order = datas.get(position);
        // A null or zero VIP id hides the icon with INVISIBLE, which keeps its space in the row so
        // the layout does not shift.
        if (order.getVipId() != null && order.getVipId() != 0) {
            holder.vipOrderIv.setVisibility(View.VISIBLE);
        } else {
            holder.vipOrderIv.setVisibility(View.INVISIBLE);
        }
        // Called after the VIP icon is set, so a subclass can still change that icon's visibility.
        bindViewHolder(holder, order, position);
    }

    public abstract void bindViewHolder(ViewHolder holder, LostOrder order, int position);

    /**
     * Takes epoch milliseconds and formats them in the device's default time zone and locale; for
     * example 9:30 in the morning on 21 November prints as 11月21日 09:30.
     */
    protected String formatDate(long createLong) {
        // The pattern uses HH, a 24-hour clock, so 14:05 and 02:05 print distinctly.
        // A new formatter is created on each call.
        SimpleDateFormat createSdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String createDate = createSdf.format(new Date(createLong));
        return createDate;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife fills the fields from the
     * item view in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.userInfoLl)
        RelativeLayout userInfoLl;
        @InjectView(R.id.line1)
        View line1;
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;
        @InjectView(R.id.iv_vip)
        ImageView vipIv;
        @InjectView(R.id.hasSendCountTv)
        TextView hasSendCountTv;
        @InjectView(R.id.orderTimeTv)
        TextView orderTimeTv;
        @InjectView(R.id.orderContentTv)
        TextView orderContentTv;
        @InjectView(R.id.orderMoneyTv)
        TextView orderMoneyTv;
        @InjectView(R.id.orderAddressTv)
        TextView orderAddressTv;
        @InjectView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @InjectView(R.id.vipOrderIv)
        ImageView vipOrderIv;
        @InjectView(R.id.userSexIv)
        ImageView userSexIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
