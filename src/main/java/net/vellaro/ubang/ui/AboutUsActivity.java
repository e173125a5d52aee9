/*
 * About screen. onCreate inflates the layout, binds views through ButterKnife, and makes the title
 * bar's left button finish the activity. The suggestion row opens SuggestActivity. The phone text
 * asks for confirmation before dialing, and the URL text opens NewsDetailActivity with that text
 * as the "url" extra. Both the phone number and the URL are read from the trimmed text shown in
 * their views.
 */
package net.vellaro.ubang.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import net.vellaro.ubang.R;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.utils.DialogTool;

public class AboutUsActivity extends IdoBaseActivity {

    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;
    @InjectView(R.id.suggestLl)
    LinearLayout userNotesLl;
    @InjectView(R.id.about_tel)
    TextView mTvTel;
    @InjectView(R.id.about_url)
    TextView mTvUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Must run after setContentView so the views exist; titleBar is used right below.
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.suggestLl)
    public void goToSuggest(View view) {
        startActivity(new Intent(this,SuggestActivity.class));
    }

    @OnClick(R.id.about_tel)
    public void call(View viwe){
        DialogTool.showAlertDialogOptionFour(this, "您是否要拨打电话:", mTvTel.getText().toString().trim(),
                "取消", "确定", new DialogTool.OnAlertDialogOptionListener() {
                    @Override
                    protected void onClickOption(int position) {
                        super.onClickOption(position);
                        // Only option position 1 places the call; any other position just closes
                        // the dialog.
                        if(position == 1){
                            // ACTION_CALL dials immediately without showing the dialer and needs
                            // the CALL_PHONE permission.
                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTvTel.getText().toString().trim()));
                            startActivity(in);
                        }
                    }
                });
    }

    @OnClick(R.id.about_url)
    public void mUrl(View view){
        Intent intent=new Intent(this,NewsDetailActivity.class);
        intent.putExtra("url",mTvUrl.getText().toString().trim());
        startActivity(intent);
    }
}
