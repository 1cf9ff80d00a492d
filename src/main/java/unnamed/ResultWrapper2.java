package unnamed;

/**
 * Holds a ResultSource as delegate and adds no behavior.
 */
public final class ResultWrapper2 implements ResultBase {
   public final ResultSource delegate;

   public ResultWrapper2(ResultSource delegate) {
      this.delegate = delegate;
   }
}
