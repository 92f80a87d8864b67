/*
 * Serializes long[] through the kotlinx PrimitiveArraySerializer base, with LongSerializer as the
 * element serializer. The base class drives these hooks. When decoding, the existing array is
 * wrapped in a LongArrayBuilder and each decoded long is appended to it. When encoding, the first
 * i longs are written at their indices.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.LongArrayBuilder;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class LongArraySerializer extends PrimitiveArraySerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongSerializer.INSTANCE);

    public LongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] jArr = (long[]) obj;
        // Fails with NullPointerException on a null array.
        jArr.getClass();
        // The builder starts at position jArr.length with capacity for 10 more.
        return new LongArrayBuilder(jArr);
    }

    @Override
    public final void readElement(CompositeDecoder decoder2, int i, PrimitiveArrayBuilder obj, boolean checkIndex) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        longArrayBuilder.getClass();
        // i is the element index within this serializer's descriptor, and each decoded value is
        // appended to the end of the builder.
        long f = decoder2.decodeLongElement(getDescriptor(), i);
        longArrayBuilder.append$kotlinx_serialization_core(f);
    }

    @Override
    public final Object empty() {
        // Stands for a collection with no elements.
        return new long[0];
    }

    @Override
    public final int collectionSize(Object obj) {
        long[] jArr = (long[]) obj;
        jArr.getClass();
        return jArr.length;
    }

    @Override
    public final void writeContent(CompositeEncoder encoder2, Object obj, int i) {
        long[] jArr = (long[]) obj;
        encoder2.getClass();
        jArr.getClass();
        // Writes indices 0 through i-1, so i must not exceed the array length. For example, i = 3
        // writes elements 0, 1 and 2.
        for (int i2 = 0; i2 < i; i2++) {
            encoder2.encodeLongElement(getDescriptor(), i2, jArr[i2]);
        }
    }
}
