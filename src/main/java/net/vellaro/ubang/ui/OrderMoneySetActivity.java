/*
 * Lets the user enter a reward amount, or tick a box to use the fixed text 面议 instead, and returns
 * it to the calling activity. After ButterKnife.inject fills the annotated fields, the left title
 * button closes the screen without a result. The right title button validates the text and, if it
 * passes, finishes with RESULT_OK and a "money" extra.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.view.ClearEditText;

/**
 * 赏金设置
 */
public class OrderMoneySetActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    ClearEditText moneyEt;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_jine);
        // Must run before the title bar listeners are set, because titleBar is null until
        // injection fills it.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller gets its default (canceled) result
                // and no "money" extra.
                finish();
            }
        });

        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交赏金
                if(checkbox.isChecked()){
                    money = "面议";
                }else{
                    // trim makes input such as "  " become empty, so the check below rejects it;
                    // text such as "12.5" passes unchanged, and it is not parsed as a number here.
                    money = moneyEt.getText().toString().trim();
                }

                // An empty or all-whitespace amount, or a lone decimal point, is rejected; any
                // other text is returned as is.
                if (TextUtils.isEmpty(money) || ".".equals(money)) {
                    showToast("请输入金额...");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the amount or the fixed text from the "money" extra in its
                    // activity result.
                    intent.putExtra("money", money);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Set on each press of the right button, and only used within that same click.
     */
    private String money;
}
