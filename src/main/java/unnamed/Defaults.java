package unnamed;

public abstract class Defaults {
   public static final RequestFactory compositionLocal;

   static {
      // Created once at class initialization and shared by every caller.
      compositionLocal = new RequestFactory(0, ContentColorDefault.INSTANCE);
   }
}
