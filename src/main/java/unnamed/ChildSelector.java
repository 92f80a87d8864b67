/*
 * A Sequence that also returns derived Sequences through atLeft and atRight.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface ChildSelector extends Sequence {
    Sequence atLeft(int i);

    Sequence atRight(int i);
}
