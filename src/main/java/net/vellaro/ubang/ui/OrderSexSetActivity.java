/*
 * Lets the user pick no preference, male or female, and returns the choice to the caller. Each row
 * click records a display string in sex and a code in lab and highlights only its own image.
 * confirm returns both values as the extras "sex" and "lab" with RESULT_OK, while back finishes
 * without a result.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

public class OrderSexSetActivity extends IdoBaseActivity {
    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.confirmBt)
    TextView confirmBt;
    @InjectView(R.id.buxianIv)
    ImageView buxianIv;
    @InjectView(R.id.buxianLl)
    LinearLayout buxianLl;
    @InjectView(R.id.manIv)
    ImageView manIv;
    @InjectView(R.id.manLl)
    LinearLayout manLl;
    @InjectView(R.id.womenIv)
    ImageView womenIv;
    @InjectView(R.id.womenLl)
    LinearLayout womenLl;
    /**
     * Stays null until a row is clicked, and confirm checks it before returning anything.
     */
    private String sex;
    /**
     * Holds "0", "1" or "2" for the three rows in order.
     */
    private String lab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_sex);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.backIv)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.buxianLl)
    public void buxianClick(View view) {
        sex = "不限";
        lab = "0";
        // The chosen row's image gets the highlighted drawable and the other two get the plain
        // one, so exactly one row appears selected.
        buxianIv.setImageResource(R.drawable.ic_avatar_default);
        manIv.setImageResource(R.drawable.youbanglogo);
        womenIv.setImageResource(R.drawable.youbanglogo);
    }

    @OnClick(R.id.manLl)
    public void manClick(View view) {
        sex = "男";
        lab = "1";
        buxianIv.setImageResource(R.drawable.youbanglogo);
        manIv.setImageResource(R.drawable.ic_avatar_default);
        womenIv.setImageResource(R.drawable.youbanglogo);
    }

    @OnClick(R.id.womenLl)
    public void womenClick(View view) {
        sex = "女";
        lab = "2";
        buxianIv.setImageResource(R.drawable.youbanglogo);
        manIv.setImageResource(R.drawable.youbanglogo);
        womenIv.setImageResource(R.drawable.ic_avatar_default);
    }

    @OnClick(R.id.confirmBt)
    public void confirm(View view) {
        if (sex != null) {
            Intent intent = new Intent();
            intent.putExtra("sex", sex);
            intent.putExtra("lab", lab);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With no choice the screen stays open.
            showToast("请选择性别...");
        }
    }
}
