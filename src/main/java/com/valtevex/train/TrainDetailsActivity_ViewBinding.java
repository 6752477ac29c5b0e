/*
 * Connects TrainDetailsActivity's annotated view fields to the views under a given root, and gives
 * back_layout a debouncing click listener that forwards to target.onclick. The constructor finds
 * and casts each required id, failing if one is missing or has another type. back_layout is the
 * only view whose listener must be removed later, so it alone is kept in a private field. unbind
 * nulls every view field, detaches that listener and clears target, and a second call throws.
 */
package com.valtevex.train;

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

import com.valtevex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrainDetailsActivity_ViewBinding<T extends TrainDetailsActivity> implements
		Unbinder {
	/**
	 * Bound activity; cleared last in unbind so that a repeated unbind can be detected.
	 */
	protected T	target;
	private View view2131296348;

	@UiThread
	public TrainDetailsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description names both backLayout and onclick, so the failure for a missing
		// back_layout id reports every binding that depends on it.
		view = Utils.findRequiredView(source, R.id.back_layout,
				"field 'backLayout' and method 'onclick'");
		target.backLayout = Utils.castView(view, R.id.back_layout,
				"field 'backLayout'", LinearLayout.class);
		view2131296348 = view;
		// Debouncing drops a second tap that follows the first too closely, so a quick double tap
		// calls onclick once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		target.titleText = Utils.findRequiredViewAsType(source,
				R.id.title_text, "field 'titleText'", TextView.class);
		target.rightImage = Utils.findRequiredViewAsType(source,
				R.id.right_image, "field 'rightImage'", ImageView.class);
		target.rightText = Utils.findRequiredViewAsType(source,
				R.id.right_text, "field 'rightText'", TextView.class);
		target.rightLayout = Utils.findRequiredViewAsType(source,
				R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
		// time, progress, state and stateText are the header views that the reply handled in
		// getTrainDetailList fills in; binding fails here if the layout lacks any of them.
		target.time = Utils.findRequiredViewAsType(source,
				R.id.time, "field 'time'", TextView.class);
		target.progress = Utils.findRequiredViewAsType(source,
				R.id.progress, "field 'progress'", TextView.class);
		target.state = Utils.findRequiredViewAsType(source,
				R.id.state, "field 'state'", ImageView.class);
		target.stateText = Utils.findRequiredViewAsType(source,
				R.id.state_text, "field 'stateText'", TextView.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source,
				R.id.magic_indicator, "field 'magicIndicator'",
				MagicIndicator.class);
		target.viewPager = Utils.findRequiredViewAsType(source,
				R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.backLayout = null;
		target.titleText = null;
		target.rightImage = null;
		target.rightText = null;
		target.rightLayout = null;
		target.time = null;
		target.progress = null;
		target.state = null;
		target.stateText = null;
		target.magicIndicator = null;
		target.viewPager = null;
		// The listener is removed through the saved view because target.backLayout has already
		// been set to null above.
		view2131296348.setOnClickListener(null);
		view2131296348 = null;

		this.target = null;
	}
}
