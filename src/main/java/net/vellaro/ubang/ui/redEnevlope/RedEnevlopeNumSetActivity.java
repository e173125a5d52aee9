/*
 * Collects the number of red envelopes. The title bar's right button returns it to the caller as
 * the "num" extra with RESULT_OK, and the left button closes with no result set.
 */
package net.vellaro.ubang.ui.redEnevlope;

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

public class RedEnevlopeNumSetActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    ClearEditText moneyEt;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;
    private String num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_jine);
        ButterKnife.inject(this);
        titleBar.setTitleText("设定红包总数");
        moneyEt.setHint("请输入红包总个数");
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedEnevlopeNumSetActivity.this.finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                num = moneyEt.getText().toString().trim();
                // Only emptiness is checked here. The trimmed text, such as 12 from "  12 ", is
                // returned as a string without parsing.
                if(TextUtils.isEmpty(num)){
                    showToast("请输入红包总个数...");

                }else {

                    // A new empty Intent carries only the result extra back to the caller's
                    // onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra("num", num);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
