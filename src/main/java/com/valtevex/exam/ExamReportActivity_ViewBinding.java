/*
 * Binds the report screen's views to fields of ExamReportActivity, wires two click handlers, and
 * undoes it all in unbind. The constructor looks up each required view in source, casts it and
 * stores it on target. It also keeps the two clickable views so their listeners can be removed
 * later. unbind may run only once: it clears target first, then nulls every bound field and
 * detaches both listeners.
 */
package com.valtevex.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.app.R;
import com.valtevex.widget.NoScrollGridView;

public class ExamReportActivity_ViewBinding<T extends ExamReportActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View lookParserView;

  @UiThread
  public ExamReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // back_layout is both a field and a click target, so it is looked up once and reused for the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", TextView.class);
    target.paperTime = Utils.findRequiredViewAsType(source, R.id.paper_time, "field 'paperTime'", TextView.class);
    target.paperScore = Utils.findRequiredViewAsType(source, R.id.paper_score, "field 'paperScore'", TextView.class);
    target.paperAllScore = Utils.findRequiredViewAsType(source, R.id.paper_all_score, "field 'paperAllScore'", TextView.class);
    target.paperPass = Utils.findRequiredViewAsType(source, R.id.paper_pass, "field 'paperPass'", ImageView.class);
    target.answerGridView = Utils.findRequiredViewAsType(source, R.id.answer_grid_view, "field 'answerGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.look_parser, "field 'lookParser' and method 'lookParser'");
    target.lookParser = Utils.castView(view, R.id.look_parser, "field 'lookParser'", TextView.class);
    lookParserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookParser();
      }
    });
    // The order in listOf sets the indices the activity writes to: tv1 at 0 through tv5 at 4.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViewList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.paperName = null;
    target.paperTime = null;
    target.paperScore = null;
    target.paperAllScore = null;
    target.paperPass = null;
    target.answerGridView = null;
    target.lookParser = null;
    target.textViewList = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // handlers.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    lookParserView.setOnClickListener(null);
    lookParserView = null;
  }
}
