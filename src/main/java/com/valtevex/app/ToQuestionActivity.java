/*
 * Lets the user submit a question with a title and a body. Tapping sub checks that both fields are
 * filled, checking the title first, and only then calls toQuestion, which posts them with signed
 * parameters. On success the server's message is shown, the screen closes, and the string "刷新" is
 * posted on the default EventBus for any subscriber listening for it. When the server reports
 * failure, only its message is shown.
 */
package com.valtevex.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我要提问
 */
public class ToQuestionActivity extends BaseActivity{
    /**
     * This field shares its name with Activity.finish(); the finish() call in onViewClicked is the
     * method, not this view.
     */
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;

    @Override
    protected int initContentView() {
        return R.layout.activity_to_question;
    }

    @Override
    protected void initComponent() {
        titleText.setText("提问");
        // The shared back button is hidden, so the finish icon is the only on-screen way to close
        // this screen.
        backLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.finish, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.sub:
                // The title is checked before the content, so when both are empty only the title
                // prompt appears. Text made only of spaces counts as filled, since
                // TextUtils.isEmpty checks only the length.
                if (TextUtils.isEmpty(edTitle.getText().toString())) {
                    IToast.makeText(this, "请输入提问标题");
                } else if (TextUtils.isEmpty(edContent.getText().toString())) {
                    IToast.makeText(this, "请输入提问内容");
                } else {
                    toQuestion();
                }
                break;
        }
    }

    private void toQuestion() {
        try {
            HashMap<String, String> baseParams = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(baseParams);
            param.put("title", edTitle.getText().toString());
            param.put("content", edContent.getText().toString());

            // No loading indicator is shown and onError is empty, so a network failure leaves the
            // form open with no feedback.
            OkHttpUtils.post()
                    .params(param)
                    .url(Address.buildRequestUrl(Address.TO_QUESTION))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    IToast.makeText(ToQuestionActivity.this, entity.getMessage());
                                    // The EventBus post still runs after finish(), because
                                    // finish() only schedules closing and returns.
                                    finish();
                                    EventBus.getDefault().post("刷新");
                                } else {
                                    IToast.makeText(ToQuestionActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }
}
