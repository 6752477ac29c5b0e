/*
 * Lets the user send free-text feedback. back_layout closes the screen. submit_text trims the
 * text, rejects it with a toast when empty, and otherwise posts it with the signed parameters to
 * FEEDBACK. A successful reply shows a success toast and closes the activity. An unsuccessful
 * reply shows the server's message and leaves the text for another try.
 */
package com.valtevex.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈: posts what the user writes to addFreeBack.
 */
public class OpinionFeedBackActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.submit_text)
    TextView submitText;

    @Override
    protected int initContentView() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initComponent() {
        titleText.setText("意见反馈");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.submit_text})
    public void onClick(View view) {
        // Both bound ids share this handler, so the clicked view's id chooses the branch.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_text:
                // Trimming first means input of only spaces or newlines counts as empty and is
                // never sent.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    IToast.makeText(this, "请输入反馈内容");
                    return;
                }
                Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
                params.put("content", content);
                OkHttpUtils.post()
                        .params(params)
                        .url(Address.buildRequestUrl(Address.FEEDBACK))
                        .build()
                        .execute(new PublicEntityCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(PublicEntity response, int id) {
                                // finish() runs only on success, so a rejected submission keeps
                                // the typed text on screen.
                                if (response.isSuccess()) {
                                    IToast.makeText(OpinionFeedBackActivity.this, "提交成功");
                                    finish();
                                } else {
                                    IToast.makeText(OpinionFeedBackActivity.this, response.getMessage());
                                }
                            }
                        });
                break;
        }
    }
}
