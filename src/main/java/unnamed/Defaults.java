/*
 * Holds one shared composition local whose default value comes from ContentColorDefault.
 */
package unnamed;

public abstract class Defaults {
   public static final DynamicOrStaticCompositionLocal compositionLocal;

   static {
      compositionLocal = new DynamicOrStaticCompositionLocal(0, ContentColorDefault.INSTANCE);
   }
}
