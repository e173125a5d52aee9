/*
 * Shows a list of orders as RecyclerView rows, in one of two modes chosen once by the
 * constructor's fromType. onCreateViewHolder inflates item_sendorder, and the ViewHolder
 * constructor has ButterKnife fill its view fields. onBindViewHolder reads the Order at the
 * position and its Member, fills the fields both modes share, then branches on fromType. In mode 1
 * the status and payment state decide which parts are visible; for a grabbed but unpaid order, a
 * per-holder CountDownTimer counts down a 20-minute payment window. Mode 2 shows the grab time and
 * a final-state text.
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

public class SendOrderListAdapter extends RecyclerView.Adapter<SendOrderListAdapter.ViewHolder> {


    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set.
     */
    private List<Order> datas = new ArrayList<>();

    public List<Order> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the current list stays. Otherwise the caller's list object
     * itself is kept, so later changes to it reach binding and getItemCount.
     */
    public void setDatas(List<Order> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }


    /**
     * Set once. 1 selects the status and payment layout, 2 the grab-time and final-state layout,
     * and any other value binds only the shared fields.
     */
    private int fromType;


    public SendOrderListAdapter(int fromtype) {
        this.fromType = fromtype;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sendorder, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Order order = datas.get(position);
        Member member = order.getJiedanren();

        // Runs first because a recycled holder may still carry the timer started for its previous
        // order. Only after that timer is cancelled and cleared can the code below decide whether
        // to start a new one.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        holder.orderIdTv.setText(order.getOrdernumber());
        holder.ordeMoneyTv.setText(order.getMoney());

        holder.taskInfoTv.setText(order.getContent());
        holder.taskDaysTv.setText(order.getTimelength());

        //下单时间
        holder.sendOrderTimeTv.setText(order.getPublishtime());


        //性别
        String sexStr = order.getSex();
        // An empty or null sex hides the icon. "1" and "2" pick different drawables, and any other
        // non-empty value leaves whatever image the view already showed.
        if (TextUtils.isEmpty(sexStr)) {
            holder.sexId.setVisibility(View.GONE);
        } else {
            if ("1".equals(sexStr)) {
                holder.sexId.setImageResource(R.drawable.nan);
            }
            if ("2".equals(sexStr)) {
                holder.sexId.setImageResource(R.drawable.nv);
            }
        }


        // vipid is hidden when range is empty or equals "1"; any other value leaves its visibility
        // as it was.
        if (TextUtils.isEmpty(order.getRange())) {
            holder.vipid.setVisibility(View.GONE);
        } else {
            String str = order.getRange();
            if ("1".equals(str)) {
                holder.vipid.setVisibility(View.GONE);
            }

        }

        // The 48 dp corner radius is converted to pixels for the current screen density before the
        // avatar is loaded through the shared Volley image loader.
        holder.headimgId.setRounded(DisplayUtil.dip2px(holder.headimgId.getContext(), 48));
        holder.headimgId.setImageUrl(member.getAvatarUrl(), AgileVolley.getImageLoader());

        if (fromType == 1) {

            // Status 1 is the waiting-for-a-grabber state and 3 the grabbed state. Any other
            // status falls to default and changes nothing beyond the shared fields.
            switch (order.getStatus()) {
                case 1:
                    //等待抢单
                    holder.orderPayBt.setText("等待活宝儿抢单");
                    holder.ReceiverInfoLl.setVisibility(View.GONE);
                    holder.iwfHasbeiqiangdan.setVisibility(View.GONE);
                    holder.cancelTaskBt.setVisibility(View.VISIBLE);
                    holder.cuikuanBt.setVisibility(View.GONE);
                    holder.timeCountDown.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.ReceiverInfoLl.setVisibility(View.VISIBLE);
                    holder.iwfHasbeiqiangdan.setVisibility(View.VISIBLE);

                    holder.nameid.setText(member.getNikename());
                    holder.hasUseTimeTv.setText(order.getDjs());
                    holder.cancelTaskBt.setVisibility(View.GONE);

                    // haspay 0 means unpaid and 1 means paid; other values get only the views set
                    // above.
                    if (order.getHaspay() == 0) {
                        //还未付款
                        holder.cuikuanBt.setVisibility(View.GONE);
                        holder.orderPayBt.setText("订单已被抢,请你付款");        //去付款
                        //判断时间
                        if (!TextUtils.isEmpty(order.getCountdown())) {

                            try {

                                // countdown is read as a Unix time in seconds, to match nowTime. A
                                // non-numeric value jumps to the catch and leaves timeCountDown
                                // unchanged.
                                long mTime = Long.parseLong(order.getCountdown());
                                long nowTime = System.currentTimeMillis() / 1000;
                                long divTime = nowTime - mTime;
                                // The payment window is 20 × 60 = 1200 seconds. Example: a
                                // countdown 300 s in the past gives divTime 300, so downTime is
                                // (1200 − 300) × 1000 = 900000 ms and the display starts near 900
                                // s. A countdown in the future makes divTime negative and the
                                // window longer than 20 minutes.
                                if (divTime > 20 * 60) {
                                    //超时
                                    holder.timeCountDown.setText("已经超时");
                                } else {
                                    long downTime = (20 * 60 - divTime) * 1000;
                                    long interval = 1 * 1000;

                                    // The timer is kept on the holder and cancelled when the
                                    // holder is rebound, so a recycled row only shows its own
                                    // order's countdown.
                                    holder.countDownTimer = new CountDownTimer(downTime, interval) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Integer division truncates, so 899500 ms remaining
                                            // shows as 899 s.
                                            String testTime = "(剩余" + (millisUntilFinished) / 1000 + "s)";
                                            holder.timeCountDown.setText(testTime);
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Replaces the last tick's text once the window has
                                            // run out.
                                            holder.timeCountDown.setText("已经超时");
                                            cancel();
                                        }
                                    }.start();


                                }

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            holder.timeCountDown.setVisibility(View.GONE);
                        }

                    } else if (order.getHaspay() == 1) {
                        //已付款
                        holder.orderPayBt.setText("已付款,等待您任务验收");
                    }

                    break;
                default:
                    break;
            }
        } else if (fromType == 2) {

            // Mode 2 always shows the grab-time row, whatever the order's state.
            holder.qdTimeLl.setVisibility(View.VISIBLE);
            holder.qdTimeTv.setText(order.getQiangdantime());


            // A dispute cancellation wins over every status check below. Otherwise the order reads
            // as timed out when grabbed but unpaid, as never grabbed when status is 1 or 2 with
            // tomemberid 0, and as finished in every remaining case.
            if (order.getAfterpaycancel() == 1) {
                //纠纷取消
                holder.orderPayBt.setText("订单因纠纷，已取消");
            } else {
                if (order.getStatus() == 3 && order.getHaspay() == 0) {
                    //已经超时了
                    holder.orderPayBt.setText("超时未付款，已取消");
                } else if ((order.getStatus() == 1 || order.getStatus() == 2) && order.getTomemberid() == 0) {
                    //无人接单已取消
                    holder.orderPayBt.setText("无人抢单，已取消");
                } else {
                    if (order.getStatus() == 3) {

                        //已结束
                        holder.orderPayBt.setText("订单已结束");
                    } else {
                        holder.orderPayBt.setText("订单已结束");
                    }
                }
            }

        }


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Static, so holders keep no reference to the adapter. Its package-private view fields are
     * filled by the ViewInjector during construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.orderIdTv)
        TextView orderIdTv;
        @InjectView(R.id.ordeMoneyTv)
        TextView ordeMoneyTv;
        @InjectView(R.id.orderInfoLl)
        LinearLayout orderInfoLl;
        @InjectView(R.id.line1)
        TextView line1;
        @InjectView(R.id.receiverNameTv)
        TextView receiverNameTv;
        @InjectView(R.id.headimgId)
        NetworkImageView headimgId;
        @InjectView(R.id.nameid)
        TextView nameid;
        @InjectView(R.id.sexId)
        ImageView sexId;
        @InjectView(R.id.vipid)
        ImageView vipid;
        @InjectView(R.id.fuwuId)
        ImageView fuwuId;
        @InjectView(R.id.iwf_hasbeiqiangdan)
        LinearLayout iwfHasbeiqiangdan;
        @InjectView(R.id.iwf_dengdaihuob)
        TextView iwfDengdaihuob;
        @InjectView(R.id.ReceiverInfoLl)
        LinearLayout ReceiverInfoLl;
        @InjectView(R.id.line2)
        TextView line2;
        @InjectView(R.id.taskInfoTv)
        TextView taskInfoTv;
        @InjectView(R.id.taskDaysTv)
        TextView taskDaysTv;
        @InjectView(R.id.arrowIv)
        ImageView arrowIv;
        @InjectView(R.id.sendOrderTimeTv)
        TextView sendOrderTimeTv;
        @InjectView(R.id.cancelTaskBt)
        Button cancelTaskBt;
        @InjectView(R.id.hasUseTimeTv)
        TextView hasUseTimeTv;
        @InjectView(R.id.deid)
        LinearLayout deid;
        @InjectView(R.id.orderPayBt)
        Button orderPayBt;
        @InjectView(R.id.cuikuanBt)
        Button cuikuanBt;
        @InjectView(R.id.btn_layout)
        LinearLayout btnLayout;
        @InjectView(R.id.timeCountDown)
        TextView timeCountDown;
        @InjectView(R.id.orderStatusRl)
        RelativeLayout orderStatusRl;
        @InjectView(R.id.qdTimeTv)
        TextView qdTimeTv;
        @InjectView(R.id.qdTimeLl)
        LinearLayout qdTimeLl;

        /**
         * Holds the timer started for the order currently bound, or null. onBindViewHolder cancels
         * it before rebinding.
         */
        CountDownTimer countDownTimer;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind reads the view fields; a layout lacking one of the ids
            // fails here.
            ButterKnife.inject(this, itemView);

        }


    }


}
