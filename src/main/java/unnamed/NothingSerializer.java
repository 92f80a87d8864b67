/*
 * Serializer for Kotlin's Nothing type, which has no values. The shared instance reports the
 * Nothing descriptor, and every decode or encode ends in an exception.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.internal.NothingSerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NothingSerializer implements KSerializer {
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final NothingSerialDescriptor descriptor = NothingSerialDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new SerializationException("'kotlin.Nothing' does not have instances");
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Void value = (Void) obj;
        // A null obj throws NullPointerException here, and a non-Void object fails the cast, both
        // before the SerializationException below.
        value.getClass();
        throw new SerializationException("'kotlin.Nothing' cannot be serialized");
    }
}
