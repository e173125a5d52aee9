/*
 * Shows the activity_myredwarp layout on top of the BaseOrderActivity setup that runs through
 * super.onCreate, and makes the title bar's left button close the screen.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;

public class MyRedWarpActivity extends BaseOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myredwarp);
        initView();
    }

    /**
     * The title bar is found only after setContentView, so it comes from this screen's layout.
     */
    private void initView() {
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
