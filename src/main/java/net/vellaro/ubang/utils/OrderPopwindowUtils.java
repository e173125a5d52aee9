/*
 * Shows an order's details in a full-screen popup placed at the bottom with an entry animation.
 * showPopwindow builds a new instance, whose constructor inflates the layout, binds the avatar,
 * nickname, money, duration, address, content and images, and wires two buttons. It then shows the
 * static popup. Most state is static, so each call replaces the previous popup, view and adapter.
 * The callback set through setCallBack is shared by every popup and must be set before the accept
 * button is pressed.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.android.log.Log;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.Order;
import net.vellaro.ubang.config.IcOrderBack;
import net.vellaro.ubang.ui.adapter.OrderImaeGridViewAdapter;

public class OrderPopwindowUtils {
    /**
     * These static fields are overwritten by each three-argument construction and read by
     * showPopwindow and the click handlers.
     */
    private static PopupWindow pop = null;
    private static Context mcontext = null;
    private  static  LinearLayout ll_popup;
    private static OrderPopwindowUtils mobj=null;
    private static IcOrderBack call_back=null;
    //xml中的布局及数据变量
    private LinearLayout parent;
    NetworkImageView userHeadIv;
    TextView tvNick,edMoney,userTime,allAddress,allContent;
    GridView mgridview;
    private  static  OrderImaeGridViewAdapter adaptr;

    TextView redSend,closeWindow;

    private Order orderId = null;
    private static View view;
    public OrderPopwindowUtils() {

    }

    /**
     * Only stores the context and builds no popup, so showPopwindow is the entry point that
     * actually shows anything.
     */
    public OrderPopwindowUtils(Context pcontext) {
        mcontext=pcontext;
    }

    public OrderPopwindowUtils(Context pcontext, View obj,Order pOrderID) {
        mcontext=pcontext;
        pop = new PopupWindow(pcontext);
        this.orderId = pOrderID;
        view = LayoutInflater.from(mcontext).inflate(R.layout.new_receiver_order_detail_layout, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.activity_translate_in));

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        pop.setContentView(view);
        parent = (LinearLayout) view.findViewById(R.id.parent);

        //绑定 xml中的布局及数据变量
        userHeadIv = (NetworkImageView) view.findViewById(R.id.userHeadIv);
        tvNick = (TextView) view.findViewById(R.id.tvNick);
        edMoney = (TextView) view.findViewById(R.id.edMoney);
        userTime = (TextView) view.findViewById(R.id.receiver_order_time);
        allAddress = (TextView) view.findViewById(R.id.taskAddressTv);
        allContent = (TextView) view.findViewById(R.id.xsMoneyTv);
        mgridview = (GridView) view.findViewById(R.id.receiver_order_imgs);
        redSend = (TextView) view.findViewById(R.id.order_receiver_button);
        closeWindow = (TextView) view.findViewById(R.id.close_windows);


        userHeadIv.setDefaultImageResId(R.drawable.ic_avatar_default);
        userHeadIv.setRounded(DisplayUtil.dip2px(userHeadIv.getContext(), 48));
        // With a null order the fields keep their layout defaults. For a non-null order,
        // getMember() must also be non-null.
        if(orderId != null) {
            userHeadIv.setImageUrl(orderId.getMember().getAvatarUrl(), AgileVolley.getImageLoader());
            tvNick.setText(orderId.getMember().getNikename());
            edMoney.setText(orderId.getMoney());
            userTime.setText(orderId.getTimelength());
            // The address line is the service address, a space, then the distance followed by
            // "km".
            allAddress.setText(orderId.getServiceaddress()+" "+orderId.getDistance()+"km");
            allContent.setText(orderId.getContent());
        }
        // This listener is replaced by the next call, since a view holds only one click listener.
        redSend.setOnClickListener(mReceiverOrder);
        redSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the order to the shared callback before dismissing. Because call_back is
                // static, a callback that was never set makes this throw.
                call_back.ReceiverOrder(orderId);
                pop.dismiss();
                ll_popup.clearAnimation();
            }

        });

        closeWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }

        });

        Log.e("orderId.getImageUrls():",""+(orderId != null ? orderId.getImageUrls() : null));
        // The grid is made visible only when the order has a non-empty image value. Otherwise it
        // keeps its layout visibility and no adapter is set.
        if(orderId != null && orderId.getImageUrls()!= null && orderId.getImageUrls().toString().length() != 0 && !orderId.getImageUrls().equals("")) {
            adaptr = new OrderImaeGridViewAdapter(orderId.getImageUrls(), mcontext);
            mgridview.setAdapter(adaptr);
            mgridview.setVisibility(View.VISIBLE);
        }
    }
    View.OnClickListener mReceiverOrder = new View.OnClickListener() {


        @Override
        public void onClick(View view) {

        }
    };


    public static void setCallBack(IcOrderBack  pback) {

        call_back  = pback;
    }


    /**
     * The view argument only supplies the window for showAtLocation. The popup is always full-size
     * at the bottom with zero offset.
     */
    public static  void showPopwindow(Context pcontext ,View view,Order orderid) {

      new OrderPopwindowUtils(pcontext,view, orderid);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }
}
