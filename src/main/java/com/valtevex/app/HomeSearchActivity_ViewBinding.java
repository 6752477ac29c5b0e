/*
 * Binds the views of a HomeSearchActivity layout to the activity's fields and routes its clicks to
 * the activity's handler methods, then undoes that binding on unbind. The constructor looks up
 * each view under source by id and casts it to the field's type. For five clickable views it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener that calls
 * onViewClicked(View), selectSubject() or selectOrder() on the same target. unbind must come after
 * construction and can run only once: it nulls each field the constructor set, removes the five
 * listeners, and drops target.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Holds the search_cancel view so unbind can remove the listener attached to it.
   */
  private View view2131297308;

  /**
   * Holds the clear_history view for the same listener removal.
   */
  private View view2131296441;

  /**
   * Holds the subject_title_layout view for the same listener removal.
   */
  private View view2131297404;

  /**
   * Holds the order_title_layout view for the same listener removal.
   */
  private View view2131297025;

  /**
   * Holds the cancel_img view for the same listener removal.
   */
  private View view2131296392;

  /**
   * Must run on the UI thread, with source as an inflated root that contains every id used below.
   * The required-view lookups throw when an id is missing or a view has a different type, so a
   * layout change that drops or retypes a view fails here instead of leaving a null field.
   */
  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves three purposes: the cast into the
    // field, the copy kept for unbind, and the attached listener.
    View view;
    target.edGroup = Utils.findRequiredViewAsType(source, R.id.ed_group, "field 'edGroup'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    view2131297308 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap reaches the handler once. The handler receives the view and must tell the
    // views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.GuanJianText = Utils.findRequiredViewAsType(source, R.id.guan_jian_text, "field 'GuanJianText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onViewClicked'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", TextView.class);
    // clear_history uses the same onViewClicked handler as search_cancel and cancel_img, so that
    // handler has to branch on the view it is given.
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zuijinSearch = Utils.findRequiredViewAsType(source, R.id.zuijin_search, "field 'zuijinSearch'", LinearLayout.class);
    target.recyclerHis = Utils.findRequiredViewAsType(source, R.id.recycler_his, "field 'recyclerHis'", ListView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.subjectTitleText = Utils.findRequiredViewAsType(source, R.id.subject_title_text, "field 'subjectTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_title_layout, "field 'subjectTitleLayout' and method 'selectSubject'");
    target.subjectTitleLayout = Utils.castView(view, R.id.subject_title_layout, "field 'subjectTitleLayout'", LinearLayout.class);
    view2131297404 = view;
    // Unlike the shared handler, selectSubject() is called without the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSubject();
      }
    });
    target.orderTitleText = Utils.findRequiredViewAsType(source, R.id.order_title_text, "field 'orderTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_title_layout, "field 'orderTitleLayout' and method 'selectOrder'");
    target.orderTitleLayout = Utils.castView(view, R.id.order_title_layout, "field 'orderTitleLayout'", LinearLayout.class);
    view2131297025 = view;
    // Same pattern as the subject title: selectOrder() takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder();
      }
    });
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", RecyclerView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.courseCoverImage = Utils.findRequiredViewAsType(source, R.id.course_cover_image, "field 'courseCoverImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    view2131296392 = view;
    // cancel_img is the third view routed into onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oneSubjectListView = Utils.findRequiredViewAsType(source, R.id.one_subject_list_view, "field 'oneSubjectListView'", RecyclerView.class);
    target.twoSubjectListView = Utils.findRequiredViewAsType(source, R.id.two_subject_list_view, "field 'twoSubjectListView'", ListView.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'subjectLayout'", LinearLayout.class);
    target.layoutSearchCourse = Utils.findRequiredViewAsType(source, R.id.layout_search_course, "field 'layoutSearchCourse'", RelativeLayout.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'allRadio'", RadioButton.class);
    target.videoRadio = Utils.findRequiredViewAsType(source, R.id.video_radio, "field 'videoRadio'", RadioButton.class);
    target.mp3Radio = Utils.findRequiredViewAsType(source, R.id.mp3_radio, "field 'mp3Radio'", RadioButton.class);
    target.imageRadio = Utils.findRequiredViewAsType(source, R.id.image_radio, "field 'imageRadio'", RadioButton.class);
    target.pdfRadio = Utils.findRequiredViewAsType(source, R.id.pdf_radio, "field 'pdfRadio'", RadioButton.class);
    target.courseRadio = Utils.findRequiredViewAsType(source, R.id.course_radio, "field 'courseRadio'", RadioGroup.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sort_linear, "field 'sortLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edGroup = null;
    target.searchCancel = null;
    target.GuanJianText = null;
    target.clearHistory = null;
    target.zuijinSearch = null;
    target.recyclerHis = null;
    target.none = null;
    target.layoutHistory = null;
    target.subjectTitleText = null;
    target.subjectTitleLayout = null;
    target.orderTitleText = null;
    target.orderTitleLayout = null;
    target.courseListView = null;
    target.nullText = null;
    target.refreshLayout = null;
    target.courseCoverImage = null;
    target.cancelImg = null;
    target.oneSubjectListView = null;
    target.twoSubjectListView = null;
    target.subjectLayout = null;
    target.layoutSearchCourse = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radioGroup = null;
    target.orderLayout = null;
    target.allRadio = null;
    target.videoRadio = null;
    target.mp3Radio = null;
    target.imageRadio = null;
    target.pdfRadio = null;
    target.courseRadio = null;
    target.recyclerOne = null;
    target.viewImage = null;
    target.sortLinear = null;

    // Each anonymous listener captures target, so a listener left in place would keep the activity
    // reachable through its view.
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
