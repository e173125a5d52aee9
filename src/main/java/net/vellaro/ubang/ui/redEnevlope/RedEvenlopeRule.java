/*
 * Shows a fixed rules page for red envelopes: an intro paragraph in tv_one and a numbered list of
 * rules in tv_two, under a title bar whose left control closes the screen. The views come from the
 * ButterKnife injector, so they can be used only after inject runs in onCreate.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;

public class RedEvenlopeRule extends IdoBaseActivity {
    @InjectView(R.id.tv_two)
    TextView tv_two;
    @InjectView(R.id.tv_one)
    TextView tv_one;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    /**
     * Intro paragraph shown in tv_one.
     */
    String one="红包功能是专门面向附近的商家和个人开通的一项特殊功能。可以实现定向发红包、查收发记录和提现等功能。商家可以通过定向红包发放，向附近居民推广自己的店铺和产品。有技能的个人可以通过红包，像附近居民宣传推广自己，方便日后用进行接活。同时，用户也可以通过发红包进行交友和互动。" ;
    /**
     * Numbered rules joined with newlines so each rule starts its own line in tv_two.
     */
    String two="1、红包派发完毕支付完成之后，无法取消红包发放。\n" +
            "2、没领完的红包，在24小时后将自动退回到您的钱包。\n" +
            "3、单个红包的金额根据您设定的总数随机生成。\n" +
            "4、单个红包金额不允许为低于0.01元，红包总金额不许大于200元，红包总数不得大于50个。\n" +
            "5、同一红包发送给附近好友，附近好友只能领取一次。\n" +
            "6、派发出去及领到的红包金额，可在【我的钱包】-->【收支明细】中查看";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redrule);
        // Must follow setContentView, because the views are looked up in the layout it inflates;
        // before that the fields are still null.
        ButterKnife.inject(this);
        titleBar.setTitleText("红包规则");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_one.setText(one);
        tv_two.setText(two);
    }



    /**
     * onPause and onResume only forward to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
