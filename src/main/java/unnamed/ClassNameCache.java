/*
 * Caches each ClassReference's JVM class name in a static ConcurrentHashMap, so getName runs only
 * on the first lookup for a given key and later calls return the stored string.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap classNames = new ConcurrentHashMap<>();

    public static final String getFullName(ClassReference classReference) {
        // getClass() here only makes a null reference throw NullPointerException before the map is
        // read.
        classReference.getClass();
        ConcurrentHashMap cachedMap = classNames;
        String name = (String) cachedMap.get(classReference);
        if (name == null) {
            Class jClass = classReference.jClass;
            jClass.getClass();
            String name2 = jClass.getName();
            cachedMap.put(classReference, name2);
            name = name2;
        }
        return name;
    }
}
