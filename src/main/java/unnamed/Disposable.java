package unnamed;

public interface Disposable {
   ErrorReporter2 DEFAULT = new ErrorReporter2(9);

   void execute();
}
