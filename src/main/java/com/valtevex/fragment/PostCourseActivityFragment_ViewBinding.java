/*
 * Connects a PostCourseActivityFragment to the views of its inflated layout, and later releases
 * them. The constructor finds each required view by id in source, casts it to the declared widget
 * class and stores it in the matching target field. For seven clickable views it also keeps its
 * own reference and installs a debouncing click listener that forwards to the target's single
 * onViewClicked method. unbind reverses all of this: it nulls every target field, detaches the
 * seven listeners and clears target, so it can succeed only once per binding.
 */
package com.valtevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.R;

/**
 * The type parameter lets one binding serve subclasses of the fragment. The target field is the
 * only link back to the fragment, and it also marks whether unbind has already run.
 */
public class PostCourseActivityFragment_ViewBinding<T extends PostCourseActivityFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these seven private fields keeps one clicked view. unbind uses them to remove the
   * listener after the target's own field for that view has already been nulled.
   */
  private View view2131296323;

  private View view2131297222;

  private View view2131296437;

  private View view2131297391;

  private View view2131296642;

  private View view2131296391;

  private View view2131296434;

  @UiThread
  public PostCourseActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found as a plain View, then
    // cast for the target field, then kept in a private field for unbind.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.allCourse = Utils.findRequiredViewAsType(source, R.id.all_course, "field 'allCourse'", TextView.class);
    target.overRequiredCourse = Utils.findRequiredViewAsType(source, R.id.over_required_course, "field 'overRequiredCourse'", TextView.class);
    target.overChoosedCourse = Utils.findRequiredViewAsType(source, R.id.over_choosed_course, "field 'overChoosedCourse'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    // The description string only goes into the exception message when the id is not found, naming
    // both the field and the click method involved.
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onViewClicked'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    view2131296323 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // post has run. A rapid double tap therefore reaches onViewClicked once, and the same guard
    // covers every listener installed below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same handler. The handler receives the clicked view
        // as p0 and has to tell the seven sources apart from it.
        target.onViewClicked(p0);
      }
    });
    target.required = Utils.findRequiredViewAsType(source, R.id.required, "field 'required'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.required_relat, "field 'requiredRelat' and method 'onViewClicked'");
    target.requiredRelat = Utils.castView(view, R.id.required_relat, "field 'requiredRelat'", RelativeLayout.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choosed = Utils.findRequiredViewAsType(source, R.id.choosed, "field 'choosed'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choosed_relat, "field 'choosedRelat' and method 'onViewClicked'");
    target.choosedRelat = Utils.castView(view, R.id.choosed_relat, "field 'choosedRelat'", RelativeLayout.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.stuied_course, "field 'stuiedCourse' and method 'onViewClicked'");
    target.stuiedCourse = Utils.castView(view, R.id.stuied_course, "field 'stuiedCourse'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_on, "field 'goOn' and method 'onViewClicked'");
    target.goOn = Utils.castView(view, R.id.go_on, "field 'goOn'", TextView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancelGoOn and chooseType are cast to LinearLayout, while stuiedCourse and goOn are cast to
    // TextView. If the view at that id has any other class, castView throws.
    view = Utils.findRequiredView(source, R.id.cancel_go_on, "field 'cancelGoOn' and method 'onViewClicked'");
    target.cancelGoOn = Utils.castView(view, R.id.cancel_go_on, "field 'cancelGoOn'", LinearLayout.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goOnLinear = Utils.findRequiredViewAsType(source, R.id.go_on_linear, "field 'goOnLinear'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_type, "field 'chooseType' and method 'onViewClicked'");
    target.chooseType = Utils.castView(view, R.id.choose_type, "field 'chooseType'", LinearLayout.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zeroCourse = Utils.findRequiredViewAsType(source, R.id.zero_course, "field 'zeroCourse'", LinearLayout.class);
    target.noneCourse = Utils.findRequiredViewAsType(source, R.id.none_course, "field 'noneCourse'", LinearLayout.class);
    target.course_count_linear = Utils.findRequiredViewAsType(source, R.id.course_count_linear, "field 'course_count_linear'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.haveCourse = Utils.findRequiredViewAsType(source, R.id.have_course, "field 'haveCourse'", LinearLayout.class);
    target.allRequiredCourse = Utils.findRequiredViewAsType(source, R.id.all_required_course, "field 'allRequiredCourse'", TextView.class);
    target.allChoosedCourse = Utils.findRequiredViewAsType(source, R.id.all_choosed_course, "field 'allChoosedCourse'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its view references when its view is destroyed,
    // even though the fragment object may live on.
    target.name = null;
    target.post = null;
    target.allCourse = null;
    target.overRequiredCourse = null;
    target.overChoosedCourse = null;
    target.all = null;
    target.tag1 = null;
    target.allRelat = null;
    target.required = null;
    target.tag2 = null;
    target.requiredRelat = null;
    target.choosed = null;
    target.tag3 = null;
    target.choosedRelat = null;
    target.recyclerview = null;
    target.stuiedCourse = null;
    target.goOn = null;
    target.cancelGoOn = null;
    target.goOnLinear = null;
    target.type = null;
    target.down = null;
    target.chooseType = null;
    target.zeroCourse = null;
    target.noneCourse = null;
    target.course_count_linear = null;
    target.none = null;
    target.haveCourse = null;
    target.allRequiredCourse = null;
    target.allChoosedCourse = null;
    target.refreshLayout = null;
    target.banner = null;

    // Listeners are removed through the saved private views rather than the target fields, because
    // the target fields were nulled just above. Each saved view is then released as well.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
