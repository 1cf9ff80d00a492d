package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches library members that are not public (package-private or private fields and methods of
 * AndroidX and Material classes), for the library copies that use them from outside their package.
 */
public final class LibraryAccess {
    private LibraryAccess() {
    }

    // The value of the field `name` declared by owner, read from target.
    public static Object field(Object target, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    // Sets the field `name` declared by owner on target to value.
    public static void setField(Object target, Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }

    // A new instance of the (possibly private) class className, made by its constructor(types).
    public static Object create(String className, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    // Calls the method `name(types)` declared by owner on target; exceptions it throws pass through.
    public static Object call(Object target, Class<?> owner, String name, Class<?>[] types, Object... args) {
        Method method;
        try {
            method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }
}
