/*
 * Displays the fixed how-to-send-orders layout under a title bar; the left button only finishes
 * the activity, and there is no state, input or result.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

/**
 * Static page explaining how to send an order; the text is in the layout.
 */
public class HowSendActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_send);
        // The layout must contain R.id.title_bar, and the cast expects it to be a BGATitlebar.
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.setTitleText("如何派单");
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
