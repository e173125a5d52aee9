/*
 * Screen that shows the current user's avatar and a red-envelope title, and offers four actions:
 * back, the received list, the sent list and the rules page. onCreate inflates the layout, injects
 * the views and only then fills them through getUserInfo, which reads the account once from
 * UserManager into the account field. The received and sent entries check login on each tap and
 * send a logged-out user to LoginActivity instead.
 */
package net.vellaro.ubang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.ui.NetworkImageView;
import com.hwcx.core.utils.AgileVolley;
import com.litesuits.common.utils.DisplayUtil;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.config.UserManager;
import net.vellaro.ubang.ui.LoginActivity;
import net.vellaro.ubang.ui.redEnevlope.ReceiveRedEnevlopeListActivity;
import net.vellaro.ubang.ui.redEnevlope.RedEvenlopeRule;
import net.vellaro.ubang.ui.redEnevlope.SendRedEnevlopeListActivity;

public class MyRedEvenlopeActivity extends IdoBaseActivity {

    IdoAccount account;

    @InjectView(R.id.touxaingid)
    NetworkImageView touxaing;
    @InjectView(R.id.backIv)
    LinearLayout backIv;
    @InjectView(R.id.shouIV)
    ImageView shouIV;
    @InjectView(R.id.paiIV)
    ImageView paiIV;
    @InjectView(R.id.helpIv)
    ImageView helpIv;
    @InjectView(R.id.tv_name)
    TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setcolor(R.color.color_red);
        setContentView(R.layout.activity_myredenevlope);
        // Must follow setContentView and precede getUserInfo, because the injected views are
        // looked up in the content just set and getUserInfo writes to them.
        ButterKnife.inject(this);

        getUserInfo();
    }

    private void getUserInfo() {
        // With no user logged in getMyAccount returns null; the avatar then stays empty and the
        // unnamed title is shown.
        account = UserManager.getInstance().getMyAccount();
        // Applied before the null check, so the avatar view is rounded even when no account is
        // found; 70 dp becomes 140 px on a screen of density 2.0.
        touxaing.setRounded(DisplayUtil.dip2px(this, 70));
        if (account == null) {
            tv_name.setText("未命名的红包");
            return;
        }
        touxaing.setImageUrl(account.getAvatarUrl(), AgileVolley.getImageLoader());

        // An empty or null nickname falls back to the same unnamed title used for a missing
        // account.
        if (!TextUtils.isEmpty(account.nikename)) {
            tv_name.setText(account.nikename + "的红包");
        } else {
            tv_name.setText("未命名的红包");
        }

    }

    @OnClick(R.id.paiIV)
    public void paiIV(View v) {
        // Login is checked at tap time rather than from the account read in onCreate, so a user
        // who logged in since then reaches the sent list directly.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, SendRedEnevlopeListActivity.class));
        } else {
            showToast("请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.shouIV)
    public void shouIV(View v) {
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, ReceiveRedEnevlopeListActivity.class));
        } else {
            showToast("请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.backIv)
    public void backIv(View v) {
        this.finish();
    }

    @OnClick(R.id.helpIv)
    public void helpIv(View v) {
        // Unlike the two list entries, the rules page opens without any login check.
        startActivity(new Intent(this, RedEvenlopeRule.class));
    }
}
