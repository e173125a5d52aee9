/*
 * Shows one ViewPager page per order. Each page shows the publisher, the money formatted to two
 * decimals, the time, the content and the address. A details popup and a take-order button both
 * send the order's id to ReceiverOrderClick. That method shows a progress HUD and queues a Volley
 * robOrder request for the current account. When a response arrives, it broadcasts the order id
 * and shows a result dialog whose choices are passed to the static UpLoadNearIcBack. That same
 * callback is asked to load more when the last page is built, so setCallBack must be called before
 * paging starts.
 */
package net.vellaro.ubang.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.hwcx.core.widget.ProgressHUD;
import com.litesuits.common.utils.DisplayUtil;

import java.text.DecimalFormat;
import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OrderApi;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.bean.response.BaseResultBean;
import net.vellaro.ubang.config.IcOrderBack;
import net.vellaro.ubang.config.UpLoadNearIcBack;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.utils.DialogTool;
import net.vellaro.ubang.utils.OrderPopwindowUtils;

/**
 * One pager page per order. The view fields point at the page built most recently; a take-order tap
 * points the button field at the tapped button, and the request callbacks keep that button.
 */
public class NewNearOrderAdapter extends PagerAdapter {
    /**
     * This field is static, so one callback is shared by every instance of the adapter and is
     * replaced on each setCallBack call.
     */
    static UpLoadNearIcBack nearIcBack;
    private Context context;
    private List<Order> orders;
    View rootView;
    ProgressHUD progressHUD;
    RequestQueue queue;
    String mOrderId;
    private TextView orderReceiverBtn;
    private NetworkImageView userImg;
    private TextView userNick;
    private TextView orderMoney;
    private TextView orderTime;
    private TextView orderContent;
    private TextView orderAddress;
    private TextView orderDetailInfo;
    private IdoAccount mAccount;


    public NewNearOrderAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
        // All requests go through the shared AgileVolley queue taken once here.
        queue = AgileVolley.getRequestQueue();
    }

    @Override
    public int getCount() {
        // The order list is held by reference, so the page count follows the caller's list.
        return orders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key, so plain identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        rootView = LayoutInflater.from(context).inflate(R.layout.new_receiver_order_layout, null);
        userImg = (NetworkImageView) rootView.findViewById(R.id.userImg);
        userNick = (TextView) rootView.findViewById(R.id.userNick);

        orderMoney = (TextView) rootView.findViewById(R.id.orderMoney);
        orderTime = (TextView) rootView.findViewById(R.id.orderTime);
        orderContent = (TextView) rootView.findViewById(R.id.orderContent);
        orderAddress = (TextView) rootView.findViewById(R.id.orderAddress);
        orderDetailInfo = (TextView) rootView.findViewById(R.id.orderDetailInfo);
        orderReceiverBtn = (TextView) rootView.findViewById(R.id.orderReceiverBtn);

        mOrderId = orders.get(position).getOrderid();
        Member fadanren = orders.get(position).getMember();
        // When an order has no publisher, the nickname and avatar stay as they were inflated.
        if (fadanren != null) {
            userNick.setText(fadanren.getNikename());
            userImg.setDefaultImageResId(R.drawable.ic_avatar_default);
            // The image URL is set only when it is non-empty. Otherwise the avatar shows the
            // default image.
            if (!TextUtils.isEmpty(fadanren.getImg())) {
                userImg.setRounded(DisplayUtil.dip2px(context, 47));
                userImg.setImageUrl(fadanren.getImg(), AgileVolley.getImageLoader());
            }
        }
        // The "0.00" pattern always prints two decimals, so "12.5" becomes "12.50". A null money
        // value or a non-numeric one makes parseDouble throw.
        DecimalFormat df = new DecimalFormat("0.00");
        orderMoney.setText(df.format(Double.parseDouble(orders.get(position).getMoney())));
        Log.e("订单时间：", orders.get(position).getTimelength() + "");
        orderTime.setText(orders.get(position).getTimelength());
        orderContent.setText(orders.get(position).getContent());
        orderAddress.setText(orders.get(position).getServiceaddress());

        orderDetailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to rootView as it is when the tap happens, which is the
                // most recently built page.
                OrderPopwindowUtils.showPopwindow(context,rootView,orders.get(position));
                OrderPopwindowUtils.setCallBack(new IcOrderBack() {
                    @Override
                    public void ReceiverOrder(Order orderid) {
                        // The callback ignores the Order it is given and uses this page's order
                        // id. It does not disable any button.
                        ReceiverOrderClick(orders.get(position).getId());
                    }
                });
            }
        });
        orderReceiverBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is pointed at the tapped button so that ReceiverOrderClick captures
                // this button. The button is disabled to stop repeated taps until a response comes
                // back.
                orderReceiverBtn = (TextView) view;
                orderReceiverBtn.setEnabled(false);
                ReceiverOrderClick(orders.get(position).getId());
            }
        });

        // Reaching the last page asks the listener to load more orders
        if (position == orders.size() - 1) {
            // Loading more needs at least three orders. With 2 orders the last index is 1, so no
            // load is requested. nearIcBack is used without a null check.
            if (position > 1)
                nearIcBack.upLoadData();
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page's root view, so it can be removed from the container
        // directly.
        container.removeView((View)object);
    }

    public void ReceiverOrderClick(final String orderid) {
        // A new HUD is created for each call and stored in the shared field. The response
        // callbacks hide it through that field.
        progressHUD = new ProgressHUD(context);
        progressHUD.setMessage("请稍等");
        progressHUD.show();
        mAccount = UserManager.getInstance().getMyAccount();
        // The button is captured now, so a later tap that reassigns the field does not change
        // which button this request re-enables.
        final TextView receiverBtn = orderReceiverBtn;
        Request<BaseResultBean> request = OrderApi.robOrder(orderid, mAccount.id, new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean response) {
                // The broadcast is sent for every response, whatever its status, before the status
                // is checked.
                sendOperateOrderBroatCast(orderid);
                progressHUD.hide();
                // Status 1 means the order was taken. In both dialogs, options 0 and 1 pass the
                // dialog option index, not the page index, to delOrder.
                if (response.status == 1) {
                    DialogTool.showAlertDialogOptionThree(context, "恭喜！接单成功", "请耐心等待发单人付款", "确定",
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    switch (position) {
                                        case 0:
                                        case 1:
                                            nearIcBack.delOrder(position);
                                            break;
                                    }
                                }
                            });
                } else {
                    DialogTool.showAlertDialogOptionThree(context, "订单已经被抢", "", "知道了",
                            new DialogTool.OnAlertDialogOptionListener() {
                                @Override
                                protected void onClickOption(int position) {
                                    super.onClickOption(position);
                                    switch (position) {
                                        case 0:
                                        case 1:
                                            nearIcBack.delOrder(position);
                                            break;
                                    }
                                }
                            });
                    Toast.makeText(context, response.info, Toast.LENGTH_LONG).show();
                    // Only the failure path re-enables the button. After a successful take it
                    // stays disabled.
                    receiverBtn.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error hides the HUD and re-enables the button, without a dialog or a
                // broadcast.
                progressHUD.hide();
                receiverBtn.setEnabled(true);
            }
        });
        queue.add(request);

    }

    /**
     * Static, so the callback set here applies to all adapters of this class.
     */
    public static void setCallBack(UpLoadNearIcBack callBack) {
        nearIcBack = callBack;
    }

    /**
     * 发送接单的broatCast.
     *
     * @param orderId 订单ID.
     */
    private void sendOperateOrderBroatCast(String orderId) {
        // This is an implicit broadcast, so receivers must register for this action string and
        // read the "orderid" extra.
        Intent receiver = new Intent();
        receiver.putExtra("orderid", orderId);
        receiver.setAction("ido_action_opearate_order");
        context.sendBroadcast(receiver);
    }

}
