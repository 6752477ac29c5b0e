/*
 * Shows the grade rules page in an X5 WebView. initComponent fixes the title and text encoding,
 * initData loads the address that Address.joinDomainUrl builds from GRADE_RULE, and onDestroy
 * releases the WebView.
 */
package com.valtevex.app;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.valtevex.base.BaseActivity;
import com.valtevex.utils.Address;

/**
 * 学分规则: the rules page at the domain root, opened from MyGradeActivity.
 */
public class GradeRuleActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_grade_rule;
    }

    @Override
    protected void initComponent() {
        titleText.setText("学分规则");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initData() {
        // This activity never turns JavaScript on and sets no client, so the page is shown with
        // the WebView's default settings.
        webView.loadUrl(Address.joinDomainUrl(Address.GRADE_RULE));
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        // destroy runs before super.onDestroy, while the activity still holds the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
