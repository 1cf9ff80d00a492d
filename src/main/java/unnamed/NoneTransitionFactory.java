package unnamed;

/**
 * Coil's NoneTransition.Factory.
 * Every instance is equal to every other and hashes alike, so all factories count as one.
 */
public final class NoneTransitionFactory implements TransitionFactory {
   @Override
   public final ImageTransition create(TransitionTarget target, ImageResult result) {
      return new NoneTransition(target, result);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof NoneTransitionFactory;
   }

   @Override
   public final int hashCode() {
      return NoneTransitionFactory.class.hashCode();
   }
}
