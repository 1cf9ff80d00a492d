/*
 * Wraps a plain Java Class as a Kotlin class reference that works without full Kotlin reflection.
 * Names come from the Kotlin stdlib's own class-name tables, with Java names as the fallback.
 * Equality, hashing and instance checks all go through javaObjectType, so a primitive class and
 * its wrapper behave as one class. Function interfaces get an arity-aware instance check through
 * the shared FUNCTION_CLASSES table, which the static initialiser fills once before any instance
 * is used. getMembers always throws.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements ClassBasedDeclarationContainer {
   /**
    * Maps Function0 through Function22 to the boxed Integer 0 through 22. isInstance reads it to
    * tell function types apart from ordinary classes.
    */
   public static final Map FUNCTION_CLASSES;
   public final Class jClass;

   static {
      // Maps each function interface to its arity (its position in this list)
      Iterable functionClasses = CollectionsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class,
              Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class,
              Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
      // Function0 gets 0, Function1 gets 1, Function2 gets 2, and so on up to Function22 at
      // 22.
      ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(functionClasses, 10));
      // Counter that gives each list element its arity.
      int index = 0;
      for (Object item : functionClasses) {
         int nextIndex = index + 1;
         // Throws if the counter has wrapped past Integer.MAX_VALUE. The list holds 23 classes, so
         // the final counter value is 23.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         Class functionClass = (Class) item;
         Integer arity = index;
         pairs.add(new Pair(functionClass, arity));
         index = nextIndex;
      }
      // Snapshot of the 23 pairs as an immutable-style map.
      FUNCTION_CLASSES = MapsKt.toMap(pairs);
   }

   public ClassReference(Class jClass) {
      // Throws NullPointerException at once for a null class, so a reference never holds null.
      jClass.getClass();
      this.jClass = jClass;
   }

   public final Class getJClass() {
      return this.jClass;
   }

   public final String getQualifiedName() {
      Class jClass = this.jClass;
      boolean anonymousClass = jClass.isAnonymousClass();
      String name = null;
      // Anonymous and local classes have no qualified name, so the result is null for them.
      if (anonymousClass || jClass.isLocalClass()) {
         return null;
      }
      // Arrays of primitives get the Kotlin name plus "Array", so a component named kotlin.Int
      // gives kotlin.IntArray. Every other array, String[] included, reports kotlin.Array.
      if (jClass.isArray()) {
         Class componentType = jClass.getComponentType();
         if (componentType.isPrimitive()) {
            String primitiveName = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(componentType);
            if (primitiveName != null) {
               name = primitiveName.concat("Array");
            }
         }
         if (name == null) {
            return "kotlin.Array";
         }
         return name;
      }
      String kotlinName = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(jClass);
      // A class missing from the Kotlin table falls back to its Java canonical name.
      if (kotlinName == null) {
         return jClass.getCanonicalName();
      }
      return kotlinName;
   }

   public final String getSimpleName() {
      Class jClass = this.jClass;
      boolean anonymousClass = jClass.isAnonymousClass();
      String simpleName = null;
      if (anonymousClass) {
         return null;
      }
      // Strips the enclosing method's name and a '$' from a local class name. For example,
      // "bar$Foo" inside method bar gives "Foo". With no enclosing method or constructor, the text
      // after the first '$' is kept: "x$Y" gives "Y", and a name without '$' is returned
      // unchanged.
      if (jClass.isLocalClass()) {
         String name = jClass.getSimpleName();
         Method method = jClass.getEnclosingMethod();
         if (method != null) {
            return StringsKt.removePrefix(name, method.getName() + "$");
         }

         Constructor constructor = jClass.getEnclosingConstructor();
         if (constructor != null) {
            return StringsKt.removePrefix(name, constructor.getName() + "$");
         }

         int separatorIndex = name.indexOf('$');
         if (separatorIndex == -1) {
            return name;
         }
         separatorIndex++;
         return name.substring(separatorIndex, name.length());
      }
      // Arrays follow the same rule as getQualifiedName, but without a package: a primitive
      // component gives its Kotlin simple name plus "Array", and anything else gives "Array".
      if (jClass.isArray()) {
         Class componentType = jClass.getComponentType();
         if (componentType.isPrimitive()) {
            String primitiveName = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(componentType);
            if (primitiveName != null) {
               simpleName = primitiveName.concat("Array");
            }
         }
         if (simpleName == null) {
            return "Array";
         }
         return simpleName;
      }
      String kotlinName = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(jClass);
      if (kotlinName == null) {
         return jClass.getSimpleName();
      }
      return kotlinName;
   }

   public final boolean isInstance(Object value) {
      Class jClass = this.jClass;
      // A FunctionN class checks the value's function arity rather than its Java type. Any other
      // class checks against its boxed form, so the reference for int.class accepts an Integer
      // value.
      Integer arity = (Integer) FUNCTION_CLASSES.get(jClass);
      if (arity != null) {
         return TypeIntrinsics.isFunctionOfArity(value, arity.intValue());
      }
      return javaObjectType(jClass).isInstance(value);
   }

   @Override
   public final boolean equals(Object other) {
      // Compares boxed classes, so the references for int.class and Integer.class are equal.
      // hashCode uses the same boxed class to stay consistent with this.
      return other instanceof ClassReference && javaObjectType(this.jClass).equals(javaObjectType(((ClassReference) other).jClass));
   }

   @Override
   public final int hashCode() {
      return javaObjectType(this.jClass).hashCode();
   }

   @Override
   public final String toString() {
      return this.jClass + " (Kotlin reflection is not available)";
   }

   /** Without Kotlin reflection there are no members to list. */
   @Override
   public final Collection getMembers() {
      throw new KotlinReflectionNotSupportedError();
   }

   /** The class itself, or for a primitive its wrapper (int gives Integer). */
   private static Class javaObjectType(Class jClass) {
      return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(jClass));
   }
}
