/*
 * Binds a toolbar provider and a data provider into a no-argument function, so the pair can be
 * passed wherever a Function0 is expected. invoke() forwards both to one of three static helpers
 * on AndroidTextContextMenuToolbarProvider, picked by lambdaId.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

public final class ContextMenuToolbarAction implements Function0 {
    public final int lambdaId;
    public final AndroidTextContextMenuToolbarProvider toolbarProvider;
    public final TextContextMenuDataProvider dataProvider;

    public ContextMenuToolbarAction(AndroidTextContextMenuToolbarProvider toolbarProvider, TextContextMenuDataProvider dataProvider, int i) {
        this.lambdaId = i;
        this.toolbarProvider = toolbarProvider;
        this.dataProvider = dataProvider;
    }

    @Override // unnamed.ComposeAction
    public final Object invoke() {
        // Id 0 calls e, id 1 calls d, and any other id falls through to b; the two arguments are
        // the same in every case.
        switch (this.lambdaId) {
            case 0:
                return AndroidTextContextMenuToolbarProvider.e(this.toolbarProvider, this.dataProvider);
            case 1:
                return AndroidTextContextMenuToolbarProvider.d(this.toolbarProvider, this.dataProvider);
            default:
                return AndroidTextContextMenuToolbarProvider.b(this.toolbarProvider, this.dataProvider);
        }
    }
}
