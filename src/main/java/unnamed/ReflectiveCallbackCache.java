/*
 * Builds per class a map from handler method to the Lifecycle.Event it handles and caches it in
 * callbackMap. getInfo returns the cached map or calls createInfo, which merges the superclass's
 * map, then each interface's, then the class's own annotated methods. Resolving a supertype
 * recurses through getInfo, so every supertype is cached first. Merges after the superclass go
 * through verifyAndPutHandler, which keeps the first event and throws on a clash.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * androidx.lifecycle ClassesInfoCache: for each observer class, the methods annotated with
 * {@code @OnLifecycleEvent} (its own and those inherited from supertypes) and the event each one
 * handles, and whether the class itself declares any.
 */
public final class ReflectiveCallbackCache {
    /**
     * One shared instance, so a class resolved once stays cached for all callers.
     */
    public static final ReflectiveCallbackCache INSTANCE = new ReflectiveCallbackCache();

    // Class -> handler map (MethodReference -> Lifecycle.Event)
    public final HashMap callbackMap = new HashMap();
    // Class -> Boolean: whether the class declares annotated methods
    public final HashMap hasAnnotatedMethods = new HashMap();

    public final Map getInfo(Class klass) {
        Map existing = (Map) callbackMap.get(klass);
        // A miss builds and caches the map, reading the class's declared methods itself.
        return existing != null ? existing : createInfo(klass, null);
    }

    public final Map createInfo(Class klass, Method[] declaredMethods) {
        HashMap handlers = new HashMap();
        Class superclass = klass.getSuperclass();
        if (superclass != null) {
            // Copied without checks: the superclass map is the baseline that later entries are
            // checked against.
            handlers.putAll(getInfo(superclass));
        }
        for (Class intrface : klass.getInterfaces()) {
            Iterator it = getInfo(intrface).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // An interface's handler that clashes with an inherited event throws here.
                verifyAndPutHandler(handlers, (MethodReference) entry.getKey(), (Lifecycle.Event) entry.getValue(), klass);
            }
        }
        // Only declared methods; inherited ones came in through the supertype maps.
        Method[] methods = declaredMethods != null ? declaredMethods : klass.getDeclaredMethods();
        boolean hasLifecycleMethods = false;
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation == null) {
                continue;
            }
            hasLifecycleMethods = true;
            // Allowed forms: (), (LifecycleOwner), and (LifecycleOwner, Event) for ON_ANY only
            Class[] params = method.getParameterTypes();
            // The call type is the parameter count: 0 passes nothing, 1 the owner, 2 the owner and
            // the event.
            int callType = params.length;
            if (callType > 0 && !LifecycleOwner.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
            }
            Lifecycle.Event event = annotation.value();
            if (callType > 1) {
                if (!Lifecycle.Event.class.isAssignableFrom(params[1])) {
                    throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                }
                if (event != Lifecycle.Event.ON_ANY) {
                    throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                }
            }
            if (callType > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            // The same name with another parameter count is a separate handler.
            verifyAndPutHandler(handlers, new MethodReference(callType, method), event, klass);
        }
        // Cached only after every check passes; if one throws, this class is not cached, though
        // supertypes resolved above are.
        callbackMap.put(klass, handlers);
        // Inherited handlers do not set this flag.
        hasAnnotatedMethods.put(klass, hasLifecycleMethods);
        return handlers;
    }

    // An overriding method may not handle a different event than the method it overrides.
    private static void verifyAndPutHandler(Map handlers, MethodReference newHandler, Lifecycle.Event newEvent, Class klass) {
        // Example: the superclass maps onStart to ON_START; an override annotated ON_STOP throws,
        // while one annotated ON_START is skipped.
        Lifecycle.Event event = (Lifecycle.Event) handlers.get(newHandler);
        if (event != null && newEvent != event) {
            throw new IllegalArgumentException("Method " + newHandler.method.getName() + " in " + klass.getName()
                    + " already declared with different @OnLifecycleEvent value: previous value " + event
                    + ", new value " + newEvent);
        }
        if (event == null) {
            handlers.put(newHandler, newEvent);
        }
    }

    /** A handler method; two are the same handler when call type and name agree. */
    public static final class MethodReference {
        public final int callType;
        public final Method method;

        public MethodReference(int callType, Method method) {
            this.callType = callType;
            this.method = method;
            method.setAccessible(true);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MethodReference)) {
                return false;
            }
            MethodReference that = (MethodReference) o;
            // Name and call type only, not the declaring class, so an override and the method it
            // overrides are one handler.
            return callType == that.callType && method.getName().equals(that.method.getName());
        }

        @Override
        public int hashCode() {
            return 31 * callType + method.getName().hashCode();
        }
    }
}
