package ch.valneza.disco.ui.screens.menu;

import android.view.View;

import ch.valneza.unity.location.prompt.ui.LocationPromptDialogFragment;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleView;
import ch.valneza.unitystory.ui.slideshow.SlideshowInArticleViewPager;

// Forwards a click to the handler chosen by caseId.
public final class MenuClickDispatcher implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;

    /**
     * caseId 0 expects a MenuFragment and 1 a LocationPromptDialogFragment. Any other value
     * expects a SlideshowInArticleViewPager, whose click goes to a static handler on
     * SlideshowInArticleView.
     */
    public MenuClickDispatcher(Object obj, int i) {
        this.caseId = i;
        this.receiver = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                MenuFragment.onViewClicked((MenuFragment) obj, view);
                return;
            case 1:
                LocationPromptDialogFragment.onViewClicked((LocationPromptDialogFragment) obj, view);
                return;
            default:
                SlideshowInArticleView.onPagerClicked((SlideshowInArticleViewPager) obj, view);
                return;
        }
    }
}
