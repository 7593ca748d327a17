package ch.valneza.disco.ui.screens.main.components.updatedSearch;

import android.view.MotionEvent;
import android.view.View;

import ch.valneza.disco.ui.screens.settings.bottomsheet.adapter.viewholders.SettingsBigHeaderViewHolder;

// Forwards a touch event to the handler chosen by caseId.
public final class UpdatedSearchTouchListener implements View.OnTouchListener {
    public final int caseId;
    public final Object receiver;

    /**
     * caseId 0 needs an UpdatedSearchComponent receiver; any other value needs a
     * SettingsBigHeaderViewHolder.
     */
    public UpdatedSearchTouchListener(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    /**
     * The handler's result is returned unchanged. Returning true marks the touch as consumed for
     * Android's dispatch.
     */
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.caseId;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                return UpdatedSearchComponent.onViewTouched((UpdatedSearchComponent) obj, view, motionEvent);
            default:
                return SettingsBigHeaderViewHolder.onViewTouched((SettingsBigHeaderViewHolder) obj, view, motionEvent);
        }
    }
}
