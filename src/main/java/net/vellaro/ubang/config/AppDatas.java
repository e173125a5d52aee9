/*
 * Builds the fixed tab lists for the two home modes: getSendDatas for the sender side and
 * getReceiveDatas for the receiver side. Each returns three TabBeans in list order with indexes
 * TAB_INDEX_0 to TAB_INDEX_2. The middle "my orders" tab carries a Bundle that nests two child
 * tabs under KEY_TABS and turns on the new-message indicator. The comment tab reuses one fragment
 * and differs only by its "type" value. A tab is marked selected when its title string equals the
 * caller's defaultTabName.
 */
package net.vellaro.ubang.config;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.BaseViewPagerFragment;
import net.vellaro.ubang.bean.TabBean;
import net.vellaro.ubang.ui.fragment.DoingReceiveOrderFragment;
import net.vellaro.ubang.ui.fragment.DoingSendOrderFragment;
import net.vellaro.ubang.ui.fragment.HistoryReceiveOrderFragment;
import net.vellaro.ubang.ui.fragment.HistorySendOrderFragment;
import net.vellaro.ubang.ui.fragment.MyCommentRecordFragment;
import net.vellaro.ubang.ui.fragment.MyOrderFragment;
import net.vellaro.ubang.ui.fragment.NearbyOrderFragment;
import net.vellaro.ubang.ui.fragment.SendOrderFragment;

/**
 * 静态tab数据辅助类
 */
public class AppDatas {

    /**
     * Bundle key for the nested child tab list; the code that reads the bundle must use the same
     * key.
     */
    public static final String KEY_TABS = "tabs";
    /**
     * Step between tab indexes; every TAB_INDEX_n is derived from it, so changing it shifts them
     * all.
     */
    public static final int TAB_INDEX_INCREMENTAL = 1;


    public static boolean RECYCLER_TAB_ENABLE = false;


    /**
     * Chained from TAB_INDEX_0: with a step of 1, TAB_INDEX_0 to TAB_INDEX_5 are 0, 1, 2, 3, 4, 5;
     * with a step of 2 they would be 0, 2, 4, 6, 8, 10.
     */
    public final static int TAB_INDEX_0 = 0;
    public final static int TAB_INDEX_1 = TAB_INDEX_0 + TAB_INDEX_INCREMENTAL;
    public final static int TAB_INDEX_2 = TAB_INDEX_1 + TAB_INDEX_INCREMENTAL;

    public final static int TAB_INDEX_3 = TAB_INDEX_2 + TAB_INDEX_INCREMENTAL;
    public final static int TAB_INDEX_4 = TAB_INDEX_3 + TAB_INDEX_INCREMENTAL;
    public final static int TAB_INDEX_5 = TAB_INDEX_4 + TAB_INDEX_INCREMENTAL;

    /**
     * Titles double as selection keys: defaultTabName is matched against them with equals, so a
     * caller must pass one of these exact strings to preselect a tab.
     */
    public static final String TAB_SEND_ORDER = "立即派单";
    public static final String TAB_RECEIVE_ORDER = "立即抢单";
    public static final String TAB_MY_ORDER = "我的订单";
    public static final String TAB_MY_COMMENTRECORD = "我的评价";


    /**
     * Builds the sender's tabs in the order send order, my orders, my comments. A null or empty
     * name becomes "" and matches no title, so no tab is marked selected; an unknown name has the
     * same effect.
     */
    public static ArrayList<TabBean> getSendDatas(String defaultTabName) {
        if (TextUtils.isEmpty(defaultTabName)){
            defaultTabName = "";
        }

        ArrayList<TabBean> tabBeans = new ArrayList<>();
        //0. Sent order
        Bundle bundle = null;
        TabBean tabBean = new TabBean(TAB_INDEX_0, TAB_SEND_ORDER.equals(defaultTabName), TAB_SEND_ORDER, R.drawable.ic_tab_send_order, SendOrderFragment.class, bundle);
        tabBeans.add(tabBean);

        //1. My order
        ArrayList<TabBean> childTabBeans = new ArrayList<>();
        // The child tabs use the short TabBean constructor with positions 0 and 1 (pending, then
        // history, sender variants). They travel as a parcelable list inside this tab's Bundle.
        Bundle bundle1 = new Bundle();
        childTabBeans.add(new TabBean(0,"待处理订单",DoingSendOrderFragment.class, null));
        childTabBeans.add(new TabBean(1,"历史订单",HistorySendOrderFragment.class, null));
        bundle1.putParcelableArrayList(AppDatas.KEY_TABS, childTabBeans);
        // Turns on the new-message indicator flag for the "my orders" pager.
        bundle1.putBoolean(BaseViewPagerFragment.NEW_MESSAGE_INDICATOR_ENABLE, true);
        TabBean tabBean1 = new TabBean(TAB_INDEX_1, TAB_MY_ORDER.equals(defaultTabName), TAB_MY_ORDER, R.drawable.icon_order, MyOrderFragment.class, bundle1);
        tabBeans.add(tabBean1);

        //2. My comments
        Bundle bundle2 = new Bundle();
        // This value is the only difference between the two comment tabs: 2 here, and 1 in
        // getReceiveDatas.
        bundle2.putInt("type",2);

        // This tab uses TAB_INDEX_2, so its index matches its position in the list.
        TabBean tabBean2 = new TabBean(TAB_INDEX_2,TAB_MY_COMMENTRECORD.equals(defaultTabName),TAB_MY_COMMENTRECORD,R.drawable.icon_comment,
                MyCommentRecordFragment.class,bundle2);
        tabBeans.add(tabBean2);
        // Always three tabs, whatever defaultTabName is.
        return tabBeans;
    }



    /**
     * Builds the receiver's tabs: grab orders nearby, my orders, then my comments, with no send
     * tab. Empty names select nothing, as in getSendDatas.
     */
    public static ArrayList<TabBean> getReceiveDatas(String defaultTabName) {
        if (TextUtils.isEmpty(defaultTabName)){
            defaultTabName = "";
        }
        // The first tab, at TAB_INDEX_0, opens NearbyOrderFragment with no arguments, replacing
        // the sender's send-order tab.
        ArrayList<TabBean> tabBeans = new ArrayList<>();

        //Receive order
        tabBeans.add(new TabBean(TAB_INDEX_0, TAB_RECEIVE_ORDER.equals(defaultTabName), TAB_RECEIVE_ORDER, R.drawable.ic_tab_receive_order, NearbyOrderFragment.class, null));

        //My order
        ArrayList<TabBean> childTabBeans = new ArrayList<>();
        // Same nested structure as the sender side, but the two child tabs use the receive-side
        // pending and history fragments.
        Bundle bundle = new Bundle();
        childTabBeans.add(new TabBean(0,"待处理订单",DoingReceiveOrderFragment.class, null));
        childTabBeans.add(new TabBean(1,"历史订单",HistoryReceiveOrderFragment.class, null));
        bundle.putParcelableArrayList(AppDatas.KEY_TABS, childTabBeans);
        bundle.putBoolean(BaseViewPagerFragment.NEW_MESSAGE_INDICATOR_ENABLE, true);
        // My orders carries TAB_INDEX_1 and my comments TAB_INDEX_2, so the indexes follow
        // list order.
        TabBean tabBean = new TabBean(TAB_INDEX_1, TAB_MY_ORDER.equals(defaultTabName), TAB_MY_ORDER, R.drawable.icon_order, MyOrderFragment.class, bundle);
        tabBeans.add(tabBean);

        //My comments
        Bundle bundle1 = new Bundle();
        // Comment tab "type" 1 for the receiver; the sender side passes 2.
        bundle1.putInt("type",1);
        TabBean tabBean1 = new TabBean(TAB_INDEX_2,TAB_MY_COMMENTRECORD.equals(defaultTabName),TAB_MY_COMMENTRECORD,R.drawable.icon_comment,
                MyCommentRecordFragment.class,bundle1);
        tabBeans.add(tabBean1);
        return tabBeans;
    }
}
