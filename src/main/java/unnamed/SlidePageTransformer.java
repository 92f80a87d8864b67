/*
 * Drives a horizontal slide page animation by choosing which page view moves and setting its X
 * translation. prepareDirection, or prepareForward for a move that is not reversed, stores that
 * view in animatedPage. resetTranslation and slideOut then move the stored view, so one of the
 * prepare methods must run first, and releasePage clears it. onAddPage sets the starting offset of
 * each page the container adds.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

public final class SlidePageTransformer
extends PageAnimator {
    /**
     * Null before the first prepare and after releasePage.
     */
    public View animatedPage;

    @Override
    public void prepareForward(PageDirection direction) {
        View view;
        // Ordinal 0 animates the previous page and ordinal 1 the current page; any other ordinal
        // throws.
        switch (direction.ordinal()) {
            case 0: {
                view = this.getPageContainer().getPrevPage();
                break;
            }
            case 1: {
                view = this.getPageContainer().getCurPage();
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        this.animatedPage = view;
    }

    @Override
    public void onAddPage(int index, View view) {
        int containerPageCount = this.getPageContainer().getContainerPageCount();
        float translationX = 0.0f;
        // With three or more pages, index 2 starts one full width to the left unless
        // keepsNextPageInPlace. Index 1 does so when shiftsCurrentPage is true. For example, width
        // 1080 gives -1080.
        if (containerPageCount >= 3) {
            if (index == 2 && !this.getPageContainer().keepsNextPageInPlace()) {
                translationX = -(float) this.getPageContainer().getWidth();
            } else if (index == 1 && this.getPageContainer().shiftsCurrentPage()) {
                translationX = -(float) this.getPageContainer().getWidth();
            }
        } else if (containerPageCount == 2) {
            if (index == 1 && this.getPageContainer().shiftsCurrentPage()) {
                translationX = -(float) this.getPageContainer().getWidth();
            }
        } else if (containerPageCount != 1) {
            Log.d("SlidePageTransformer", "onAddPage: The pageContainer.itemCount is 0.");
            return;
        }
        view.setTranslationX(translationX);
    }

    @Override
    public void prepareDirection(PageDirection direction, boolean reversed) {
        if (!reversed) {
            this.prepareForward(direction);
            return;
        }
        // Reversed swaps the forward choice: ordinal 0 animates the current page and ordinal 1 the
        // previous.
        switch (direction.ordinal()) {
            case 0: {
                this.animatedPage = this.getPageContainer().getCurPage();
                break;
            }
            case 1: {
                this.animatedPage = this.getPageContainer().getPrevPage();
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Override
    public void releasePage() {
        this.animatedPage = null;
    }

    @Override
    public void resetTranslation() {
        // animatedPage is null before any prepare and after releasePage, so calling this then
        // throws NullPointerException; slideOut has the same precondition.
        View view = this.animatedPage;
        view.setTranslationX(0.0f);
    }

    @Override
    public void slideOut() {
        View view = this.animatedPage;
        // Moves the page one full container width to the left, for example to -1080 when the width
        // is 1080.
        view.setTranslationX(-(float) this.getPageContainer().getWidth());
    }
}
