/*
 * Lists withdrawal records as RecyclerView rows of amount, time and status text. The ViewHolder
 * looks up its three views with findViewById when it is created, and onBindViewHolder fills them
 * from the bean at the position. The status flag string picks both the label and its text color.
 */
package net.vellaro.ubang.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.WithdrawBillBean;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {


    private List<WithdrawBillBean> datas = new ArrayList<>();

    public List<WithdrawBillBean> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored; otherwise the caller's list object itself is kept.
     */
    public void setDatas(List<WithdrawBillBean> datas) {
        if (datas != null) {
            this.datas = datas;
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView money;
        TextView flag;

        public ViewHolder(View itemView) {
            super(itemView);

            // The generic ids textView2 and textView4 hold the amount and the time respectively.
            // The casts assume item_withdraw declares them as TextViews.
            money = (TextView) itemView.findViewById(R.id.textView2);
            date = (TextView) itemView.findViewById(R.id.textView4);
            flag = (TextView) itemView.findViewById(R.id.tv_flag);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        WithdrawBillBean bean = datas.get(position);

        holder.money.setText(bean.getMoney());
        holder.date.setText(bean.getTime());
        // flag 1、2为处理中,3为审核通过,4为未通过
        String flag;
        // Flags "1" and "2" share one label and color, while "3" and "4" each get their own. Any
        // other value, null included, leaves the label and color from the holder's previous
        // binding.
        if ("1".equals(bean.getFlag())) {
            flag = "处理中";
            holder.flag.setText(flag);
            holder.flag.setTextColor(Color.parseColor("#409b18"));
        } else if ("2".equals(bean.getFlag())) {
            flag = "处理中";
            holder.flag.setText(flag);
            holder.flag.setTextColor(Color.parseColor("#409b18"));
        } else if ("3".equals(bean.getFlag())) {
            flag = "审核通过";
            holder.flag.setText(flag);
            holder.flag.setTextColor(Color.parseColor("#ff6700"));
        } else if ("4".equals(bean.getFlag())) {
            flag = "未通过";
            holder.flag.setText(flag);
            holder.flag.setTextColor(Color.parseColor("#cd0909"));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
