package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintCard extends ConstraintLayout implements CardComponent {
    public static final int DEFAULT_STATE = 0;

    protected BaseConstraintCard(Context context) {
        // Builds the ConstraintLayout with a null attribute set.
        super(context, null);
    }
}
