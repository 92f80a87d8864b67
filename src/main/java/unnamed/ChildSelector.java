package unnamed;

/**
 * A ValueSequence that also hands out further sequences by int index.
 */
public interface ChildSelector extends ValueSequence {
    ValueSequence atLeft(int i);

    ValueSequence atRight(int i);
}
