/*
 * Navigation argument type for arrays of one Serializable class, stored in and read back from a
 * Bundle as a single serializable value. The constructor rejects element types that are not
 * Serializable and resolves the matching array class. That array class serves as the type's name,
 * its equality and its hash.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

import androidx.navigation.NavType;
import kotlin.jvm.internal.Intrinsics;

public final class SerializableArrayType extends NavType {
    public final Class arrayClass;

    public SerializableArrayType(Class type) {
        super(true);
        if (Serializable.class.isAssignableFrom(type)) {
            try {
                // The JVM array name is built from the element class name; String elements give
                // "[Ljava.lang.String;".
                this.arrayClass = Class.forName("[L" + type.getName() + ";");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalArgumentException(type + " does not implement Serializable.");
        }
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        bundle.getClass();
        key.getClass();
        return (Serializable[])bundle.get(key);
    }

    @Override
    public final String getName() {
        return this.arrayClass.getName();
    }

    @Override
    public final Object parseValue(String value) {
        value.getClass();
        // Arrays have no text form, so parseValue throws for every input.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final void put(Bundle bundle, String key, Object value) {
        Serializable[] serializables = (Serializable[]) value;
        key.getClass();
        // The cast throws ClassCastException when the value is an array of a different element
        // class.
        arrayClass.cast(serializables);
        bundle.putSerializable(key, serializables);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else {
            // An exact class match is required, and the two types are then equal when their array
            // classes are equal.
            if (unnamed.SerializableArrayType.class.equals(obj.getClass())) {
                unnamed.SerializableArrayType other = (unnamed.SerializableArrayType) obj;
                equal = Intrinsics.areEqual(this.arrayClass, other.arrayClass);
            } else {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }
}
