/*
 * Folds many three-argument functions into one class. The kind, fixed at construction, selects
 * which Compose library helper receives the three arguments after they are cast to that helper's
 * parameter types. Most kinds only forward the arguments and return the helper's result. Kinds 15
 * and 24 instead contain an inlined composable body that draws a 14 sp cancel label. A kind
 * outside 0 to 27 reaches the SliderDefaults call after the switch, because every case returns and
 * none falls through.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt;
import androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ComposableSingletons$AppBarColumnKt;
import androidx.compose.material3.ComposableSingletons$AppBarKt;
import androidx.compose.material3.ComposableSingletons$AppBarRowKt;
import androidx.compose.material3.ComposableSingletons$BottomSheetScaffoldKt;
import androidx.compose.material3.ComposableSingletons$SnackbarHostKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.changelist.Operation;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.TextUnitKt;

public final class SwitchedFunction3 implements ComposeFunction3 {
    public final int kind;

    public SwitchedFunction3(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Returned by the two inlined composable cases, which produce no value of their own.
        UnitValue unit = UnitValue.INSTANCE;
        // Never reassigned, so it only supplies false when the changed bits say the group may
        // skip.
        boolean fallback = false;
        // A mismatch between kind and argument types surfaces as a ClassCastException at the cast,
        // not inside the helper.
        switch (this.kind) {
            case 0: {
                // Kinds 0 to 2 and the fallback after the switch take measure arguments: a
                // MeasureScope, a Measurable and Constraints.
                return AccessibilityUtilKt.b((MeasureScope)first, (Measurable)second, (Constraints)third);
            }
            case 1: {
                return AccessibilityUtilKt.d((MeasureScope)first, (Measurable)second, (Constraints)third);
            }
            case 2: {
                return BadgeKt.b((MeasureScope)first, (Measurable)second, (Constraints)third);
            }
            case 3: {
                // Kinds 3 and 14 take an AppBarMenuState and kinds 4 to 13 take a RowScope, each
                // followed by the Composer and the changed flags as an Integer.
                return ComposableSingletons$AppBarColumnKt.a((AppBarMenuState)first, (Composer)second, (Integer)third);
            }
            case 4: {
                return ComposableSingletons$AppBarKt.t((RowScope)first, (Composer)second, (Integer)third);
            }
            case 5: {
                return ComposableSingletons$AppBarKt.g((RowScope)first, (Composer)second, (Integer)third);
            }
            case 6: {
                return ComposableSingletons$AppBarKt.n((RowScope)first, (Composer)second, (Integer)third);
            }
            case 7: {
                return ComposableSingletons$AppBarKt.o((RowScope)first, (Composer)second, (Integer)third);
            }
            case 8: {
                return ComposableSingletons$AppBarKt.z((RowScope)first, (Composer)second, (Integer)third);
            }
            case 9: {
                return ComposableSingletons$AppBarKt.e((RowScope)first, (Composer)second, (Integer)third);
            }
            case 10: {
                return ComposableSingletons$AppBarKt.b((RowScope)first, (Composer)second, (Integer)third);
            }
            case 11: {
                return ComposableSingletons$AppBarKt.d((RowScope)first, (Composer)second, (Integer)third);
            }
            case 12: {
                return ComposableSingletons$AppBarKt.h((RowScope)first, (Composer)second, (Integer)third);
            }
            case 13: {
                return ComposableSingletons$AppBarKt.f((RowScope)first, (Composer)second, (Integer)third);
            }
            case 14: {
                return ComposableSingletons$AppBarRowKt.a((AppBarMenuState)first, (Composer)second, (Integer)third);
            }
            case 15: {
                RowScope rowScope = (RowScope)first;
                Composer composer = (Composer)second;
                // Unboxing throws NullPointerException if the flags argument is null.
                int value = (Integer)third;
                // Serves only as a null check on the scope; the label does not use it.
                rowScope.getClass();
                // Masking with 0x11 keeps bits 0 and 4. The first argument is false only when bit
                // 4 alone of those is set, so 16 or 48 give false while 0, 1 and 17 give true. Bit
                // 0 is passed separately.
                if (composer.shouldExecute((value & 0x11) != 16 ? true : fallback, value & 1)) {
                    // Trace start and end are guarded by the same check, so they stay paired
                    // around the Text call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1724174174, value, -1, "com.priratra.chengziqipao.ComposableSingletons$AppScaffoldKt.lambda$1724174174.<anonymous> (AppScaffold.kt:1788)");
                    }
                    // Draws the cancel label with a 14 sp font size.
                    TextKt.Text_Nvy7gAk("取消", null, 0L, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Taken when shouldExecute returns false; skipping the group leaves its
                    // earlier content in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                // Kinds 16 to 19 and 22 take a ComposeFunction2 as their first argument.
                return ComposableSingletons$BasicTextFieldKt.c((ComposeFunction2)first, (Composer)second, (Integer)third);
            }
            case 17: {
                return ComposableSingletons$BasicTextFieldKt.d((ComposeFunction2)first, (Composer)second, (Integer)third);
            }
            case 18: {
                return ComposableSingletons$BasicTextFieldKt.a((ComposeFunction2)first, (Composer)second, (Integer)third);
            }
            case 19: {
                return ComposableSingletons$BasicTextFieldKt.b((ComposeFunction2)first, (Composer)second, (Integer)third);
            }
            case 20: {
                // Kinds 20, 21 and 23 take a SnackbarHostState, a ContextMenuColors and a
                // SnackbarData respectively.
                return ComposableSingletons$BottomSheetScaffoldKt.b((SnackbarHostState)first, (Composer)second, (Integer)third);
            }
            case 21: {
                return ComposableSingletons$ContextMenuUiKt.a((ContextMenuColors)first, (Composer)second, (Integer)third);
            }
            case 22: {
                return ComposableSingletons$CoreTextFieldKt.a((ComposeFunction2)first, (Composer)second, (Integer)third);
            }
            case 23: {
                return ComposableSingletons$SnackbarHostKt.a((SnackbarData)first, (Composer)second, (Integer)third);
            }
            case 24: {
                // Same body as kind 15, differing only in the trace key and label passed to
                // traceEventStart.
                RowScope rowScope = (RowScope)first;
                Composer composer = (Composer)second;
                int value = (Integer)third;
                rowScope.getClass();
                if (composer.shouldExecute((value & 0x11) != 16 ? true : fallback, value & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-221535254, value, -1, "com.priratra.chengziqipao.ComposableSingletons$WelfareScreenKt.lambda$-221535254.<anonymous> (WelfareScreen.kt:233)");
                    }
                    TextKt.Text_Nvy7gAk("取消", null, 0L, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24582, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                // Takes two PointerInputChange values and an Offset rather than a composer.
                return DragGestureDetectorKt.p((PointerInputChange)first, (PointerInputChange)second, (Offset)third);
            }
            case 26: {
                // Kinds 26 and 27 reach the TestOperation of the link-buffer and gap-buffer change
                // lists, pairing an Applier and a RememberManager with a SlotTableEditor or a
                // SlotWriter.
                return Operation.TestOperation.a((Applier)first, (SlotTableEditor)second, (RememberManager)third);
            }
            case 27: {
                return androidx.compose.runtime.composer.gapbuffer.changelist.Operation.TestOperation.a((Applier)first, (SlotWriter)second, (RememberManager)third);
            }
        }
        // Reached by every kind outside 0 to 27, including negative ones.
        return SliderDefaults.t((MeasureScope)first, (Measurable)second, (Constraints)third);
    }
}
