/*
 * Binds a list of Order objects to recycled order rows in a RecyclerView. onCreateViewHolder
 * inflates item_receiveorder, and ViewHolder fills its view fields through ButterKnife.
 * onBindViewHolder then writes the order's text and the receiver's avatar into those views. When
 * the adapter was built with fromType 1, it also shows the payment status, and for an unpaid order
 * it runs a 20-minute countdown timer that is stored on the holder. Each rebind cancels that
 * holder's old timer before any new one starts.
 */
package net.vellaro.ubang.ui.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;

public class ReceiveOrderListAdapter extends RecyclerView.Adapter<ReceiveOrderListAdapter.ViewHolder>
{
    /**
     * Starts as an empty list, so getItemCount returns 0 until setDatas supplies data.
     */
    private List<Order> datas = new ArrayList<Order>();
    /**
     * Picks which status block onBindViewHolder fills. Only the value 1 is handled.
     */
    private int fromType;

    /**
     * Returns the list the adapter itself reads. A change made through it shows up only after the
     * caller notifies the adapter.
     */
    public List<Order> getDatas()
    {
        return datas;
    }

    public ReceiveOrderListAdapter(int fromtype)
    {
       fromType = fromtype;
    }

    /**
     * A null argument is ignored and the previous list is kept. A non-null list is stored by
     * reference and is not copied. This method does not refresh the view, so the caller must
     * notify the adapter.
     */
    public void setDatas(List<Order> datas)
    {

        if (datas != null)
        {
            this.datas = datas;
        }
    }

    @Override
    public ReceiveOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false, so RecyclerView adds the row to the parent itself. The parent is
        // still passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiveorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReceiveOrderListAdapter.ViewHolder holder, int position)
    {
        Order order = datas.get(position);
        // The sender, from getFadanren, supplies the nickname shown below. The avatar further down
        // comes from getJiedanren instead.
        Member member = order.getFadanren();

        holder.nameid.setText(member.getNikename());//昵称
        holder.orderIdTv.setText(order.getOrdernumber());//订单号
        holder.ordeMoneyTv.setText(order.getMoney());//订金
        holder.taskInfoTv.setText(order.getContent());//详细
        holder.sendOrderTimeTv.setText(order.getTimelength());
        // Holders are reused for other rows. Without this cancel, the old row's timer would keep
        // writing its countdown into this row's text.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        holder.timeCountDown.setText("");

        String headurl = order.getJiedanren().getImg();
        // Rounds the avatar with a radius of 48dp, converted to pixels for the current display
        // density.
        holder.headimgId.setRounded(DisplayUtil.dip2px(holder.headimgId.getContext(), 48.0F));
        // With no image url the avatar is hidden; rows with a url make it visible again.
        if(!TextUtils.isEmpty(headurl)){
            holder.headimgId.setVisibility(View.VISIBLE);
            // The image url is built by adding the stored file name to a fixed base path.
            holder.headimgId.setImageUrl("http://images.example/files/"+order.getJiedanren().getImg(),AgileVolley.getImageLoader());
        }else{
            holder.headimgId.setVisibility(View.GONE);
        }

        //根据标志区别当前列表类型
        if(fromType == 1)
        {
            holder.ReceiverInfoLl.setVisibility(View.VISIBLE);
            holder.timeCountDown.setText("");

            // A haspay of 0 means the order is not yet paid. Any other value is treated as paid.
            if(order.getHaspay()==0)
            {
                //抢单成功，对方未付款，超时比较
                holder.orderPayBt.setVisibility(View.VISIBLE);
                holder.getPayBt.setVisibility(View.GONE);
                holder.orderPayBt.setText("你已抢单,等待对方付款");
                if(!TextUtils.isEmpty(order.getCountdown())) {
                    holder.timeCountDown.setVisibility(View.VISIBLE);

                    try {
                        // The countdown value is a start time in epoch seconds, and divTime is how
                        // many seconds have passed since then. Example: start 1000 and now 1300
                        // give divTime 300.
                        long mTime = Long.parseLong(order.getCountdown());
                        long nowTime = System.currentTimeMillis() / 1000;

                        //差额
                        long divTime = nowTime - mTime;

                        //如果大于20分钟
                        if (divTime > 20 * 60) {
                            holder.timeCountDown.setText("已经超时");
                        } else {
                            //倒计时 1200秒=20分钟
                            long downTime = (1200 - divTime) * 1000;
                            // The timer is kept on the holder so it is cancelled when the holder
                            // is rebound.
                            CountDownTimer countDownTimer = new CountDownTimer(downTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division drops the fraction, so 899500 ms left is
                                    // shown as 899s.
                                    String testTime = "(剩余" + millisUntilFinished / 1000 + "s)";
                                    holder.timeCountDown.setText(testTime);
                                }

                                @Override
                                public void onFinish() {
                                    holder.timeCountDown.setText("已经超时");
                                    cancel();
                                }
                            };
                            countDownTimer.start();
                            holder.countDownTimer = countDownTimer;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Hidden here; made visible again when a row with a countdown is bound.
                    holder.timeCountDown.setVisibility(View.GONE);
                }


            }
            else
            {
                //对方已付款，任务进行中
                holder.orderPayBt.setVisibility(View.GONE);
                holder.getPayBt.setVisibility(View.VISIBLE);
                holder.getPayBt.setText("对方已付款,任务进行中");
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return datas.size();
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter. countDownTimer belongs
     * to the holder and lives as long as that recycled row does.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.orderIdTv)  TextView orderIdTv;//订单号
        @InjectView(R.id.ordeMoneyTv)  TextView ordeMoneyTv;//订单金钱数

        @InjectView(R.id.orderInfoLl)  LinearLayout orderInfoLl;//下单的人信息
        @InjectView(R.id.line1)  TextView line1;
        @InjectView(R.id.receiverNameTv)  TextView receiverNameTv;
        @InjectView(R.id.headimgId)
        NetworkImageView headimgId;
        @InjectView(R.id.nameid)
        TextView nameid;
        @InjectView(R.id.sexId)
        ImageView sexId;//性别
        @InjectView(R.id.vipid)
        ImageView vipid;//VIP
        @InjectView(R.id.fuwuId)
        ImageView fuwuId;

        @InjectView(R.id.iwf_hasbeiqiangdan)
        LinearLayout iwfHasbeiqiangdan;
        @InjectView(R.id.iwf_dengdaihuob)
        TextView iwfDengdaihuob;

        @InjectView(R.id.ReceiverInfoLl)  LinearLayout ReceiverInfoLl;
        @InjectView(R.id.line2)    TextView line2;
        @InjectView(R.id.taskInfoTv)    TextView taskInfoTv;
        @InjectView(R.id.sendOrderTimeTv)    TextView sendOrderTimeTv;


        @InjectView(R.id.cancelTaskBt)   Button cancelTaskBt;
        @InjectView(R.id.hasUseTimeTv)   TextView hasUseTimeTv;
        @InjectView(R.id.orderPayBt)   Button orderPayBt;
        @InjectView(R.id.getPayBt)   Button getPayBt;
        @InjectView(R.id.btn_layout)   LinearLayout btnLayout;

        @InjectView(R.id.timeCountDown)   TextView timeCountDown;
        CountDownTimer countDownTimer;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @InjectView field, including orderStatusRl declared below. It fails if
            // the inflated layout is missing one of those ids.
            ButterKnife.inject(this, itemView);
        }

        @InjectView(R.id.orderStatusRl)   RelativeLayout orderStatusRl;
    }



}
