/*
 * Navigation argument type for arrays of one Parcelable class, stored in a Bundle under a key. The
 * array class is derived from the element class at construction. It provides the type's name,
 * checks values on put, and decides equality and hash.
 */
package unnamed;

import androidx.navigation.NavType;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

public final class ParcelableArrayType extends NavType {
    public final Class arrayClass;

    public ParcelableArrayType(Class type) {
        // true marks the type as nullable.
        super(true);
        if(!Parcelable.class.isAssignableFrom(type)) {
            SneakyThrows.fail(type, " does not implement Parcelable.");
            throw null;
        }
        Class arrayType;
        try {
            // Builds the JVM array name from the element class, so com.example.Item gives
            // "[Lcom.example.Item;".
            arrayType = Class.forName("[L" + type.getName() + ";");
        } catch(ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        this.arrayClass = arrayType;
    }

    @Override
    public Object get(Bundle bundle, String key) {
        bundle.getClass();
        key.getClass();
        return (Parcelable[])bundle.get(key);
    }

    @Override
    public String getName() {
        return this.arrayClass.getName();
    }

    @Override
    public Object parseValue(String key) {
        key.getClass();
        // Always throws, because arrays have no string form for default values.
        throw new UnsupportedOperationException("Arrays don\'t support default values.");
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        Parcelable[] parcelables = (Parcelable[])value;
        key.getClass();
        // Throws ClassCastException if the value is not an array of the element class; null passes
        // the cast.
        this.arrayClass.cast(parcelables);
        bundle.putParcelableArray(key, parcelables);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Requires the exact class, then compares only the array class.
        if(o == null || !unnamed.ParcelableArrayType.class.equals(o.getClass())) {
            return false;
        }
        unnamed.ParcelableArrayType other = (unnamed.ParcelableArrayType)o;
        return Intrinsics.areEqual(this.arrayClass, other.arrayClass);
    }

    @Override
    public int hashCode() {
        return this.arrayClass.hashCode();
    }
}
