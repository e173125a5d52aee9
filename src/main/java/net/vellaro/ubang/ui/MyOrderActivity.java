package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.fragment.DoingSendOrderFragment;
import net.vellaro.ubang.ui.fragment.SendOrderFragmentNoNet;
import net.vellaro.ubang.update.utils.NetWorkUtils;

/**
 * 我的订单
 */
public class MyOrderActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by hand, so initClick must run after the layout is set or
        // findViewById returns null.
        setContentView(R.layout.activity_myorderdetail);
        initClick();
        initData();
    }

    private void initClick() {
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow opens BaseOrderActivity1 instead of finishing this screen.
                startActivity(new Intent(getApplicationContext(),BaseOrderActivity1.class));
            }
        });
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                        HistoryOrderActivity1.class));
            }
        });
    }

    public void initData() {
        // A net type of 0 (no network) shows the no-network fragment and a toast; any connection
        // shows the live order fragment.
        int netType = NetWorkUtils.getNetType();

        if (netType == 0) {

            showToast("请检查您的网络设置");
            SendOrderFragmentNoNet sofnt = new SendOrderFragmentNoNet();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace keeps a single fragment in fl_content; calling initData again swaps it
            // rather than stacking a second one.
            ft.replace(R.id.fl_content, sofnt);
            ft.commit();
        } else {
            DoingSendOrderFragment sendfragent = new DoingSendOrderFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fmtc = fm.beginTransaction();
            fmtc.replace(R.id.fl_content, sendfragent);

            fmtc.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling already finishes the activity, so this finish is a second call
        // on the same activity.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
