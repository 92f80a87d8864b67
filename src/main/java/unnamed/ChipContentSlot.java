/*
 * Packages a chip's width, shape and content lambda as a two-argument function the Compose runtime
 * can invoke: invoke takes the Composer and an Integer argument, then forwards all five values to
 * one of two ChipKt functions.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public final class ChipContentSlot implements Function2 {
     public final int switchCase;
     public final float width;
     public final Shape shape;
     public final Function2 content;

     public ChipContentSlot(float f, Shape shape, Function2 content, int i) {
          this.switchCase = i;
          this.width = f;
          this.shape = shape;
          this.content = content;
     }

     @Override
     public final Object invoke(Object obj, Object obj2) {
          Function2 content = this.content;
          Shape shape = this.shape;
          float width = this.width;
          Composer composer = (Composer) obj;
          int intValue = ((Integer) obj2).intValue();
          // switchCase 0 selects ChipKt.i; every other value, not only 1, selects ChipKt.r.
          switch (this.switchCase) {
               case 0:
                    return ChipKt.i(width, shape, content, composer, intValue);
               default:
                    return ChipKt.r(width, shape, content, composer, intValue);
          }
     }
}
