/*
 * Renders a sign-up plan's description as HTML in a TextView, at most once per fragment instance.
 * setData saves the description when present and posts message 1. The handler converts the text
 * with Html.fromHtml and sets mHasLoadedOnce, so later messages are ignored.
 */
package com.valtevex.fragment;

import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.app.R;
import com.valtevex.app.SignUpDetailActivity;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.EntitySignUpPublic;

public class SignUpProfileFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack{
	private int type;
	/**
	 * Fallback markup used when the plan has no description, rendering as an empty paragraph.
	 */
	private String des = "<p></p>";
	private boolean mHasLoadedOnce = false;
	@BindView(R.id.web_view)
	TextView webView;

	@Override
	protected int initContentView() {
		return R.layout.fragment_sign_up_profile;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initComponent() {

	}

	@Override
	public void setData(EntitySignUpPublic esup) {
		if(esup == null){

			return;
		}else {
		    // A null description keeps the previous value of des instead of clearing it.
		    if(esup.getPlan().getDescription()!=null){
                des = esup.getPlan().getDescription();
            }
			handler.sendEmptyMessage(1);
		}

	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
				    // After the first render, later setData calls still update des but never
				    // redraw the text.
				    if(mHasLoadedOnce){//图文详情内容只显示一次
				        return;
                    }
                    webView.setText(Html.fromHtml(des));
					mHasLoadedOnce=true;
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void addListener() {

	}
}
