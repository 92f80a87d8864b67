package unnamed;

import com.priratra.chengziqipao.HomeConfigSection;

/**
 * Picks a display label for the section and passes it, together with tag, to the callback. Every
 * branch returns Unit.
 */
public final class SectionLabelAction implements ComposeAction {
    public final int kind;
    public final SuspendFunction2 callback;
    public final HomeConfigSection section;
    public final String tag;

    public SectionLabelAction(SuspendFunction2 suspendFunction2, HomeConfigSection homeConfigSection, String str, int i) {
        this.kind = i;
        this.callback = suspendFunction2;
        this.section = homeConfigSection;
        this.tag = str;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and the default branch are identical. Both accept a null section, a null title
        // and a null name.
        switch (kind) {
            case 0: {
                // Prefer a non-blank title, otherwise fall back to the name or an empty label
                String title = section != null ? section.title : null;
                if (title != null && !StringChecks.isBlank(title)) {
                    callback.invoke(title, this.tag);
                    return Unit.INSTANCE;
                }
                String name = section != null ? section.name : null;
                callback.invoke(name != null ? name : "", this.tag);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 does not check section or title for null. When the title is blank, the
                // name is passed through as it is, even if it is null.
                String title = section.title;
                callback.invoke(StringChecks.isBlank(title) ? section.name : title, this.tag);
                return Unit.INSTANCE;
            }
            default: {
                String title = section != null ? section.title : null;
                if (title != null && !StringChecks.isBlank(title)) {
                    callback.invoke(title, this.tag);
                    return Unit.INSTANCE;
                }
                String name = section != null ? section.name : null;
                callback.invoke(name != null ? name : "", this.tag);
                return Unit.INSTANCE;
            }
        }
    }
}
