// Stand-in for org.peyilo.libreadview (the page container's adapter): only the members the app calls.
package unnamed;

/** Changes to the page list are announced through observable; the view redraws. */
public class PageAdapter {
    public final PageObservable observable;

    public PageAdapter(ReaderView view) {
        this.observable = new PageObservable(view);
    }

    public static class PageObservable {
        private final ReaderView view;

        PageObservable(ReaderView view) {
            this.view = view;
        }

        public void notifyItemRemoved(int position) {
            view.invalidate();
        }

        public void notifyItemRangeInserted(int start, int count) {
            view.invalidate();
        }
    }
}
