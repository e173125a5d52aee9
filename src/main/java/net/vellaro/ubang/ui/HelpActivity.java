/*
 * Shows the help layout under a titled bar whose left button closes the screen.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

/**
 * Static help page: how to publish an errand and how to take one. The text is in the layout;
 * nothing is loaded.
 */
public class HelpActivity extends IdoBaseActivity {

    private BGATitlebar titlebar;

    /**
     * Takes any Context and starts the screen with an intent that carries no extras; onCreate
     * reads none, so the screen has no inputs.
     */
    public static void startHelpActivity(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        titlebar.setTitleText("帮助");
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
