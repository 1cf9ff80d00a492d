package unnamed;

import android.os.Bundle;

import java.io.Serializable;

import androidx.navigation.NavType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a Bundle argument holding an array of Serializable elements.
 */
public final class SerializableArrayType extends NavType {
    public final Class arrayClass;

    /**
     * Element classes that are not Serializable are rejected. For example, String gives the name
     * "[Ljava.lang.String;", which resolves to String[].class.
     */
    public SerializableArrayType(Class cls) {
        super(true);
        if (Serializable.class.isAssignableFrom(cls)) {
            try {
                this.arrayClass = Class.forName("[L" + cls.getName() + ";");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalArgumentException(cls + " does not implement Serializable.");
        }
    }

    @Override
    public final Object get(Bundle bundle, String str) {
        bundle.getClass();
        str.getClass();
        // Throws ClassCastException if the stored value is not an array of Serializable.
        return (Serializable[])bundle.get(str);
    }

    @Override
    public final String getName() {
        return this.arrayClass.getName();
    }

    @Override
    public final Object parseValue(String str) {
        str.getClass();
        // Always throws; an array argument cannot declare a default.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final void put(Bundle bundle, String str, Object value) {
        Serializable[] serializables = (Serializable[]) value;
        str.getClass();
        // Checks the exact array type before storing, so a mismatched array fails with
        // ClassCastException instead of being written.
        arrayClass.cast(serializables);
        bundle.putSerializable(str, serializables);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean bool;
        if (this == obj) {
            bool = true;
        } else if (obj == null) {
            bool = false;
        } else {
            // Two instances are equal only when both array classes are equal, which keeps equals
            // consistent with hashCode.
            if (unnamed.SerializableArrayType.class.equals(obj.getClass())) {
                unnamed.SerializableArrayType other = (unnamed.SerializableArrayType) obj;
                bool = Intrinsics.areEqual(this.arrayClass, other.arrayClass);
            } else {
                bool = false;
            }
        }
        return bool;
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }
}
