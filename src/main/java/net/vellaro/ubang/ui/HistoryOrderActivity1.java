/*
 * Shows sent-order history on a single screen. onCreate inflates the layout and wires the title
 * bar's left button to finish the activity. It then places a new HistorySendOrderFragment into
 * fl_historycontent.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.fragment.HistorySendOrderFragment;

/**
 * 历史订单activity
 */
public class HistoryOrderActivity1 extends IdoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyorderlist);
        initData();
        HistorySendOrderFragment hsof = new HistorySendOrderFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fmtc = fm.beginTransaction();
        // replace first removes any fragment already in the container, such as one restored after
        // re-creation, so only the new one is shown.
        fmtc.replace(R.id.fl_historycontent, hsof);
        fmtc.commit();
    }

    private void initData() {
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
