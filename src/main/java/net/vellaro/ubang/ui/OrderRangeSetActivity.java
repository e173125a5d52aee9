/*
 * Lets the user pick one of three options and returns the choice to the calling activity. Each
 * option click stores a string resource in range and a code in lab, then swaps the three indicator
 * images so only the chosen one shows the highlighted drawable. The title bar's right button sends
 * both values back as a result, and the left button closes with no result.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

public class OrderRangeSetActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
     BGATitlebar titlebar;
    @InjectView(R.id.buxiantuid)
    ImageView buxianimg;
    @InjectView(R.id.nantuid)
    ImageView nanimg;
    @InjectView(R.id.nvtuid)
    ImageView nvimg;

    /**
     * Stays null until an option is clicked; the confirm handler checks it to tell whether a
     * choice was made.
     */
    private String range;
    /**
     * Holds the chosen option's code ("0", "1" or "2") and is returned under the "check" extra.
     */
    private String lab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_range);
        // Must follow setContentView so the ids can be found in the inflated layout, and titlebar
        // is used right after.
        ButterKnife.inject(this);

        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (range!=null) {
                    Intent intent = new Intent();
                    intent.putExtra("range", range);
                    intent.putExtra("check", lab);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    // With no choice nothing is returned and the screen stays open.
                    showToast("请选择");
                }
            }
        });
    }


    @OnClick(R.id.buxianid)
    public void buxian(View v){
        // Clicking another option overwrites both values, so only the last click counts.
        range=getString(R.string.five_ido);
        lab="0";
        buxianimg.setImageResource(R.drawable.ic_avatar_default);
        nanimg.setImageResource(R.drawable.youbanglogo);
        nvimg.setImageResource(R.drawable.youbanglogo);
    }

    @OnClick(R.id.nanid)
    public void nan(View v){
        range=getString(R.string.ten_ido);
        lab="1";
        buxianimg.setImageResource(R.drawable.youbanglogo);
        nanimg.setImageResource(R.drawable.ic_avatar_default);
        nvimg.setImageResource(R.drawable.youbanglogo);
    }

    @OnClick(R.id.nvid)
    public void nv(View v){
        range=getString(R.string.fifteen_ido);
        lab="2";
        buxianimg.setImageResource(R.drawable.youbanglogo);
        nanimg.setImageResource(R.drawable.youbanglogo);
        nvimg.setImageResource(R.drawable.ic_avatar_default);
    }
}
