/*
 * Connects TrainActivity's annotated fields and click handler to the views under a given root. The
 * constructor looks up each required id, casts it to the field's type and stores it in target. It
 * gives back_layout and choose_type debouncing listeners that forward to target.onclick. Those two
 * clickable views are also kept in private fields, so that unbind can remove their listeners after
 * nulling every view field. unbind may run once per instance: target is cleared at its end, and a
 * second call throws.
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

public class TrainActivity_ViewBinding<T extends TrainActivity> implements
		Unbinder {
	/**
	 * Activity being bound; it is set to null at the end of unbind, which is how a repeated unbind
	 * is detected.
	 */
	protected T	target;
	/**
	 * Remembers the back_layout view so unbind can detach its click listener; view2131296434 does
	 * the same for choose_type.
	 */
	private View view2131296348;
	private View view2131296434;

	@UiThread
	public TrainActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the given description when source has no back_layout, so a
		// layout without it cannot be bound. The text names both the field and the click method
		// that depend on that view.
		view = Utils.findRequiredView(source, R.id.back_layout,
				"field 'backLayout' and method 'onclick'");
		target.backLayout = Utils.castView(view, R.id.back_layout,
				"field 'backLayout'", LinearLayout.class);
		view2131296348 = view;
		// DebouncingOnClickListener drops a click that arrives right after another, so a quick
		// double tap reaches onclick once.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		// Views without a click binding are found and cast in one call, so a view of the wrong
		// type in the layout fails here instead of at first use.
		target.titleText = Utils.findRequiredViewAsType(source,
				R.id.title_text, "field 'titleText'", TextView.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source,
				R.id.magic_indicator, "field 'magicIndicator'",
				MagicIndicator.class);
		target.viewPager = Utils.findRequiredViewAsType(source,
				R.id.view_pager, "field 'viewPager'", ViewPager.class);
		target.rightImage = Utils.findRequiredViewAsType(source,
				R.id.right_image, "field 'rightImage'", ImageView.class);
		target.rightText = Utils.findRequiredViewAsType(source,
				R.id.right_text, "field 'rightText'", TextView.class);
		target.rightLayout = Utils.findRequiredViewAsType(source,
				R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
		target.type = Utils.findRequiredViewAsType(source, R.id.type,
				"field 'type'", TextView.class);
		target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'",
				ImageView.class);
		view = Utils.findRequiredView(source, R.id.choose_type,
				"field 'chooseType' and method 'onclick'");
		target.chooseType = Utils.castView(view, R.id.choose_type,
				"field 'chooseType'", LinearLayout.class);
		view2131296434 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.onclick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind: target is nulled below, so only the first call gets past
		// this check.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.backLayout = null;
		target.titleText = null;
		target.magicIndicator = null;
		target.viewPager = null;
		target.rightImage = null;
		target.rightText = null;
		target.rightLayout = null;
		target.type = null;
		target.down = null;
		target.chooseType = null;

		// Listeners are removed through the saved views, not through the fields, because the
		// fields on target have just been set to null.
		view2131296348.setOnClickListener(null);
		view2131296348 = null;
		view2131296434.setOnClickListener(null);
		view2131296434 = null;

		this.target = null;
	}
}
