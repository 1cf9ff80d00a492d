package unnamed;

public abstract class Defaults {
   public static final RequestFactory defaultRequest;

   static {
      // Created once at class initialization and shared by every caller.
      defaultRequest = new RequestFactory(0, ContentColorDefault.INSTANCE);
   }
}
