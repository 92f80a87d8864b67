/*
 * Abstract holder of a value and an int index; increment adds one through getIndex and setIndex.
 */
package unnamed;

public abstract class CounterState {

    public static void increment(CounterState counterState) {
        counterState.setIndex(counterState.getIndex() + 1);
    }

    public abstract Object getValue();

    public abstract void setIndex(int i);

    public abstract int getIndex();
}
