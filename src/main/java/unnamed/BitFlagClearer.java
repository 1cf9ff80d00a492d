package unnamed;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class BitFlagClearer extends ObservableProperty {
    public final c82 target;
    public final int kind;

    public BitFlagClearer(c82 target, int kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    protected final void afterChange(KProperty owner, Object newValue, Object oldValue) {
        owner.getClass();
        switch (this.kind) {
            case 0: {
                Boolean old = (Boolean) oldValue;
                Boolean updated = (Boolean) newValue;
                this.target.a &= -2;
                break;
            }
            case 1: {
                c82 state = this.target;
                Boolean old = (Boolean) oldValue;
                Boolean updated = (Boolean) newValue;
                state.a &= -5;
                break;
            }
            case 2: {
                c82 state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.a &= -9;
                break;
            }
            case 3: {
                c82 state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.a &= -17;
                break;
            }
            default: {
                c82 state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.a &= -33;
                break;
            }
        }
    }
}
