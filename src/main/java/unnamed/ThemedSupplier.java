package unnamed;

/**
 * type 0 gives the base style, 1 the content style and any other value the extra style. The host
 * theme is read on every provide() call.
 */
public final class ThemedSupplier implements LazyProvider {
   public final int type;
   public final HostComponent owner;

   public ThemedSupplier(HostComponent instance, int type) {
      this.type = type;
      this.owner = instance;
   }

   @Override
   public final Object provide() {
      int type = this.type;
      // owner must be a ThemedHost, otherwise this cast throws.
      ThemedHost host = (ThemedHost)this.owner;
      switch (type) {
         case 0 -> {
            AppTheme theme = host.theme;
            if (theme == null) {
               // throwUninitialized raises the error, and throw null marks this path as one that
               // never returns.
               KotlinChecks.throwUninitialized("theme");
               throw null;
            }
            return new ThemedBaseStyle(theme);
         }
         case 1 -> {
            AppTheme theme = host.theme;
            if (theme == null) {
               KotlinChecks.throwUninitialized("theme");
               throw null;
            }
            return new ThemedContentStyle(theme);
         }
         default -> {
            AppTheme theme = host.theme;
            if (theme == null) {
               KotlinChecks.throwUninitialized("theme");
               throw null;
            }
            return new ThemedExtraStyle(theme);
         }
      }
   }
}
