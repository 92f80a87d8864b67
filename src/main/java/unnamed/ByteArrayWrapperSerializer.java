/*
 * Writes a ByteArrayWrapper as a run of inline byte elements, one per index. Reading appends each
 * decoded byte to a ByteArrayBuilder at its running position. A builder made by toBuilder uses the
 * wrapper's own array and starts its position at that array's length, so decoded bytes land after
 * any bytes already there.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ByteArrayWrapperSerializer extends ArraySerializer {
    public static final ByteArrayWrapperSerializer INSTANCE = new ByteArrayWrapperSerializer(ByteSerializerHolder.INSTANCE);

    @Override
    public final int size(Object value) {
        return ((ByteArrayWrapper) value).bytes.length;
    }

    @Override
    public final void readElement(Decoder2 decoder, int i, Object value) {
        ByteArrayBuilder builder = (ByteArrayBuilder) value;
        byte element = decoder.decodeInlineElement(this.descriptor, i).decodeByte();
        CounterState.increment(builder);
        byte[] buffer = builder.buffer;
        // The byte is stored at the current position, then the position moves on: with position 3
        // the byte goes to index 3 and position becomes 4.
        int position = builder.position;
        builder.position = position + 1;
        buffer[position] = element;
    }

    @Override
    public final Object toBuilder(Object value) {
        byte[] bytes = ((ByteArrayWrapper) value).bytes;
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.buffer = bytes;
        builder.position = bytes.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        byte[] bytes = new byte[0];
        return new ByteArrayWrapper(bytes);
    }

    @Override
    public final void writeContent(Encoder2 encoder, Object value, int size) {
        byte[] bytes = ((ByteArrayWrapper) value).bytes;
        // Only indices below size are written, so size must not exceed the array's length or the
        // loop throws.
        for (int i = 0; i < size; i++) {
            ((AdConfigHelper) encoder).encodeInlineElement(this.descriptor, i).encodeByte(bytes[i]);
        }
    }

    public ByteArrayWrapperSerializer(KSerializer serializer) {
        super(serializer);
    }
}
