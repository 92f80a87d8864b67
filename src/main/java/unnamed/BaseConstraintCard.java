package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintCard extends ConstraintLayout implements CardComponent {
    public static final int DEFAULT_STATE = 0;

    protected BaseConstraintCard() {
        // Builds the ConstraintLayout with a null context and a null attribute set.
        super(null, null);
    }
}
