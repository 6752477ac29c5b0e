/*
 * Shows one question with its paged replies, and lets the user answer it, reply to a reply and
 * like or unlike it. LookQuestion loads the question and one page of replies from QUESTION_INFO.
 * It fills the header views and appends the replies to comment_list, which the adapter displays.
 * The Send key on the input goes through send(), which picks FirstComment or SecondComment from
 * type. Those two paths and Like all reload the page after any server response. Each reload,
 * including pull-to-refresh, sets currentPage to 1 and clears comment_list before calling
 * LookQuestion, because LookQuestion only appends.
 */
package com.valtevex.app;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.QuestionCommentAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.CommentQuestion;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Also handles list item clicks, pull-to-refresh and load-more, since addListener registers this
 * activity for all three.
 */
public class QAADetailActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.qusetioner_head)
    ImageView qusetionerHead;
    @BindView(R.id.questioner_name)
    TextView questionerName;
    @BindView(R.id.look_count)
    TextView lookCount;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.compent_count)
    TextView compentCount;
    @BindView(R.id.comment_listview)
    NoScrollListView commentListview;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.question_title)
    TextView title;
    @BindView(R.id.question_time)
    TextView questionTime;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.comment_edit)
    EditText editText;

    /**
     * The same list instance the adapter draws from, so adding to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    List<CommentQuestion> comment_list;
    QuestionCommentAdapter adapter;
    private int id;
    private String token, commentContent,commentId,commentName;
    /**
     * currentPage is the last page of replies loaded: load-more moves it on, every reload starts
     * again at page 1. isLike mirrors the server's isLike (0 or 1). type picks the send path: 0
     * answers the question, 1 replies to commentId.
     */
    private int currentPage=1,isLike=0,type=0;
    @BindView(R.id.comment)
    ImageView comment;
    /**
     * Set in initData and used by both tap handlers to raise the keyboard for editText.
     */
    InputMethodManager imm;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected int initContentView() {
        return R.layout.activity_qaadetail;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.answer);
        // With no "id" extra this is 0. The value is sent as "id" by the question-info, answer and
        // like requests.
        id = getIntent().getIntExtra("id", 0);
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        comment_list = new ArrayList<>();
        adapter = new QuestionCommentAdapter(QAADetailActivity.this, comment_list);
        commentListview.setAdapter(adapter);
        // nullText takes the list's place whenever comment_list is empty, for example before the
        // first response or after a reload finds no replies.
        commentListview.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        // Paired with cancelLoading in both the error and response callbacks of LookQuestion.
        showLoading(this);
        LookQuestion();
        imm= (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Takes the map that addSign returns and adds "id" and the page number to it after signing. It
     * posts to QUESTION_INFO and appends the returned replies without clearing anything. Example:
     * page 1 holds 10 replies, load-more sets currentPage to 2, and page 2's replies land after
     * those 10.
     */
    private void LookQuestion() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("id", String.valueOf(id));
            params.put("page.currentPage",String.valueOf(currentPage));
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.QUESTION_INFO))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                cancelLoading();
                                // Both finish calls run whatever started the request, so a refresh
                                // or load-more spinner stops once any response arrives.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                                if (publicEntity.isSuccess()){
                                    // A server isLike other than 0 or 1 leaves the field and the icon as
                                    // they were.
                                    if (publicEntity.getEntity().getIsLike()==0){
                                        isLike = 0;
                                        zan.setImageResource(R.drawable.zan_nor);
                                    } else if (publicEntity.getEntity().getIsLike()==1){
                                        isLike = 1;
                                        zan.setImageResource(R.drawable.zan_pre);
                                    }
                                    questionTime.setText(publicEntity.getEntity().getQuestion().getUpdatetime());
                                    title.setText(publicEntity.getEntity().getQuestion().getTitle());
                                    // Shows the asker's display name followed by a fixed suffix.
                                    questionerName.setText(publicEntity.getEntity().getQuestion().getShowname()+" 提问");
                                    // Content that begins exactly with "<p>" is rendered as HTML.
                                    // Anything else is shown as plain text.
                                    if (publicEntity.getEntity().getQuestion().getContent().startsWith("<p>")){
                                        question.setText(Html.fromHtml(publicEntity.getEntity().getQuestion().getContent()));
                                    } else {
                                        question.setText(publicEntity.getEntity().getQuestion().getContent());
                                    }

                                    // lookCount shows the question's praise count, and
                                    // compentCount shows its reply count.
                                    lookCount.setText(String.valueOf(publicEntity.getEntity().getQuestion().getPraiseNum()));
                                    compentCount.setText(String.valueOf(publicEntity.getEntity().getQuestion().getReplycount()));
                                    GlideUtil.loadCircleHeadImage(QAADetailActivity.this, Address.buildImageUrl(publicEntity.getEntity().getQuestion().getAvatar()), qusetionerHead);
                                    comment_list.addAll(publicEntity.getEntity().getReplyList());
                                    adapter.notifyDataSetChanged();
                                    // Load-more is turned off once the loaded page reaches the
                                    // total. Example: with totalPageSize 3, pages 1 and 2 leave it
                                    // on and page 3 turns it off. A total of 0 turns it off on
                                    // page 1.
                                    refreshLayout.setLoadmoreFinished(currentPage >= publicEntity.getEntity().getPage().getTotalPageSize());
                                }else {
                                    // On failure only the server message is shown. Header views
                                    // and the list keep their earlier content.
                                    IToast.makeText(QAADetailActivity.this,publicEntity.getMessage());
                                }

                            } catch (Exception e) {

                            }

                        }
                    });

        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is handled here. Other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    try {
                        // The trimmed text is kept in commentContent, and both send paths post it
                        // as "content".
                        commentContent = editText.getText().toString().trim();

                        // Empty or whitespace-only input sends nothing and leaves the text as
                        // typed. Returning true still consumes the key.
                        if (TextUtils.isEmpty(commentContent)) {
                            IToast.makeText(QAADetailActivity.this, "请输入内容");
                            return true;
                        }
                        send();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }
        });
        // This activity handles item clicks through onItemClick, and refresh and load-more through
        // onRefresh and onLoadmore.
        commentListview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Tapping a commentator switches the form to reply mode. commentId and commentName stay
        // until the next such tap, and type stays 1 until a reply response or a tap on the comment
        // icon sets it back to 0.
        adapter.setListener(new QuestionCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentatorClick(String commentId, String commentName) {
                imm.showSoftInput(editText,0);
                type=1;
                QAADetailActivity.this.commentId = commentId;
                QAADetailActivity.this.commentName = commentName;
                editText.setHint("回复"+commentName);
            }
        });
        // The comment icon switches back to answering the question. commentId keeps its old value,
        // but send() does not read it while type is 0.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.showSoftInput(editText,0);
                type=0;
                editText.setHint("给问题个答案吧...");
            }
        });
    }
    /**
     * Any type other than 0 or 1 sends nothing.
     */
    private void send() {
        if (type==0){
            FirstComment();
        }else if (type==1){
            SecondComment();
        }
    }

    /**
     * Posts the question id and commentContent to FIRST_COMMENT. After any response, success or
     * not, it shows a toast, returns to answer mode, clears the input and reloads from page 1. On
     * a request error nothing changes and the typed text stays.
     */
    private void FirstComment() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("id", String.valueOf(id));
            params.put("content", commentContent);
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.FIRST_COMMENT))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    IToast.makeText(QAADetailActivity.this, "评论成功");
                                } else {
                                    IToast.makeText(QAADetailActivity.this, "评论失败");
                                }
                                type=0;
                                editText.setText(null);
                                currentPage = 1;
                                comment_list.clear();
                                LookQuestion();
                                // Posts a plain string event on the default EventBus after every
                                // answer response. The reply path does not post it.
                                EventBus.getDefault().post("刷新");
                            } catch (Exception e) {

                            }

                        }
                    });

        } catch (Exception e) {

        }
    }
    /**
     * Posts commentId as "replyId", together with commentContent, to SECOND_COMMENT. It takes the
     * same steps as FirstComment after any response, and also restores the answer-mode hint.
     */
    private void SecondComment() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("replyId", String.valueOf(commentId));
            params.put("content", commentContent);
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.SECOND_COMMENT))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    IToast.makeText(QAADetailActivity.this, "评论成功");
                                } else {
                                    IToast.makeText(QAADetailActivity.this, "评论失败");
                                }
                                type=0;
                                editText.setText(null);
                                // Setting type to 0 and the hint together puts the form back in
                                // answer mode, matching what the comment icon does.
                                editText.setHint("给问题个答案吧...");
                                currentPage = 1;
                                comment_list.clear();
                                LookQuestion();
                            } catch (Exception e) {

                            }

                        }
                    });

        } catch (Exception e) {

        }
    }
    /**
     * Toggles the like: sends flag 1 when the question is not liked and flag 0 when it is. The
     * request direction comes from isLike at call time.
     */
    private void Like() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("id", String.valueOf(id));
            if (isLike == 0) {
                params.put("flag", String.valueOf(1));
            } else {
                params.put("flag", String.valueOf(0));
            }
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.COMMENT_PARISE))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    // isLike and the icon flip only on success.
                                    if (isLike == 0) {
                                        isLike = 1;
                                        zan.setImageResource(R.drawable.zan_pre);
                                        IToast.makeText(QAADetailActivity.this, "点赞成功");
                                    } else {
                                        isLike = 0;
                                        zan.setImageResource(R.drawable.zan_nor);
                                        IToast.makeText(QAADetailActivity.this, "取消赞成功");
                                    }

                                }
                                // The reload runs even after a failure. It re-reads isLike and
                                // resets isLike and the icon from the server.
                                currentPage = 1;
                                comment_list.clear();
                                LookQuestion();
                            } catch (Exception e) {

                            }

                        }
                    });

        } catch (Exception e) {

        }
    }
    /**
     * Pull-to-refresh discards the loaded pages and fetches page 1 again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        comment_list.clear();
        LookQuestion();
    }

    /**
     * currentPage moves before the request. Example: with page 1 shown, pulling up asks for page 2
     * and appends it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        currentPage++;
        LookQuestion();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {

        }
    }

    /**
     * Bound by annotation to the back layout and the zan icon.
     */
    @OnClick({R.id.back_layout, R.id.zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // Closes this screen and does not return a result.
                finish();
                break;
            case R.id.zan:
                // Both branches do the same thing. Like reads isLike itself to choose like or
                // unlike.
                if (isLike==1){
                    Like();
                }else {
                    Like();
                }

                break;
        }
    }
}
