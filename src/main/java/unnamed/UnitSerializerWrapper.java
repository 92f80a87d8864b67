/*
 * Delegates the descriptor, encoding and decoding to an inner ObjectSerializer named kotlin.Unit,
 * shared through a single INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

// Serializer for the unit value that delegates to an inner serializer.
public final class UnitSerializerWrapper implements KSerializer {
    public static final UnitSerializerWrapper INSTANCE = new UnitSerializerWrapper();

    public final ObjectSerializer unitSerializer = new ObjectSerializer("kotlin.Unit", Unit.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // The inner result is dropped and the shared Unit is returned, after the inner serializer
        // has read its input.
        unitSerializer.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return unitSerializer.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object serializable) {
        Unit value = (Unit) serializable;
        // A null argument throws NullPointerException here, before anything is written.
        value.getClass();
        unitSerializer.serialize(encoder, value);
    }
}
