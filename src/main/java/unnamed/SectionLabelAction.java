/*
 * Reports a display label for a home section to a two-argument callback, along with the stored
 * tag. It picks a non-blank title first and the section id otherwise. Kind 0 and every other kind
 * except 1 run the same null-tolerant logic, while kind 1 assumes the section and its title are
 * present.
 */
package unnamed;

import com.priratra.chengziqipao.HomeConfigSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SectionLabelAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final HomeConfigSection section;
    public final String tag;

    public SectionLabelAction(Function2 suspendFunction2, HomeConfigSection homeConfigSection, String str, int i) {
        this.kind = i;
        this.callback = suspendFunction2;
        this.section = homeConfigSection;
        this.tag = str;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Prefer a non-blank title, otherwise fall back to the id or an empty label
                String title = section != null ? section.title : null;
                if (title != null && !StringsKt.isBlank(title)) {
                    callback.invoke(title, this.tag);
                    return Unit.INSTANCE;
                }
                String name = section != null ? section.id : null;
                // For example, title "  " with id "news" gives ("news", tag), and a null section
                // gives ("", tag).
                callback.invoke(name != null ? name : "", this.tag);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null section or title throws NullPointerException here, and a blank title with
                // a null id passes null to the callback.
                String title = section.title;
                callback.invoke(StringsKt.isBlank(title) ? section.id : title, this.tag);
                return Unit.INSTANCE;
            }
            default: {
                String title = section != null ? section.title : null;
                if (title != null && !StringsKt.isBlank(title)) {
                    callback.invoke(title, this.tag);
                    return Unit.INSTANCE;
                }
                String name = section != null ? section.id : null;
                callback.invoke(name != null ? name : "", this.tag);
                return Unit.INSTANCE;
            }
        }
    }
}
