package ch.valneza.disco.ui.screens.custom;

import android.view.View;

import ch.valneza.disco.ui.screens.loginprompt.RequireLoginBottomSheetDialogFragment;
import ch.valneza.disco.ui.screens.settings.bottomsheet.push.BottomSheetPushGroupsFragment;

// Forwards a click to the handler chosen by caseId.
public final class CustomScreenClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    /**
     * caseId picks the receiver type: 0 a ShareToolbarComponent, 1 a
     * RequireLoginBottomSheetDialogFragment, and any other value a BottomSheetPushGroupsFragment.
     * A mismatch throws ClassCastException on click, not here.
     */
    public CustomScreenClickDispatcher(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                ShareToolbarComponent.onViewClicked((ShareToolbarComponent) obj, view);
                return;
            case 1:
                RequireLoginBottomSheetDialogFragment.onViewClicked((RequireLoginBottomSheetDialogFragment) obj, view);
                return;
            default:
                BottomSheetPushGroupsFragment.onViewClicked((BottomSheetPushGroupsFragment) obj, view);
                return;
        }
    }
}
