/*
 * Assigns sixteen view fields of MyGradeActivity from the layout in one pass. It attaches
 * debouncing click listeners to back and grade_rule. Both listeners pass the clicked view, so
 * onViewClicked(View) tells the two apart by id. The two clicked views are also kept in their own
 * fields, so unbind() can detach the listeners after it has nulled every view field. It then
 * clears the target, and a second unbind() throws.
 */
package com.valtevex.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds MyGradeActivity's views. back and grade_rule both call onViewClicked(View).
 */
public class MyGradeActivity_ViewBinding<T extends MyGradeActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.back, so the listener can still be removed in unbind() after that field
   * is nulled.
   */
  private View viewBack;

  /**
   * The grade_rule counterpart of viewBack, kept for the same reason.
   */
  private View viewGradeRule;

  @UiThread
  public MyGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once without a type and then
    // cast. The description names both uses, so an error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view rather than a fixed id, so one handler serves both back and
        // grade_rule.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", TextView.class);
    target.allGrade = Utils.findRequiredViewAsType(source, R.id.all_grade, "field 'allGrade'", TextView.class);
    target.monthGrade = Utils.findRequiredViewAsType(source, R.id.month_grade, "field 'monthGrade'", TextView.class);
    target.yearGrade = Utils.findRequiredViewAsType(source, R.id.year_grade, "field 'yearGrade'", TextView.class);
    target.paiming = Utils.findRequiredViewAsType(source, R.id.paiming, "field 'paiming'", TextView.class);
    target.paimingMiaoshu = Utils.findRequiredViewAsType(source, R.id.paiming_miaoshu, "field 'paimingMiaoshu'", TextView.class);
    target.askGrade = Utils.findRequiredViewAsType(source, R.id.ask_grade, "field 'askGrade'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.grade_rule, "field 'gradeRule' and method 'onViewClicked'");
    target.gradeRule = Utils.castView(view, R.id.grade_rule, "field 'gradeRule'", TextView.class);
    viewGradeRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's fotter view must be a SmartRefresh ClassicsFooter, or this cast throws.
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.recyclerview = null;
    target.none = null;
    target.allGrade = null;
    target.monthGrade = null;
    target.yearGrade = null;
    target.paiming = null;
    target.paimingMiaoshu = null;
    target.askGrade = null;
    target.rank = null;
    target.gradeRule = null;
    target.fotter = null;
    target.liear = null;
    target.linear1 = null;
    target.refreshLayout = null;

    // The listeners are removed through the separately held views, so no click can reach the
    // activity once unbind() returns.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGradeRule.setOnClickListener(null);
    viewGradeRule = null;

    this.target = null;
  }
}
