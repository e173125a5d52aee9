/*
 * Shows the activity_remen layout under a title bar whose left button closes the screen.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

public class ReMenActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remen);
        initView();
    }
    
    protected void initView() {
        // Looked up only after setContentView, because findViewById searches the layout that was
        // just set.
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       
    }
}
