/*
 * Describes an array whose serial name is the element's serial name plus "Array", so
 * "kotlin.Float" becomes "kotlin.FloatArray".
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends ListLikeDescriptor {
    public final String arrayName;

    public ArrayDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        serialDescriptor.getClass();
        this.arrayName = String.valueOf(serialDescriptor.getSerialName()).concat("Array");
    }

    @Override
    public final String getSerialName() {
        return this.arrayName;
    }
}
