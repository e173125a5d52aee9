/*
 * Shows a screen whose title bar's left button closes it and whose body is a LostOrderFragment
 * placed in fl_lost_order.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.fragment.LostOrderFragment;

/**
 * 失物协查
 */
public class LostOrderActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_order);
        ButterKnife.inject(this);


        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs on every onCreate, so a recreated activity puts in a new fragment.
        // commitAllowingStateLoss lets the commit go through even after state was saved, but the
        // change can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_lost_order, new LostOrderFragment())
                .commitAllowingStateLoss();
    }



}
