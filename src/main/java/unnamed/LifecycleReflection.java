/*
 * Works out, for each LifecycleObserver class, how its lifecycle callbacks are dispatched, and
 * caches the answer. resolveCallbackType first looks for a generated _LifecycleAdapter class.
 * Failing that, it scans for OnLifecycleEvent methods and then walks the LifecycleObserver
 * supertypes recursively. Every type 2 result stores a constructor list in constructorCache, and
 * subclasses copy their supertypes' lists from there, so a supertype is resolved before its list
 * is read. instantiateAdapter calls one of those constructors with the observer and rethrows the
 * checked reflection exceptions as RuntimeException.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class LifecycleReflection {
    /**
     * Maps Class to its Integer callback type, 1 or 2; once a class is stored here, later calls
     * return the cached value at once.
     */
    public static final HashMap callbackTypeCache = new HashMap();
    /**
     * Maps Class to a constructor list, filled only for type 2 classes: either a one-element list
     * holding the generated adapter constructor, or the merged lists of its observer supertypes.
     */
    public static final HashMap constructorCache = new HashMap();

    public static void instantiateAdapter(Constructor constructor, LifecycleObserver observer) {
        try {
            constructor.newInstance(observer);
            // the created instance is always rejected
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // 2 when generated adapter constructors were collected for the class, otherwise 1
    public static int resolveCallbackType(Class klass) {
        Integer num = (Integer) callbackTypeCache.get(klass);
        if (num != null) {
            return num.intValue();
        }
        int callbackType = 1;
        // Classes without a canonical name, such as anonymous or local classes, skip both lookups
        // and are cached as type 1.
        if (klass.getCanonicalName() != null) {
            List constructors = null;
            Constructor generatedConstructor;
            try {
                Package pkg = klass.getPackage();
                String canonicalName = klass.getCanonicalName();
                String name = pkg != null ? pkg.getName() : "";
                if (name.length() != 0) {
                    // Strips the package prefix and its dot. In package a.b, the class
                    // a.b.Outer.Inner becomes Outer.Inner, then Outer_Inner_LifecycleAdapter, and
                    // is loaded as a.b.Outer_Inner_LifecycleAdapter.
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                String adapterName = canonicalName.replace(".", "_").concat("_LifecycleAdapter");
                generatedConstructor = Class.forName(name.length() != 0 ? name + "." + adapterName : adapterName).getDeclaredConstructor(klass);
                // setAccessible lets a non-public generated constructor be invoked later.
                if (!generatedConstructor.isAccessible()) {
                    generatedConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException unused) {
                // No generated adapter exists, so the reflective path below decides the type.
                generatedConstructor = null;
            } catch (NoSuchMethodException e) {
                // The adapter class exists but has no constructor taking klass; this is treated as
                // fatal.
                throw new RuntimeException(e);
            }
            HashMap hashMap = constructorCache;
            if (generatedConstructor == null) {
                ReflectiveCallbackCache cache = ReflectiveCallbackCache.INSTANCE;
                HashMap annotatedCache = cache.hasAnnotatedMethods;
                Boolean cached = (Boolean) annotatedCache.get(klass);
                boolean hasAnnotatedMethods;
                // The annotated-method answer is kept in ReflectiveCallbackCache, and only a false
                // answer is stored here, the first time the class is scanned.
                if (cached == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    int length = declaredMethods.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            annotatedCache.put(klass, Boolean.FALSE);
                            hasAnnotatedMethods = false;
                            break;
                        }
                        // The first annotated method found ends the scan and hands the whole
                        // method array to createInfo.
                        if (declaredMethods[i].getAnnotation(OnLifecycleEvent.class) != null) {
                            cache.createInfo(klass, declaredMethods);
                            hasAnnotatedMethods = true;
                            break;
                        }
                        i++;
                    }
                } else {
                    hasAnnotatedMethods = cached;
                }
                // A class with annotated methods stays type 1. Otherwise the type comes from
                // LifecycleObserver supertypes: any that resolves to 1 makes this class 1.
                if (!hasAnnotatedMethods) {
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        if (resolveCallbackType(superclass) == 1) {
                            callbackTypeCache.put(klass, callbackType);
                            return callbackType;
                        }
                        // A type 2 superclass always has its list in constructorCache. Copying it
                        // keeps the later addAll from changing the superclass's own entry.
                        constructors = new ArrayList<>((Collection) hashMap.get(superclass));
                    }
                    Iterator it = ArrayIteratorKt.iterator(klass.getInterfaces());
                    while (it.hasNext()) {
                        Class cls = (Class) it.next();
                        if (cls != null && LifecycleObserver.class.isAssignableFrom(cls)) {
                            if (resolveCallbackType(cls) == 1) {
                                callbackTypeCache.put(klass, callbackType);
                                return callbackType;
                            }
                            if (constructors == null) {
                                constructors = new ArrayList<>();
                            }
                            // Example: a superclass list [A] plus an interface list [B] gives [A,
                            // B] for this class.
                            constructors.addAll((Collection) hashMap.get(cls));
                        }
                    }
                    // The list stays null when no supertype is a LifecycleObserver, and the class
                    // then stays type 1.
                    if (constructors != null) {
                        hashMap.put(klass, constructors);
                        callbackType = 2;
                    }
                }
            } else {
                hashMap.put(klass, CollectionsKt.listOf(generatedConstructor));
                callbackType = 2;
            }
        }
        // Reached by the generated-adapter case, the annotated case, the no-canonical-name case
        // and the case with no observer supertype; each result is cached before it is returned.
        callbackTypeCache.put(klass, callbackType);
        return callbackType;
    }
}
