/*
 * A zero-argument callback that writes the current values of two float states into a key-value
 * store as strings. Kind 0 uses the bookstore keys and every other kind uses the reader keys.
 * Values are read when invoke runs, not when the object is built.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollPositionLogger implements Function0<Unit> {
    public final int kind;
    public final KeyValueStore logger;
    public final MutableFloatState xPosition;
    public final MutableFloatState yPosition;

    public ScrollPositionLogger(KeyValueStore keyValueStore, MutableFloatState xPosition, MutableFloatState yPosition, int kind) {
        this.kind = kind;
        this.logger = keyValueStore;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int kind = this.kind;
        KeyValueStore keyValueStore = this.logger;
        MutableFloatState xState = this.xPosition;
        MutableFloatState yState = this.yPosition;
        switch (kind) {
            case 0:
                // String.valueOf keeps the float form, so an x of 12.5 is stored as "12.5". The
                // two writes are separate calls on the store.
                keyValueStore.put("bookstore_listen_float_x", String.valueOf(xState.getFloatValue()));
                keyValueStore.put("bookstore_listen_float_y", String.valueOf(yState.getFloatValue()));
                return Unit.INSTANCE;
            default:
                keyValueStore.put("reader_listen_float_x", String.valueOf(xState.getFloatValue()));
                keyValueStore.put("reader_listen_float_y", String.valueOf(yState.getFloatValue()));
                return Unit.INSTANCE;
        }
    }
}
