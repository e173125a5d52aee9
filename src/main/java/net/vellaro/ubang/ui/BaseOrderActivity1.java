/*
 * Hosts the two home fragments in one container and the menu fragment in a separate panel.
 * onCreate sets up the title bar handlers, adds the menu once, shows the home named by the intent
 * and starts the version check. showType keeps type, the fragments and the title texts in step: it
 * adds each home on first use and afterwards only hides and shows it.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import net.vellaro.ubang.R;
import net.vellaro.ubang.ui.fragment.MenuFragment;
import net.vellaro.ubang.ui.fragment.NewMyOrderFragment;
import net.vellaro.ubang.ui.fragment.SendOrderFragment1;

/**
 * Main screen: the publisher's map home (SendOrderFragment1) or the taker's home
 * (NewMyOrderFragment), picked by the int extra "type" (BaseOrderActivity.TYPE_SEND, the default,
 * or TYPE_RECEIVE) and switched by the title bar's right text. The title bar's left text shows and
 * hides the side menu (MenuFragment), a panel over the home. Like BaseOrderActivity, it checks for
 * a newer version when it is created.
 */
public class BaseOrderActivity1 extends BaseMainActivity {
    /**
     * showType finds the homes again by these tags, including after the fragment manager restores
     * them on recreation.
     */
    private static final String TAG_SEND = "send";
    private static final String TAG_RECEIVE = "receive";
    private static final String TAG_MENU = "menu";

    private View mMenuPanel;
    /**
     * After showType this is always TYPE_SEND or TYPE_RECEIVE; the right title text flips it.
     */
    private int type;

    @Override
    protected int getRootViewRes() {
        return R.layout.activity_main_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuPanel = findViewById(R.id.fl_main_menu);

        titlebar.getLeftCtv().setText("菜单");
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only toggles visibility; the menu fragment stays added and keeps its state.
                mMenuPanel.setVisibility(mMenuPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the taker's home (TYPE_RECEIVE) a tap shows the publisher's home,
                // and from the publisher's home it shows the taker's.
                showType(type == BaseOrderActivity.TYPE_RECEIVE ? BaseOrderActivity.TYPE_SEND : BaseOrderActivity.TYPE_RECEIVE);
            }
        });

        // On recreation the fragment manager has already restored the menu, so adding it again
        // would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag(TAG_MENU) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_menu, new MenuFragment(), TAG_MENU).commit();
        }
        showType(getIntent().getIntExtra("type", BaseOrderActivity.TYPE_SEND));
        // Runs on every creation, recreation included.
        BaseOrderActivity.checkUpdate(this);
    }

    /**
     * Shows the home of the given type and hides the other one; each is created the first time it
     * is shown and then kept. A new SendOrderFragment1 is made per screen rather than its shared
     * newInstance(), which cannot sit in two screens (the app opens this screen again on top of
     * itself, e.g. from MyOrderActivity).
     */
    private void showType(int newType) {
        // Any value other than TYPE_RECEIVE, an unknown extra included, becomes TYPE_SEND.
        type = newType == BaseOrderActivity.TYPE_RECEIVE ? BaseOrderActivity.TYPE_RECEIVE : BaseOrderActivity.TYPE_SEND;
        FragmentManager fm = getSupportFragmentManager();
        // Looked up by tag each time rather than held in fields, so fragments restored after a
        // recreation are reused.
        Fragment send = fm.findFragmentByTag(TAG_SEND);
        Fragment receive = fm.findFragmentByTag(TAG_RECEIVE);
        FragmentTransaction ft = fm.beginTransaction();
        if (type == BaseOrderActivity.TYPE_RECEIVE) {
            if (send != null) {
                // Hidden, not removed, so its views and loaded data survive the switch.
                ft.hide(send);
            }
            if (receive == null) {
                ft.add(R.id.fl_main_content, new NewMyOrderFragment(), TAG_RECEIVE);
            } else {
                ft.show(receive);
            }
            // The right text always names the other home, the one a tap switches to.
            titlebar.setTitleText("接单");
            titlebar.getRightCtv().setText("发单");
        } else {
            if (receive != null) {
                ft.hide(receive);
            }
            if (send == null) {
                ft.add(R.id.fl_main_content, new SendOrderFragment1(), TAG_SEND);
            } else {
                ft.show(send);
            }
            titlebar.setTitleText("发单");
            titlebar.getRightCtv().setText("接单");
        }
        // Hide, show and add go in one transaction, so they are applied together when it runs.
        ft.commit();
    }
}
