package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/** A suspend function written as the Kotlin compiler writes it: waits, then doubles its argument. */
public final class DoubleLater {

    static final class Frame extends ContinuationBase {
        Object result;
        int label;
        int value;

        Frame(Continuation completion) {
            super(completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            this.result = result;
            this.label |= Integer.MIN_VALUE;
            return DoubleLater.run(0, this);
        }
    }

    public static Object run(int value, Continuation continuation) {
        Frame frame;
        if (continuation instanceof Frame && (((Frame) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (Frame) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new Frame(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.value = value;
                frame.label = 1;
                if (DelayKt.delay(10L, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return frame.value * 2;
    }
}
