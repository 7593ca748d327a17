/*
 * Dispatches clicks for three different components through one listener type: the receiver and
 * caseId are stored once, and every click hands the receiver and the clicked view to the matching
 * static onViewClicked method.
 */
package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;

// Forwards a click to the handler chosen by caseId.
public final class CustomScreenClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    public CustomScreenClickDispatcher(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                ShareToolbarComponent.onViewClicked((ShareToolbarComponent) receiver, view);
                return;
            case 1:
                RequireLoginBottomSheetDialogFragment.onViewClicked((RequireLoginBottomSheetDialogFragment) receiver, view);
                return;
            // Reached for any caseId other than 0 or 1; the receiver must then be a
            // BottomSheetPushGroupsFragment, otherwise the cast throws ClassCastException.
            default:
                BottomSheetPushGroupsFragment.onViewClicked((BottomSheetPushGroupsFragment) receiver, view);
                return;
        }
    }
}
