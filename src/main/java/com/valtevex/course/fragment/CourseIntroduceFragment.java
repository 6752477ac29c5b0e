/*
 * Shows a course's introduction: its title, its HTML description rendered in a WebView, and its
 * teacher list, all taken from the EntityPublic passed as the "entity" argument. initComponent
 * prepares the teacher adapter and the WebView settings, and initData fills them and switches
 * between the teacher list and an empty-state text. Tapping a teacher opens TeacherDetailActivity
 * with that teacher's id and star flag. The WebView is resumed and paused with the fragment, and
 * JavaScript is switched on in onResume.
 */
package com.valtevex.course.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.adapter.TeacherListAdapter;
import com.valtevex.app.R;
import com.valtevex.app.TeacherDetailActivity;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.widget.NoScrollListView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 课程简介
 */
public class CourseIntroduceFragment extends BaseFragment {

    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.course_buy_btn)
    Button course_buy_btn;
    @BindView(R.id.none)
    TextView None;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.teacher_list_view)
    NoScrollListView teacherListView;

    /**
     * 公共类实体
     */
    private EntityPublic entityPublic;
    /**
     * 课程id、用户id
     */
    private int courseId, userId;
    /**
     * 教师list集合、教师适配器
     */
    private List<EntityPublic> teacherList;
    private TeacherListAdapter teacherListAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void initComponent() {
        teacherList = new ArrayList<>();
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        teacherListView.setAdapter(teacherListAdapter);

        //设置Web视图
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(true);
        //不阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(false);
        //让webview自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置 WebViewClient,处理点击事件，在webview内部跳转，不跳转到浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so the page stays here
                // instead of opening elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
        //设置 WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }
        });
    }

    @Override
    protected void initData() {
        // Any exception in this method, such as missing arguments, is caught and ignored, leaving
        // whatever was already set up.
        try {
            userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            if (entityPublic == null) return;
            courseTitle.setText(entityPublic.getCourse().getName());
            courseId = entityPublic.getCourse().getId();
            // The description is HTML text rendered directly from the course entity, not fetched
            // from a URL, and it is decoded as UTF-8.
            webView.loadDataWithBaseURL(null, entityPublic.getCourse().getContext(), "text/html", "utf-8", null);

            teacherList.addAll(entityPublic.getCourse().getTeacherList());
            teacherListAdapter.notifyDataSetChanged();
            //展示课程无教师介绍
            if (teacherList.size() == 0) {
                None.setVisibility(View.VISIBLE);
                teacherListView.setVisibility(View.GONE);
            } else {
                None.setVisibility(View.GONE);
                teacherListView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself is the listener, so taps reach onItemClick below.
        teacherListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent=new Intent();
            intent.setClass(getActivity(), TeacherDetailActivity.class);
            // position indexes the course's teacher list directly, which is the list teacherList
            // was filled from in initData. The id is sent as a string extra.
            intent.putExtra("teacherId",""+entityPublic.getCourse().getTeacherList().get(position).getId());
            intent.putExtra("isStar",entityPublic.getCourse().getTeacherList().get(position).getIsStar());
            startActivity(intent);
        }catch (Exception e){
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed here and paused in onPause, so it follows the fragment's own
        // lifecycle.
        webView.onResume();
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);
    }
}
