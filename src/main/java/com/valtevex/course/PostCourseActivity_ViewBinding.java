/*
 * Connects PostCourseActivity's layout views to its fields, sends clicks on eight of those views
 * to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * id under source, checks its type and stores the view in the target field. For each clickable
 * view it also stores the view in a private field of this class, so that unbind can later remove
 * that view's listener. The binding is meant to be used once: after unbind has run, target is null
 * and a second unbind throws.
 */
package com.valtevex.course;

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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.app.R;

/**
 * The type parameter lets the same binding serve PostCourseActivity or any subclass of it, since
 * every field it writes is declared on that class.
 */
public class PostCourseActivity_ViewBinding<T extends PostCourseActivity> implements Unbinder {
  /**
   * Set only by the constructor and cleared at the end of unbind, so a null value means the
   * bindings are gone.
   */
  protected T target;

  /**
   * Each of these eight fields keeps one clickable view so that unbind can detach its listener;
   * nothing else reads them.
   */
  private View view2131296348;

  private View view2131296323;

  private View view2131297222;

  private View view2131296437;

  private View view2131297391;

  private View view2131296642;

  private View view2131296391;

  private View view2131296434;

  /**
   * Must run on the UI thread, because it reads the view tree and attaches listeners. If a
   * required id is missing or has the wrong type, construction fails with an error that uses the
   * quoted description to name the field and method.
   */
  @UiThread
  public PostCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view. Its value is copied into the matching
    // view field before the next lookup replaces it.
    View view;
    // Clickable views are looked up and cast in two steps, because the uncast view is needed again
    // for the listener and for the field that unbind reads.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131296348 = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so a quick
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this single handler, so the activity has to tell them
        // apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that are never clicked need no listener and no saved reference, so a single combined
    // lookup-and-cast call is enough.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", TextView.class);
    target.allCourse = Utils.findRequiredViewAsType(source, R.id.all_course, "field 'allCourse'", TextView.class);
    target.overRequiredCourse = Utils.findRequiredViewAsType(source, R.id.over_required_course, "field 'overRequiredCourse'", TextView.class);
    target.overChoosedCourse = Utils.findRequiredViewAsType(source, R.id.over_choosed_course, "field 'overChoosedCourse'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_relat, "field 'allRelat' and method 'onViewClicked'");
    target.allRelat = Utils.castView(view, R.id.all_relat, "field 'allRelat'", RelativeLayout.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The footer and the refresh layout come from the SmartRefreshLayout library and are bound
    // like any other required view.
    target.fotter = Utils.findRequiredViewAsType(source, R.id.fotter, "field 'fotter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides this method to call it, so that the fields and
   * listeners below are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The field is copied into a local first, so the null check and every field write below act on
    // the same instance.
    T target = this.target;
    // A second call, or a call after a failed clear, stops here rather than throwing a
    // NullPointerException on the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to its views, so the activity no
    // longer holds the view tree after unbind.
    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightText = null;
    target.rightLayout = null;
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
    target.fotter = null;
    target.refreshLayout = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners capture
    // target, so a view that outlived the binding could otherwise still call into the activity.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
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

    // Cleared last, so that a repeated call is caught by the check above.
    this.target = null;
  }
}
