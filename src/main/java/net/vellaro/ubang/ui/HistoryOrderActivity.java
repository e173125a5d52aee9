/*
 * Shows order history in two tabs, sent and received, each a fragment switched inside
 * orderContentFl by a RadioGroup. onCreate injects the views and registers a receiver for the
 * order-operation broadcast. init then sets the title, reuses fragments found by tag or creates
 * new ones, and shows the sent tab. The receiver asks each added fragment to refresh its data.
 */
package net.vellaro.ubang.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.fragment.HistoryReceiveOrderFragment;
import net.vellaro.ubang.ui.fragment.HistorySendOrderFragment;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends IdoBaseActivity implements RadioGroup.OnCheckedChangeListener {


    @InjectView(R.id.mainRG)
    RadioGroup mainRG;
    /**
     * Registered in onCreate and unregistered in onDestroy; it is kept in a field so that the same
     * instance can be unregistered.
     */
    RefreshReceiver mRefreshRecevier;


    private HistorySendOrderFragment sendOrderFragment;
    private HistoryReceiveOrderFragment receiveOrderFragment;

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        mRefreshRecevier = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("ido_action_opearate_order");
        // While the activity exists, every broadcast with this action refreshes whichever history
        // fragments are added.
        registerReceiver(mRefreshRecevier, intentFilter);

        init();
    }

    private void init() {
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getTitleCtv().setText("历史订单");
        mainRG.setOnCheckedChangeListener(this);
        // Looking up by class-name tag finds fragments that the FragmentManager restored after the
        // activity was re-created, since changeFragment adds them under that same tag; this avoids
        // adding a duplicate.
        sendOrderFragment = (HistorySendOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(HistorySendOrderFragment.class.getName());
        if (sendOrderFragment == null) {
            sendOrderFragment = new HistorySendOrderFragment();
        }
        receiveOrderFragment = (HistoryReceiveOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(HistoryReceiveOrderFragment.class.getName());
        if (receiveOrderFragment == null) {
            receiveOrderFragment = new HistoryReceiveOrderFragment();
        }
        // Shows the sent tab directly, without going through onCheckedChanged.
        changeFragment(R.id.sendOrderRb);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mRefreshRecevier);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        changeFragment(i);
    }

    /**
     * id is a radio button id. Any other id builds a transaction that is never committed.
     */
    private void changeFragment(int id) {
        FragmentTransaction reFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.sendOrderRb: {
                if (sendOrderFragment == null) {
                    sendOrderFragment = new HistorySendOrderFragment();
                }
                // isAdded prevents adding the same fragment twice, which the FragmentManager
                // rejects with an exception.
                if (!sendOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl, sendOrderFragment,
                            HistorySendOrderFragment.class.getName());
                }
                // Hiding instead of removing keeps the other tab's fragment and its state alive,
                // so switching back is quick.
                if (receiveOrderFragment != null && receiveOrderFragment.isAdded()) {
                    reFragmentTransaction.hide(receiveOrderFragment);
                }
                reFragmentTransaction.show(sendOrderFragment);
                reFragmentTransaction.commit();
                break;
            }
            case R.id.receiveOrderRb: {
                if (receiveOrderFragment == null) {
                    receiveOrderFragment = new HistoryReceiveOrderFragment();
                }
                if (!receiveOrderFragment.isAdded()) {
                    reFragmentTransaction.add(R.id.orderContentFl, receiveOrderFragment,
                            HistoryReceiveOrderFragment.class.getName());
                }
                if (sendOrderFragment != null && sendOrderFragment.isAdded()) {
                    reFragmentTransaction.hide(sendOrderFragment);
                }
                reFragmentTransaction.show(receiveOrderFragment);
                reFragmentTransaction.commit();
                break;


            }
        }
    }


    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A fragment that has not been added yet, such as the received tab before it is first
            // selected, is skipped.
            if (sendOrderFragment.isAdded()) {
                sendOrderFragment.refreshData();
            }
            if (receiveOrderFragment.isAdded()) {
                receiveOrderFragment.refreshData();
            }
        }
    }
}
