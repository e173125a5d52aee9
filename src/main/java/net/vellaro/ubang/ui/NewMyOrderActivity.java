/*
 * Shows one fragment at a time in orderContentFl: ongoing received orders when flag is 0, history
 * when it is 1. The header handlers and onKeyDown change flag and call initView, which resets the
 * header text and replaces the fragment. Going back closes the activity only from flag 0. The
 * FragmentManager is cached in a static field that onDestroy clears.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.ui.fragment.DoingReceiveOrderFragment;
import net.vellaro.ubang.ui.fragment.HistoryReceiveOrderFragment;

/*
通过Tag（标志）显示需要显示的Fragment
 */
public class NewMyOrderActivity extends IdoBaseActivity {
    @InjectView(R.id.user_cancel)
    TextView mTvCancle;
    @InjectView(R.id.user_title)
    TextView mTvTitle;
    @InjectView(R.id.user_makesure)
    TextView mTvHistory;
    /**
     * 0 for ongoing orders, 1 for history; read by initView, mBackClick and onKeyDown.
     */
    private int flag = 0;

    private DoingReceiveOrderFragment mDROrderFragment = null;
    private HistoryReceiveOrderFragment mHistoryOrderFragment = null;
    /**
     * Being static, the cache is shared by every instance of this activity until onDestroy sets it
     * to null.
     */
    private static FragmentManager fm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_order);
        ButterKnife.inject(this);

        initText();
        initView();
    }

    private void initText() {
        mTvHistory.setText("历史订单");
        mTvTitle.setText("我的订单");
    }

    public void initView() {


        // Each switch replaces the container and pushes onto the back stack under the same name.
        // Back presses never pop it, because onKeyDown consumes the Back key.
        if (flag == 0) {
            mTvHistory.setText("历史订单");
            mTvTitle.setText("我的订单");
            initFragmentManager()

                    .beginTransaction()
                    .replace(R.id.orderContentFl, new DoingReceiveOrderFragment())
                    .addToBackStack("NEWMYORDER")
                    .commit();
        } else {
            flag = 1;
            mTvTitle.setText("历史订单");
            mTvHistory.setText("");
            initFragmentManager()

                    .beginTransaction()
                    .replace(R.id.orderContentFl, new HistoryReceiveOrderFragment())
                    .addToBackStack("NEWMYORDER")
                    .commit();
        }
    }

    /**
     * Returns the cached manager, taking this activity's manager only when none is cached.
     */
    private FragmentManager initFragmentManager() {
        if (fm == null) {
            fm = getSupportFragmentManager();
        }
        return fm;
    }

    @OnClick(R.id.user_cancel)
    public void mBackClick(View view) {
        if (flag == 0) {
            finish();
        } else {
            flag = 0;
            initView();
        }

    }

    @OnClick(R.id.user_makesure)
    public void mHistoryClick(View view) {
        // Set before initView, which picks the history fragment from it.
        flag = 1;
        initView();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the next instance of the activity gets its own manager instead of this one's.
        fm = null;
    }



    /**
     * This handles only Back and returns true for it; other keys go to the default handling. From
     * history it returns to ongoing orders, and from ongoing orders it closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (flag == 0) {
            finish();
        } else {
            flag = 0;
            initView();
        }
        return true;
    }
}
