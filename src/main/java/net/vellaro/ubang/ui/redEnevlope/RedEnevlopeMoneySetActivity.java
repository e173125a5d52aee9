/*
 * Collects the total red envelope amount and returns it to the caller as the "money" extra with
 * RESULT_OK. The title bar's right button checks the input. A ticked checkbox sends the fixed text
 * 面议 in place of a number. Otherwise the trimmed field text must be non-empty, must not be a lone
 * point, and must be at least 0.01.
 */
package net.vellaro.ubang.ui.redEnevlope;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.utils.CommonUtils;

public class RedEnevlopeMoneySetActivity extends IdoBaseActivity {
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.moneyEt)
    EditText moneyEt;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.mianyiTv)
    TextView mianyiTv;
    private String money;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_jine);
        ButterKnife.inject(this);
        titleBar.setTitleText("设定红包总金额");
        moneyEt.setHint("请输入红包总金额");
        CommonUtils.setPricePoint(moneyEt);
        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedEnevlopeMoneySetActivity.this.finish();
            }
        });
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(checkbox.isChecked()){
                    money="面议";
                }else{
                    // Only the ends are trimmed, and the rest of the field's text is kept as
                    // entered.
                    money = moneyEt.getText().toString().trim();
                }

                // An empty field or a lone decimal point with the checkbox unticked is rejected.
                // When the checkbox is ticked, money is never empty.
                if(TextUtils.isEmpty(money) || ".".equals(money)){
                    showToast("请输入红包总金额...");

                }else
                    if(!checkbox.isChecked() && Double.valueOf(money)<0.01){
                        showToast("红包总金额不能少于0.01哦");
                    }else{
                    // The caller gets the text as typed, not the parsed number, so 5.50 stays
                    // 5.50.
                    Intent intent = new Intent();
                    intent.putExtra("money",money);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
