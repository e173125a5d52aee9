/*
 * Subclasses supply only a layout. onCreate sets it and then looks up the shared title bar, so
 * subclasses can configure titlebar right after calling super.onCreate. gotoMainActivity starts
 * BaseOrderActivity1 from any Context.
 */
package net.vellaro.ubang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

/**
 * Base of the home screen: sets the subclass's layout and binds its title bar, which must have
 * the id title_bar.
 */
public abstract class BaseMainActivity extends IdoBaseActivity {
    protected BGATitlebar titlebar;

    /**
     * Layout of the screen, set in onCreate before the subclass's own onCreate code runs.
     */
    protected abstract int getRootViewRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewRes());
        titlebar = (BGATitlebar) findViewById(R.id.title_bar);
    }

    /**
     * Opens the home screen, e.g. after logging in.
     */
    public static void gotoMainActivity(Context context) {
        // No task flags are added, so the caller's context should be an activity.
        context.startActivity(new Intent(context, BaseOrderActivity1.class));
    }
}
