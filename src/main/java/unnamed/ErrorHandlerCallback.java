package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/**
 * Three completion handlers, chosen by kind. Kind 0 passes the throwable to a function, kind 1
 * unlocks a mutex, and any other kind releases one permit.
 */
public final class ErrorHandlerCallback implements Function3 {
    public final int kind;
    public final Object target;

    public ErrorHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The continuation is ignored. This constructor always builds kind 1.
     */
    public ErrorHandlerCallback(MutexImpl target, Object continuation) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                Function1 function = (Function1) target;
                Throwable throwable = (Throwable) first;
                function.invoke(throwable);
                return Unit.INSTANCE;
            }
            case 1: {
                MutexImpl mutex = (MutexImpl) target;
                // The owner slot is cleared before unlock is called.
                LibraryAccess.setField(mutex, MutexImpl.class, "owner$volatile", null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
            default: {
                SemaphoreAndMutexImpl semaphore = (SemaphoreAndMutexImpl) target;
                semaphore.release();
                return Unit.INSTANCE;
            }
        }
    }
}
