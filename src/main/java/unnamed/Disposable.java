package unnamed;

public interface Disposable {
   // Has nothing to release.
   Disposable DEFAULT = () -> {
   };

   void execute();
}
