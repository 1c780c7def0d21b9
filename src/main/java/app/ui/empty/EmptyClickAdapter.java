/*
 * Abnormal-view controller that attaches a stored click listener to the empty view's click target
 * whenever that view is requested.
 */
package app.ui.empty;

import android.view.View;

import abnormal.AbnormalViewController;

public class EmptyClickAdapter extends AbnormalViewController {

	public View.OnClickListener clickListener;

	public EmptyClickAdapter(View fillView) {
		super(fillView);
	}

	/**
	 * Set before the empty view is requested; the listener is applied on each getEmptyView call,
	 * and null removes a previous one.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public AbnormalViewController.EmptyViewHolder getEmptyView() {
		AbnormalViewController.EmptyViewHolder holder = super.getEmptyView();
		holder.clickView.setOnClickListener(clickListener);
		return holder;
	}
}
