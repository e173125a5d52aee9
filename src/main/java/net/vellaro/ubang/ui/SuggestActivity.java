/*
 * Lets a signed-in user send suggestion text to the server and closes the screen once the server
 * accepts it. onCreate inflates the layout, binds the views and makes the title bar's left control
 * close the screen. commit checks the trimmed text and sends it with the account id through
 * OtherApi, then shows either the server's message or a failure toast.
 */
package net.vellaro.ubang.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import net.vellaro.ubang.R;
import net.vellaro.ubang.api.OtherApi;
import net.vellaro.ubang.base.IdoBaseActivity;
import net.vellaro.ubang.bean.response.BaseResultBean;

/**
 * 提交意见
 */
public class SuggestActivity extends IdoBaseActivity {
    @InjectView(R.id.suggestEt)
    EditText suggestEt;
    @InjectView(R.id.commitBt)
    Button commitBt;
    @InjectView(R.id.title_bar)
    BGATitlebar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.inject(this);

        titleBar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        suggestEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.commitBt)
    public void commit(View view) {


        // Without an account a click does nothing at all: no toast and no request.
        if (mAccount != null) {

            // Because of the trim, input of only spaces counts as empty and gets the prompt toast.
            String suggestStr = suggestEt.getText().toString().trim();

            if (TextUtils.isEmpty(suggestStr)) {
                showToast("请填写意见...");
            } else {
                // The server's info text is shown for every reply, but the screen only closes when
                // status is 1. Any other status leaves the screen and the typed text in place.
                Request request = OtherApi.commitSuggestRequest(mAccount.id, suggestStr, new Response.Listener<BaseResultBean>() {
                                                                    @Override
                                                                    public void onResponse(BaseResultBean response) {

                                                                        showToast(response.info);

                                                                        if (1 == response.status) {

                                                                            finish();
                                                                        }
                                                                    }
                                                                }, new Response.ErrorListener() {

                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        // Any request error shows a fixed failure message
                                                                        // and keeps the screen open.
                                                                        showToast("意见提交失败...");
                                                                    }
                                                                }
                );

                // Nothing is sent until the request is handed to startRequest from the base class.
                startRequest(request);
            }


        }


    }
}
