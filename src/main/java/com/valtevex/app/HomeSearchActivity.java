/*
 * Lets the user search courses by keyword and narrow the results. Before a search it lists recent
 * keywords read from the records table. Submitting from the keyboard, or tapping a recent keyword,
 * stores it, swaps to the results panel and requests page 1. The subject list, type radios and
 * order radios each set a filter field and reload; refresh and load-more rerun getCourseList on
 * the shared courseList, which the adapter displays.
 */
package com.valtevex.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.CourseListAdapter;
import com.valtevex.adapter.CourseOneSubjectAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.PublicListEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.entity.callback.PublicListEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.RecordSQLiteHelper;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * Course search: recent keywords (kept in RecordSQLiteHelper's records table), and the results
 * with the catalogue's subject, type and order filters, paged.
 */
public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.ed_group)
    EditText edGroup;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.guan_jian_text)
    TextView GuanJianText;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.zuijin_search)
    LinearLayout zuijinSearch;
    @BindView(R.id.recycler_his)
    ListView recyclerHis;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.two_subject_list_view)
    ListView twoSubjectListView;
    @BindView(R.id.subject_layout)
    LinearLayout subjectLayout;
    @BindView(R.id.layout_search_course)
    RelativeLayout layoutSearchCourse;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.pdf_radio)
    RadioButton pdfRadio;
    @BindView(R.id.course_radio)
    RadioGroup courseRadio;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.view_image)
    View viewImage;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;

    /**
     * Created in initComponent; each history read or write opens a database handle through it.
     */
    private RecordSQLiteHelper helper;
    /**
     * Backing list of historyAdapter; showHistory clears and refills it in place so the adapter
     * keeps seeing the same list.
     */
    private List<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    /**
     * Shared with courseListAdapter; requests for page 1 clear it first, and later pages are
     * appended to it.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    private CourseListAdapter courseListAdapter;
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    /**
     * Empty until the first search, so a filter change made before any search sends an empty
     * keyword.
     */
    private String keyword = "";
    private int subjectId = 0;
    private int orderId = 0;          //排序（0默认，1热门，2最新）
    private String playType = "";     //播放类型，全部传空
    /**
     * sortName and statusName hold the labels of the checked radios and are joined in the order
     * title as sortName-statusName.
     */
    private String sortName = "全部";
    private String statusName = "默认";
    /**
     * One-based page number sent as page.currentPage; onLoadmore increments it, and search, reload
     * and onRefresh reset it to 1.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initComponent() {
        helper = new RecordSQLiteHelper(this);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        recyclerHis.setAdapter(historyAdapter);
        courseListAdapter = new CourseListAdapter(courseList, this);
        courseListView.setLayoutManager(new LinearLayoutManager(this));
        courseListView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        courseListView.setAdapter(courseListAdapter);
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        recyclerOne.setLayoutManager(new LinearLayoutManager(this));
        recyclerOne.setAdapter(courseOneSubjectAdapter);
    }

    @Override
    protected void initData() {
        showHistory();
        getOneSubject();
    }

    @Override
    protected void addListener() {
        recyclerHis.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Only the keyboard's search action submits; other editor actions return false and keep
        // their default handling.
        edGroup.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(edGroup.getText().toString().trim());
                return true;
            }
            return false;
        });
        // Picking a subject closes the panel and calls autoRefresh, which shows the refresh header
        // and goes through onRefresh, so page 1 is requested after that method's delay.
        courseOneSubjectAdapter.setListener((name, id) -> {
            subjectId = id;
            subjectTitleText.setText(name);
            hideSubjectLayout();
            refreshLayout.autoRefresh();
        });
        courseRadio.setOnCheckedChangeListener((group, checkedId) -> {
            // The label is read from the checked button itself, so the order title shows whatever
            // text the layout gives it.
            sortName = ((RadioButton) findViewById(checkedId)).getText().toString();
            // The video, audio, image and pdf buttons map to VIDEO, AUDIO, GRAPHIC and PDF;
            // all_radio, or any other id, falls through to an empty string.
            playType = checkedId == R.id.video_radio ? "VIDEO" : checkedId == R.id.mp3_radio ? "AUDIO"
                    : checkedId == R.id.image_radio ? "GRAPHIC" : checkedId == R.id.pdf_radio ? "PDF" : "";
            reload();
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            statusName = ((RadioButton) findViewById(checkedId)).getText().toString();
            // radio2 gives 1 and radio3 gives 2; radio1, or any other id, gives 0, matching the
            // codes noted on orderId.
            orderId = checkedId == R.id.radio2 ? 1 : checkedId == R.id.radio3 ? 2 : 0;
            reload();
        });
    }

    /** Searches for the keyword from page 1 and puts it first in the recent searches. */
    private void search(String word) {
        // Blank input only shows a toast; keyword, history and results stay as they were.
        if (TextUtils.isEmpty(word)) {
            IToast.makeText(this, "请输入搜索内容");
            return;
        }
        keyword = word;
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting any earlier row for the same word keeps one row per keyword, and the new insert
        // becomes the newest row, so it sorts first under showHistory's id desc order.
        db.delete("records", "name = ?", new String[]{word});
        ContentValues values = new ContentValues();
        values.put("name", word);
        db.insert("records", null, values);
        // The visible history is not redrawn here; showHistory rereads it when the user returns
        // through cancel_img.
        db.close();
        layoutHistory.setVisibility(View.GONE);
        layoutSearchCourse.setVisibility(View.VISIBLE);
        // The loading dialog shown here is dismissed by cancelLoading in both callbacks of
        // getCourseList.
        showLoading(this);
        currentPage = 1;
        // Clearing before the request makes page 1 replace the old results instead of being
        // appended to them.
        courseList.clear();
        getCourseList();
    }

    /** The recent searches, newest first; "none" when there are none. */
    private void showHistory() {
        history.clear();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorted by id descending, so the most recently inserted keyword comes first.
        Cursor cursor = db.query("records", new String[]{"name"}, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
            history.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        historyAdapter.notifyDataSetChanged();
        // Both visibilities depend on the same emptiness test, so exactly one of the recent-search
        // header and the empty text is shown.
        zuijinSearch.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        none.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void reload() {
        // With the initial values the title reads 全部-默认; checking another type button replaces the
        // part before the dash with that button's label.
        orderTitleText.setText(sortName + "-" + statusName);
        // Any filter change closes the order panel, including a change made from the type radios.
        hideOrderLayout();
        currentPage = 1;
        courseList.clear();
        getCourseList();
    }

    private void getCourseList() {
        // addSign is applied to an empty map before the search fields are added, and whatever it
        // puts there is sent along with them.
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<>());
        params.put("sellType", "NOLIVE");
        params.put("keyword", keyword);
        params.put("subjectId", String.valueOf(subjectId));
        params.put("order", String.valueOf(orderId));
        params.put("playType", playType);
        params.put("page.currentPage", String.valueOf(currentPage));
        // Every request sends the current filter fields, so a later page uses the filters in force
        // when it runs, not those of page 1.
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.COURSE_SEARCH)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Both finish calls run whichever gesture started the request, so a failure stops
                // the spinner of refresh and of load-more alike.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
                IToast.makeText(HomeSearchActivity.this, "获取数据失败，请重试");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                cancelLoading();
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                // A failed response still finishes refresh and load-more first, then shows the
                // server message and leaves the list unchanged.
                if (!entity.isSuccess()) {
                    IToast.makeText(HomeSearchActivity.this, entity.getMessage());
                    return;
                }
                // Load-more stops once the page just fetched reaches the total page count: with 3
                // pages it stays on after pages 1 and 2 and turns off after page 3, since 3 >= 3.
                refreshLayout.setLoadmoreFinished(currentPage >= entity.getEntity().getPage().getTotalPageSize());
                courseList.addAll(entity.getEntity().getCourseList());
                courseListAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows nullText in its place.
                courseListView.setVisibility(courseList.isEmpty() ? View.GONE : View.VISIBLE);
                nullText.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getOneSubject() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<>());
        params.put("parentId", "0");
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.COURSE_SUBJECT_LIST)).build().execute(new PublicListEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicListEntity entity, int id) {
                if (entity.isSuccess()) {
                    // The all-courses entry is put first with id 0, the same value subjectId
                    // starts with, so picking it restores the initial subject filter.
                    EntityPublic all = new EntityPublic();
                    all.setSubjectId(0);
                    all.setSubjectName("全部课程");
                    oneSubjectList.add(all);
                    oneSubjectList.addAll(entity.getEntity());
                    courseOneSubjectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.search_cancel, R.id.clear_history, R.id.cancel_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.clear_history:
                // Deletes every stored keyword, then redraws the now empty history.
                helper.getWritableDatabase().delete("records", null, null);
                showHistory();
                break;
            case R.id.cancel_img:
                // Only the text field is cleared; keyword keeps its last value, so a filter change
                // made later still searches for it.
                edGroup.setText("");
                layoutSearchCourse.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                showHistory();
                break;
        }
    }

    @OnClick(R.id.subject_title_layout)
    public void selectSubject() {
        // The subject panel toggles on sortLinear; opening it first closes the order panel, so
        // only one panel shows over the cover image.
        if (sortLinear.getVisibility() == View.VISIBLE) {
            hideSubjectLayout();
        } else {
            hideOrderLayout();
            sortLinear.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out_show));
            sortLinear.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.order_title_layout)
    public void selectOrder() {
        // Same toggle for the order panel, which first closes the subject panel and uses its own
        // slide-in animation.
        if (orderLayout.getVisibility() == View.VISIBLE) {
            hideOrderLayout();
        } else {
            hideSubjectLayout();
            orderLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_out_show));
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each hide method also hides the shared cover image, so closing either panel removes it.
     */
    private void hideSubjectLayout() {
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
    }

    private void hideOrderLayout() {
        orderLayout.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a recent keyword fills the field and runs the same search, which also moves that
        // keyword to the top of the history.
        edGroup.setText(history.get(position));
        search(history.get(position));
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Waits 2000 ms after the pull, then resets to page 1, clears the list and requests again.
        refreshLayout.getLayout().postDelayed(() -> {
            currentPage = 1;
            courseList.clear();
            getCourseList();
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        refreshLayout.getLayout().postDelayed(() -> {
            // The page number advances only when the delayed task runs, just before the request
            // for that page.
            currentPage++;
            getCourseList();
        }, 2000);
    }
}
