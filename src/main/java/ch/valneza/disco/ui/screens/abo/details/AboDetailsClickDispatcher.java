/*
 * Lets one listener class serve click handlers on three unrelated screens: the constructor fixes a
 * receiver and a caseId, and each click is passed with its view to the static handler for that
 * case.
 */
package ch.valneza.disco.ui.screens.abo.details;

import android.view.View;

import ch.valneza.disco.ui.screens.paywallInfo.old.AboPaywallContainer;
import ch.valneza.disco.ui.screens.settings.bottomsheet.mostread.BottomSheetReadingHistoryFragment;

// Forwards a click to the handler chosen by caseId.
public final class AboDetailsClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    public AboDetailsClickDispatcher(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                InAppDetailsContainerFragment.onViewClicked((InAppDetailsContainerFragment) receiver, view);
                return;
            case 1:
                AboPaywallContainer.onViewClicked((AboPaywallContainer) receiver, view);
                return;
            // Every caseId besides 0 and 1 falls through to here, so the receiver must then be a
            // BottomSheetReadingHistoryFragment or the cast throws ClassCastException.
            default:
                BottomSheetReadingHistoryFragment.onViewClicked((BottomSheetReadingHistoryFragment) receiver, view);
                return;
        }
    }
}
