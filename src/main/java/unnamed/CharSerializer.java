/*
 * Plugs the char type into kotlinx.serialization as one shared instance: its descriptor reports
 * the primitive kind CHAR under the serial name kotlin.Char, deserialize reads one char from the
 * Decoder and boxes it as a Character, and serialize unboxes the value and hands it to the
 * Encoder.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class CharSerializer implements KSerializer {
     public static final CharSerializer INSTANCE;
     public static final PrimitiveSerialDescriptor charDescriptor;

     static {
          CharSerializer charSerializer = new CharSerializer();
          INSTANCE = charSerializer;
          charDescriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);
     }

     @Override
     public final Object deserialize(Decoder decoder) {
          return Character.valueOf(decoder.decodeChar());
     }

     @Override
     public final SerialDescriptor getDescriptor() {
          return charDescriptor;
     }

     @Override
     public final void serialize(Encoder encoder, Object value) {
          // The untyped value must be a Character; anything else fails the cast.
          encoder.encodeChar(((Character) value).charValue());
     }
}
