package unnamed;

public final class ResumeContinuation extends ContinuationBase {
    public final Sender owner;
    public Producer pendingState;
    public Sender pendingCall;
    public Object result;
    public int resumeLabel;

    public ResumeContinuation(Sender sender, Continuation2 completion) {
        super(completion);
        this.owner = sender;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
