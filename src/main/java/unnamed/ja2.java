/*
 * Serializer for android.util.Size that handles only d12 decoders and e12 encoders, reading or
 * writing the Size in their Bundle under their key. Any other decoder or encoder is passed with
 * the descriptor's name to ListFactory.B or ListFactory.F and then to Errors.p.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ja2 implements KSerializer {
    public static final ja2 a = new ja2();
    /**
     * Built from the serial name and an empty element array.
     */
    public static final PluginSerialDescriptor b = ListFactory.g("android.util.Size", new SerialDescriptor[0]);

    public Object deserialize(Decoder decoder) {
        if (decoder instanceof d12) {
            d12 bundleDecoder = (d12) decoder;
            Bundle bundle = bundleDecoder.n;
            String key = bundleDecoder.p;
            key.getClass();
            // Bundle.getSize returns null when the key is absent or maps to another type.
            Size size = bundle.getSize(key);
            if (size != null) {
                return size;
            }
            BookKeys.K(key);
            throw null;
        }
        Errors.p(ListFactory.B(b.a, decoder));
        return null;
    }

    public SerialDescriptor getDescriptor() {
        return b;
    }

    public void serialize(Encoder encoder, Object value) {
        Size size = (Size) value;
        // A null value fails here, before the encoder type is checked.
        size.getClass();
        if (encoder instanceof e12) {
            e12 bundleEncoder = (e12) encoder;
            Bundle bundle = bundleEncoder.n;
            String key = bundleEncoder.p;
            key.getClass();
            bundle.putSize(key, size);
            return;
        }
        Errors.p(ListFactory.F(b.a, encoder));
    }
}
