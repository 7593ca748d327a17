/*
 * Routes clicks from three places through one listener: case 0 goes to MenuFragment, case 1 to
 * LocationPromptDialogFragment, and any other caseId to SlideshowInArticleView's onPagerClicked
 * with the receiver cast to a SlideshowInArticleViewPager.
 */
package ch.valneza.disco.ui.screens.menu;

import android.view.View;

import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleViewPager;

// Forwards a click to the handler chosen by caseId.
public final class MenuClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    public MenuClickDispatcher(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                MenuFragment.onViewClicked((MenuFragment) receiver, view);
                return;
            case 1:
                LocationPromptDialogFragment.onViewClicked((LocationPromptDialogFragment) receiver, view);
                return;
            default:
                // The handler is declared on SlideshowInArticleView but receives the pager, so the
                // receiver given to the constructor must be the pager, not the view.
                SlideshowInArticleView.onPagerClicked((SlideshowInArticleViewPager) receiver, view);
                return;
        }
    }
}
