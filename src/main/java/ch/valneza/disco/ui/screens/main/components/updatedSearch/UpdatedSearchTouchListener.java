/*
 * Touch listener shared by the updated search component and the settings big-header view holder.
 * caseId picks which static onViewTouched gets the receiver, view and event, and that handler's
 * boolean is returned unchanged, so it decides whether the touch counts as consumed.
 */
package ch.valneza.disco.ui.screens.main.components.updatedSearch;

import android.view.MotionEvent;
import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsBigHeaderViewHolder;

// Forwards a touch event to the handler chosen by caseId.
public final class UpdatedSearchTouchListener implements View.OnTouchListener {
    public final int caseId;
    public final Object receiver;

    public UpdatedSearchTouchListener(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (caseId) {
            case 0:
                return UpdatedSearchComponent.onViewTouched((UpdatedSearchComponent) receiver, view, motionEvent);
            default:
                return SettingsBigHeaderViewHolder.onViewTouched((SettingsBigHeaderViewHolder) receiver, view, motionEvent);
        }
    }
}
