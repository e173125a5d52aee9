/*
 * Abstract list adapter for orders that inflates one row layout per holder and hands each bound
 * position to a subclass through bindViewHolder. onBindViewHolder fetches the order at the
 * position and delegates, and getItemCount reads the current list size. setDatas swaps the list
 * the adapter reads without telling the RecyclerView. The holder fills its view fields through
 * ButterKnife when constructed.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.view.FlexibleRatingBar;

public abstract class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

   /**
    * Starts as an empty list, so the adapter reports zero rows until a list is set; a null list
    * makes getItemCount throw NullPointerException.
    */
   public List<Order> datas = new ArrayList<Order>();

    public List<Order> getDatas() {
		return datas;
	}

	/**
	 * Keeps the caller's list reference and triggers no notify call, so callers must notify the
	 * RecyclerView themselves after replacing or editing it.
	 */
	public void setDatas(List<Order> datas) {
		this.datas = datas;
	}

	/**
	 * Reassigned on every holder creation, so it points at the kefu view of the most recently
	 * inflated row only; mContext below is likewise overwritten each time.
	 */
	private TextView cancleOrder;
    public Context mContext;
    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int parameter is ignored, so every row uses the same layout; passing the parent with
        // attachToRoot false gives the row its layout params while leaving attachment to the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_receiver_order, viewGroup, false);
        cancleOrder=(TextView)view.findViewById(R.id.receiver_order_kefu);
        mContext=viewGroup.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderAdapter.ViewHolder viewHolder, final int position) {
        // position lies within getItemCount, so get stays in range as long as the list has not
        // shrunk without a notify call.
        Order order = datas.get(position);
		bindViewHolder(viewHolder,order,position);
    }

    /**
     * Runs on every bind, including recycled holders, so an implementation must set or reset every
     * view it changes, or a row can show values from an earlier order.
     */
    public abstract void bindViewHolder(ViewHolder viewHolder, Order order, int position);


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Fields are package-private so the injector in this package can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        @InjectView(R.id.userHeadIv)
        NetworkImageView userHeadIv; //用户头像
        @InjectView(R.id.totetail)
        LinearLayout detail;
        @InjectView(R.id.userNameTv)
        TextView userNameTv;  //用户名
        @InjectView(R.id.comment_star)
        FlexibleRatingBar userStar;   //用户星级
        @InjectView(R.id.comment_state)
        TextView orderStatusTv;   //订单状态
        @InjectView(R.id.receiver_order_address)
        TextView orderAddressTv;    //起始地址
        @InjectView(R.id.receiver_order_time)
        TextView orderTimeTv;    //耗时
        @InjectView(R.id.receiver_order_money)
        TextView orderMoneyTv;    //订单钱数
        @InjectView(R.id.receiver_order_content)
        TextView orderContentTv;
        @InjectView(R.id.receiver_order_times)
        TextView user_time_;
        @InjectView(R.id.receiver_order_kefu)
        TextView user_kefu;
        @InjectView(R.id.receiver_order_guzhu)
        TextView user_guzhu;
        @InjectView(R.id.comment_state_wait)
        TextView orderStatusTvWait;   //订单状态
        @InjectView(R.id.ll_header_status)
        LinearLayout llHeaderStatus;    //订单状态
        @InjectView(R.id.rl_state_wait)
        RelativeLayout rl_stateWait;    //订单状态
        @InjectView(R.id.send_order_cancle)
        TextView SendOrderCancle;
        CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; a missing id or wrong view type fails
            // here, when the holder is created.
            ButterKnife.inject(this,itemView);
        }
    }

}
