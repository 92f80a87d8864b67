/*
 * Holds every argument of one text field call and runs it when invoked with content, a Composer
 * and an Integer: OutlinedTextFieldKt.p for kind 0 or TextFieldKt.i for kind 1. The two
 * constructors take the same parameters except that the last two, colors and shape, swap places,
 * and that order alone sets the kind. Both targets receive the stored fields in the same order,
 * colors before shape, so the swap only decides which target runs. All fields are final and set
 * once.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

public final class TextFieldLambda
    implements Function3 {

    /**
     * Kind 0 takes TextFieldColors before Shape. The seven Function2 values h1 to h7 fill label,
     * placeholder, leadingIcon, trailingIcon, prefix, suffix and supportingText in that order, and
     * both targets read them back in that order.
     */
    public TextFieldLambda(TextFieldValue textfieldvalue, boolean flag, boolean flag1, VisualTransformation visualtransformation, MutableInteractionSource mutableinteractionsource, boolean flag2, Function2 h1, 
            Function2 h2, Function2 h3, Function2 h4, Function2 h5, 
            Function2 h6, Function2 h7, TextFieldColors textfieldcolors, Shape shape) {
        kind = 0;
        value = textfieldvalue;
        enabled = flag;
        readOnly = flag1;
        visualTransformation = visualtransformation;
        interactionSource = mutableinteractionsource;
        singleLine = flag2;
        label = h1;
        placeholder = h2;
        leadingIcon = h3;
        trailingIcon = h4;
        prefix = h5;
        suffix = h6;
        supportingText = h7;
        colors = textfieldcolors;
        this.shape = shape;
    }

    /**
     * Kind 1 takes Shape before TextFieldColors. Otherwise it matches the kind 0 constructor,
     * including the order of h1 to h7.
     */
    public TextFieldLambda(TextFieldValue textfieldvalue, boolean flag, boolean flag1, VisualTransformation visualtransformation, MutableInteractionSource mutableinteractionsource, boolean flag2, Function2 h1, 
            Function2 h2, Function2 h3, Function2 h4, Function2 h5, 
            Function2 h6, Function2 h7, Shape shape, TextFieldColors textfieldcolors) {
        kind = 1;
        value = textfieldvalue;
        enabled = flag;
        readOnly = flag1;
        visualTransformation = visualtransformation;
        interactionSource = mutableinteractionsource;
        singleLine = flag2;
        label = h1;
        placeholder = h2;
        leadingIcon = h3;
        trailingIcon = h4;
        prefix = h5;
        suffix = h6;
        supportingText = h7;
        this.shape = shape;
        colors = textfieldcolors;
    }
    @Override
public final Object invoke(Object obj, Object obj1, Object obj2)
    {
        switch (kind) {
            case 0:
            {
                // obj is the Function2 passed to the target right after shape.
                Function2 content = (Function2)obj;
                Composer composer = (Composer)obj1;
                // Unboxing throws NullPointerException if obj2 is null, and ClassCastException if
                // it is not an Integer.
                int i = (Integer)obj2;
                return OutlinedTextFieldKt.p(value, enabled, readOnly, visualTransformation, interactionSource, singleLine, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, colors, shape, content, composer, i);
            }
            default:
            {
                Function2 content = (Function2)obj;
                Composer composer = (Composer)obj1;
                int i = (Integer)obj2;
                // Same argument list as kind 0, so colors precedes shape here even though this
                // kind's constructor took shape first.
                return TextFieldKt.i(value, enabled, readOnly, visualTransformation, interactionSource, singleLine, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, colors, shape, content, composer, i);
            }
        }
    }
    /**
     * Set only by the constructors, to 0 or 1. Any nonzero value reaches TextFieldKt.i.
     */
    public final int kind;
    public final TextFieldValue value;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final MutableInteractionSource interactionSource;
    public final boolean singleLine;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final TextFieldColors colors;
    public final Shape shape;



}
