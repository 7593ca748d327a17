/*
 * Routes a view click to one of two static handlers, passing along the stored holder, payload and
 * clicked view; the type code set at construction decides which handler runs and which casts
 * apply.
 */
package app.ui.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsDetailedViewHolder;
import ch.valneza.disco.ui.screens.settings.bottomsheet.model.RefinedSettings;
import ch.valneza.unity.sdk.model.data.ContentRating;
import ch.valneza.unitystory.ui.rating.ContentRatingViewHolder;

public final class ClickDispatchListener implements View.OnClickListener {
	// 0 dispatches to SettingsDetailedViewHolder, anything else to ContentRatingViewHolder
	public final int type;
	public final RecyclerView.ViewHolder holder;
	public final Object data;

	/**
	 * Data and holder must match the type, e.g. type 0 needs a SettingsDetailedItem; otherwise the
	 * casts in onClick throw ClassCastException.
	 */
	public ClickDispatchListener(Object data, int type, RecyclerView.ViewHolder holder) {
		this.type = type;
		this.holder = holder;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				SettingsDetailedViewHolder.onDetailedItemClick((SettingsDetailedViewHolder) holder, (RefinedSettings.SettingsDetailedItem) data, view);
				break;
			default:
				ContentRatingViewHolder.onRatingClick((ContentRatingViewHolder)holder, (ContentRating)data, view);
				break;
		}
	}
}
