/*
 * Shows bill entries in a RecyclerView, one row per BillBean with its type label, signed amount
 * and time. Row views are found by id once, when the holder is created, and filled in
 * onBindViewHolder.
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
import net.vellaro.ubang.bean.BillBean;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
    private List<BillBean> datas = new ArrayList<>();

    public List<BillBean> getDatas() {
        return datas;
    }

    /**
     * A null list is ignored; otherwise the adapter reads the caller's list directly.
     */
    public void setDatas(List<BillBean> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillBean billBean = datas.get(position);

        // Type 1 is an expense, shown as "- " plus the amount in orange; types 2 and 3, income and
        // refund, get "+ " plus the amount in green.
        if (billBean.getType() == 1) {
            holder.type.setText("支出");
            holder.money.setText("- " + billBean.getMoney());
            holder.money.setTextColor(Color.parseColor("#ff6700"));
        } else if (billBean.getType() == 2) {
            holder.type.setText("收入");
            holder.money.setText("+ " + billBean.getMoney());
            holder.money.setTextColor(Color.parseColor("#409b18"));
        } else if (billBean.getType() == 3) {
            holder.type.setText("退款");
            holder.money.setText("+ " + billBean.getMoney());
            holder.money.setTextColor(Color.parseColor("#409b18"));
        }
        // The time is shown exactly as the bean returns it, with no formatting.
        holder.date.setText(billBean.getTime());


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView type;

        TextView money;

        TextView financialNum;

        TextView date;

        /**
         * The ids textView1 to textView4 map in order to type, money, financialNum and date.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.textView1);
            money = (TextView) itemView.findViewById(R.id.textView2);
            financialNum = (TextView) itemView.findViewById(R.id.textView3);
            date = (TextView) itemView.findViewById(R.id.textView4);
        }
    }

}
