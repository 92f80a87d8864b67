/*
 * Adapts a one-argument callback for font results in one of two ways, chosen by mode. Mode 0 hands
 * a TypefaceHolder to a PageContentProvider. Any other mode sends one result to every consumer
 * queued under a string key in FontLoader.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackAdapter implements Consumer2 {

    public CallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    public final int mode;
    public final Object target;

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0:
                {
                    TypefaceHolder it = (TypefaceHolder) value;
                    // A null result is replaced by a TypefaceHolder built from -3, so onResult
                    // never receives null.
                    if (it == null) {
                        it = new TypefaceHolder(-3);
                    }
                    ((PageContentProvider) this.target).onResult(it);
                    return;
                }
            default:
                {
                    TypefaceHolder holder = (TypefaceHolder) value;
                    ArrayList arrayList;
                    // Take all pending callbacks for this key and deliver the result to each.
                    synchronized (FontLoader.lock) {
                        LookupMap requestQueue = FontLoader.requestQueue;
                        arrayList = (ArrayList) requestQueue.get((String) this.target);
                        if (arrayList == null) {
                            return;
                        }
                        requestQueue.remove((String) this.target);
                    }
                    // The callbacks run after the lock is released, so other threads can queue
                    // requests meanwhile. A repeat delivery for the same key finds no list and
                    // returns without calling anything.
                    for (int i = 0; i < arrayList.size(); i++) {
                        ((Consumer2) arrayList.get(i)).accept(holder);
                    }
                    return;
                }
        }
    }
}
