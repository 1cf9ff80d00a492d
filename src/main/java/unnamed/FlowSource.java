package unnamed;

public interface FlowSource {
   WindowCounter createTransition(Scope scope, long time);

   default void onFinish() {
   }
}
