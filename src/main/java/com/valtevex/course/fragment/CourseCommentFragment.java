/*
 * Shows the comment list for one course inside the course details screen, and lets a logged-in
 * user post a comment and toggle the course as a favourite. initData reads the user id from shared
 * preferences, the course from the fragment arguments and the favourite and play flags from the
 * host activity. It then sets the comment box state and fetches page 1. getCommentList appends one
 * page per request to commentList, the list the adapter shows. Refresh and a successful post
 * therefore clear that list and reset currentPage to 1 before calling it, while load-more only
 * raises the page. isFav is copied back to the host activity whenever a collect request succeeds.
 */
package com.valtevex.course.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.CourseCommentAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseCommentFragment extends BaseVisibleFragment {

    @BindView(R.id.comment_list_view)
    NoScrollListView listView;
    @BindView(R.id.comment_edit_text)
    EditText editText;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is handed to the adapter in initComponent, so changes made here
     * appear after notifyDataSetChanged.
     */
    private List<EntityPublic> commentList = new ArrayList<> ();
    private CourseCommentAdapter commentAdapter;
    private int courseId;
    private CourseDetailsActivity courseDetailsActivity;
    private EntityPublic entityPublic;
    /**
     * Read only in initData. The send and collect checks use this cached value, and they treat 0
     * as not logged in.
     */
    private int userId ;
    private InputMethodManager mInputMethodManager;
    /**
     * One-based page index sent with each list request. Load-more raises it before the request,
     * and a failed request lowers it back.
     */
    private int currentPage = 1 ;
    /**
     * isFav is the favourite state shared with the host activity, while isPlay comes only from the
     * activity. Either flag allows commenting.
     */
    private boolean isFav ;
    private boolean isPlay ;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment may only be attached to a CourseDetailsActivity; any
        // other host throws here.
        courseDetailsActivity = (CourseDetailsActivity) context;
    }

    /**
     * Re-runs initData from page 1 on an emptied list. That re-reads login and favourite state.
     */
    public void shuaxin() {
        currentPage = 1;
        commentList.clear();
        initData();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initComponent() {
        // The adapter and input manager are created here, so the notify in getCommentList and the
        // keyboard handling in addComment both need initComponent to have run first.
        commentAdapter = new CourseCommentAdapter(getActivity(),commentList);
        listView.setAdapter(commentAdapter);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        try {
            // Any exception in this block is swallowed, including one caused by a missing
            // arguments bundle, and in that case the list is never fetched.
            userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
            if (userId == 0){
                editText.setHint("未登录...");
                editText.setEnabled(false);
            }else{
                if (isFav){
                    editText.setHint("我来说两句");
                    editText.setEnabled(true);
                }else{
                    editText.setHint("请先添加课程");
                    editText.setEnabled(false);
                }
            }
            entityPublic = (EntityPublic) getArguments().getSerializable("entity");
            // With no entity, the fragment keeps the hint chosen above and never requests
            // comments.
            if (entityPublic == null)
                return;
            courseId = entityPublic.getCourse().getId();
            isFav = courseDetailsActivity.getIsFav();
            isPlay = courseDetailsActivity.isIsPlay();
            // When an entity is present, the hint and enabled state are set again from the
            // activity flags, replacing the choice made by the login check above.
            if (isFav || isPlay){
                editText.setHint("我来说两句");
                editText.setEnabled(true);
            }else{
                editText.setHint("请先添加课程");
                editText.setEnabled(false);
            }
            if (isFav)
                collectImage.setImageResource(R.drawable.course_collect_pre);
            else
                collectImage.setImageResource(R.drawable.course_collect_nor);
            getCommentList();
        }catch (Exception e){
        }
    }

    private void getCommentList(){
        try {
            // The signature is built from an empty map. The course id and page are added to the
            // returned map afterwards.
            HashMap<String, String> pres = new HashMap<> ();
            Map<String, String> params = SignUtil.getInstance ().addSign (pres);
            params.put("courseId", String.valueOf(courseId));
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.COURSE_ASSESS_LIST))
                    .build()
                    .execute(new PublicEntityCallback () {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = entity.getEntity().getPage();
                                    // The load-more footer is closed once the current page reaches
                                    // the total. With 3 pages, page 2 leaves it open and page 3
                                    // closes it; a total of 0 closes it on page 1.
                                    if (currentPage >= page.getTotalPageSize()){
                                        refreshLayout.setLoadmoreFinished(true);
                                    }else{
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // The count shown is the server's total across all pages, not
                                    // the size of commentList.
                                    commentNum.setText(MessageFormat.format("{0}",page.getTotalResultSize()));
                                    // A null assess list only sets the empty view. commentList is
                                    // not cleared here, so pages already loaded stay.
                                    if (entity.getEntity().getAssessList() == null){
                                        listView.setEmptyView(nullText);
                                    }else{
                                        commentList.addAll(entity.getEntity().getAssessList());
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                    // Set only after a successful response, so a failed first load
                                    // leaves it false.
                                    mHasLoadedOnce = true;
                                }else{
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    // Undoes the increment made by onLoadmore, so the next load
                                    // asks for the same page again. A failed request for page 3
                                    // sets currentPage back to 2, and the next load-more asks for
                                    // 3. Page 1 is never lowered.
                                    if (currentPage > 1) currentPage--;
                                    IToast.makeText(getActivity(),entity.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Applies the same rollback as the failure branch above, here when the
                            // request itself fails.
                            if (currentPage > 1) currentPage--;
                            IToast.makeText(getActivity(), "获取数据失败，请重试");
                        }
                    });
        }catch (Exception e){
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself handles both pull-to-refresh and load-more, through onRefresh and
        // onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. Other actions return false, so the
                // editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    try {
                        // Checks run in order: login first, then favourite or play, then empty
                        // text. Each branch returns true, which consumes the action. Text made
                        // only of spaces is not empty to TextUtils.isEmpty, so it is sent.
                        if (userId == 0){
                            IToast.makeText(getActivity(),"请先登录");
                            return true;
                        }
                        if (isFav || isPlay){
                            String content = editText.getText().toString();
                            if (TextUtils.isEmpty(content)){
                                IToast.makeText(getActivity(),"请输入内容");
                                return true;
                            }
                            addComment(content);
                            return true;
                        }else{
                            IToast.makeText(getActivity(),"请先添加课程");
                            return true;
                        }
                    }catch (Exception e){
                        // Returning false on an exception lets the editor fall back to its default
                        // action handling.
                        return false;
                    }
                }
                return false;
            }
        });

    }

    private void addComment(String content) {
        try {
            HashMap<String, String> pres = new HashMap<> ();
            Map<String, String> params = SignUtil.getInstance ().addSign (pres);
            params.put("courseAssess.content", content);
            params.put("courseAssess.courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.COURSE_ASSESS_ADD))
                    .build()
                    .execute(new PublicEntityCallback () {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // After a successful post, the box text is cleared, the
                                    // keyboard is hidden, and the whole list is fetched again from
                                    // page 1.
                                    editText.setText("");
                                    if (mInputMethodManager.isActive()) {
                                        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    }
                                    currentPage = 1 ;
                                    commentList.clear();
                                    getCommentList();
                                    IToast.makeText(getActivity(), "评论发表成功");
                                } else {
                                    IToast.makeText(getActivity(), entity.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        }catch (Exception e){
        }
    }

    @OnClick(R.id.collect_image)
    public void collect(View view){
        // The binding passes in the clicked view, so this id check passes for clicks on the
        // collect image.
        if (view.getId() == R.id.collect_image){
            if (userId == 0){
                IToast.makeText(getActivity(),"请先登录");
                return;
            }
            // isFav picks the request: remove when the course is already a favourite, add
            // otherwise. No flag changes until the server reports success.
            if (isFav){
                delCollect();
            }else{
                addCollect();
            }
        }
    }

    private void addCollect() {
        try {
            HashMap<String, String> pres = new HashMap<> ();
            Map<String, String> params = SignUtil.getInstance ().addSign (pres);
            params.put("userId", String.valueOf(userId));
            params.put("courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.COLLECTION_ADD))
                    .build()
                    .execute(new PublicEntityCallback () {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()){
                                    IToast.makeText(getActivity(),"成功添加到我的公开课");
                                    // On success, the local flag is set, pushed to the host
                                    // activity, and the comment box is enabled.
                                    isFav = true ;
                                    courseDetailsActivity.setIsFav(isFav);
                                    collectImage.setImageResource(R.drawable.course_collect_pre);
                                    editText.setHint("我来说两句");
                                    editText.setEnabled(true);
                                }else{
                                    IToast.makeText(getActivity(),entity.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        }catch (Exception e){
        }
    }

    private void delCollect() {
        try {
            HashMap<String, String> pres = new HashMap<> ();
            Map<String, String> params = SignUtil.getInstance ().addSign (pres);
            params.put("userId", String.valueOf(userId));
            params.put("courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.COLLECTION_DEL))
                    .build()
                    .execute(new PublicEntityCallback () {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()){
                                    // On success, the flag is cleared on both sides and the
                                    // comment box is disabled; isPlay is not consulted here.
                                    isFav = false ;
                                    courseDetailsActivity.setIsFav(isFav);
                                    collectImage.setImageResource(R.drawable.course_collect_nor);
                                    editText.setHint("请先添加课程");
                                    editText.setEnabled(false);
                                    courseDetailsActivity.setIsFav(false);
                                }else{
                                    IToast.makeText(getActivity(),entity.getMessage());
                                }
                            }catch (Exception e){
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        }catch (Exception e){
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both refresh and load-more wait 2000 ms on the layout's handler before requesting.
        // Refresh resets to page 1 and empties the list when the delay ends, not when the gesture
        // starts.
        refreshLayout.getLayout().postDelayed(new Runnable () {
            @Override
            public void run() {
                currentPage = 1 ;
                commentList.clear();
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable () {
            @Override
            public void run() {
                // Advances the page before the request; getCommentList rolls it back if the
                // request fails.
                currentPage++ ;
                getCommentList();
            }
        }, 2000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops focus from the comment box whenever the fragment stops.
        editText.clearFocus();
    }

    @OnClick(R.id.share_image)
    public void onViewClicked() {
    }

}
