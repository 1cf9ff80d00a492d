package unnamed;

public interface EventListener2 {
   void onTransitionStart(Transition transition);

   void onTransitionEnd(DragHelper transitionState);

   void onEventDispatched(HostContext event, Event transition, String propertyPath, Object prevValue, int newValue, int currentValue);
}
