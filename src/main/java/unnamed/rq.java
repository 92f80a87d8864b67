package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for kotlin.Boolean, shared through the INSTANCE singleton.
 */
public final class rq implements KSerializer {
    public static final rq INSTANCE = new rq();
    public static final et1 descriptor = new et1("kotlin.Boolean", dt1.n);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // obj must be a non-null Boolean; anything else throws ClassCastException, or
        // NullPointerException on unboxing.
        encoder.n(((Boolean) obj).booleanValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.u();
    }
}
