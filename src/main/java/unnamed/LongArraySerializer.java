package unnamed;

import kotlinx.serialization.KSerializer;

public final class LongArraySerializer extends ArraySerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongArraySerializerHelper.INSTANCE);

    public LongArraySerializer(KSerializer kSerializer) {
        super(kSerializer);
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] jArr = (long[]) obj;
        // getClass() acts as a null check and throws NullPointerException for a null array.
        jArr.getClass();
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        longArrayBuilder.buffer = jArr;
        longArrayBuilder.position = jArr.length;
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override
    public final void readElement(Decoder2 decoder2, int i, Object obj) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        longArrayBuilder.getClass();
        // Each decoded value is stored at the current position, and position then advances by one.
        long f = decoder2.decodeLongElement(descriptor, i);
        CounterState.increment(longArrayBuilder);
        long[] jArr = longArrayBuilder.buffer;
        int i2 = longArrayBuilder.position;
        longArrayBuilder.position = i2 + 1;
        jArr[i2] = f;
    }

    @Override
    public final Object empty() {
        return new long[0];
    }

    @Override
    public final int collectionSize(Object obj) {
        long[] jArr = (long[]) obj;
        jArr.getClass();
        return jArr.length;
    }

    @Override
    public final void writeContent(Encoder2 encoder2, Object obj, int i) {
        long[] jArr = (long[]) obj;
        encoder2.getClass();
        jArr.getClass();
        for (int i2 = 0; i2 < i; i2++) {
            ((AdConfigHelper) encoder2).encodeLongElement(descriptor, i2, jArr[i2]);
        }
    }
}
