/*
 * Provides a single runtime instance of the member-less annotation EmptyAnnotationType, with
 * equals, hashCode and toString following the annotation contract.
 */
package unnamed;

public final class EmptyAnnotation implements EmptyAnnotationType {
   public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

   @Override
   public final Class annotationType() {
      return EmptyAnnotationType.class;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof EmptyAnnotationType;
   }

   @Override
   public final int hashCode() {
      // With no members, the annotation contract gives a hash of zero.
      return 0;
   }

   @Override
   public final String toString() {
      return "@" + EmptyAnnotationType.class.getName() + "()";
   }
}
