/*
 * Assigns CourseDetailsActivity's view fields from views found by id in the source view and
 * attaches click listeners to four of them. Each listener passes the clicked view to the
 * activity's onViewClicked. Each clickable view is also kept in a private field, so unbind can
 * detach its listener before dropping the reference. unbind may run only once; a second call
 * throws.
 */
package com.valtevex.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.valtevex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below serve the
   * same purpose for their views.
   */
  private View imgClickView;

  private View detailBackClickView;

  private View addCourseClickView;

  private View toExamClickView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so a single
    // findRequiredView lookup followed by castView serves both.
    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", IjkVideoView.class);
    target.detailCourseImg = Utils.findRequiredViewAsType(source, R.id.detail_courseImg, "field 'detailCourseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four views share this one handler, so onViewClicked must branch on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", LinearLayout.class);
    detailBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onViewClicked'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", TextView.class);
    addCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toExam, "field 'toExam' and method 'onViewClicked'");
    target.toExam = Utils.castView(view, R.id.toExam, "field 'toExam'", TextView.class);
    toExamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first. Then each listener is removed from its view, so those views no
    // longer reference the activity.
    target.videoView = null;
    target.detailCourseImg = null;
    target.img = null;
    target.detailBack = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.addCourse = null;
    target.toExam = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
    detailBackClickView.setOnClickListener(null);
    detailBackClickView = null;
    addCourseClickView.setOnClickListener(null);
    addCourseClickView = null;
    toExamClickView.setOnClickListener(null);
    toExamClickView = null;

    this.target = null;
  }
}
