/*
 * When invoked, returns a new array of count descriptors. Each is an OBJECT-kind descriptor with
 * no elements, named after the element at the same index of the held descriptor. count has to stay
 * within that descriptor's element count, since each index is looked up there.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * Builds the element descriptors of a ListSerialDescriptor on first use: one object-kind
 * descriptor per entry, named "<serial name>.<entry name>".
 */
public final class ElementDescriptorsFactory implements Function0 {
    public final int count;
    public final String name;
    public final SerialDescriptor descriptor;

    public ElementDescriptorsFactory(int count, String name, SerialDescriptor descriptor) {
        this.count = count;
        this.name = name;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        SerialDescriptor[] descriptors = new SerialDescriptor[this.count];
        for (int i = 0; i < this.count; i++) {
            // For example, serial name "Color" with element "RED" gives "Color.RED".
            descriptors[i] = SerialDescriptorsKt.buildSerialDescriptor(this.name + '.' + this.descriptor.getElementName(i), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
        }
        return descriptors;
    }
}
