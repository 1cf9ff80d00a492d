/*
 * A property delegate that starts at null and, after every assignment, clears one bit of
 * target.flags chosen by kind, whatever the old and new values are.
 */
package unnamed;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class BitFlagClearer extends ObservableProperty {
    public final ObservedFlags target;
    public final int kind;

    public BitFlagClearer(ObservedFlags target, int kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    @Override
    protected final void afterChange(KProperty property, Object oldValue, Object newValue) {
        property.getClass();
        switch (this.kind) {
            case 0: {
                Boolean old = (Boolean) oldValue;
                Boolean updated = (Boolean) newValue;
                this.target.flags &= -2;
                break;
            }
            case 1: {
                ObservedFlags state = this.target;
                Boolean old = (Boolean) oldValue;
                Boolean updated = (Boolean) newValue;
                state.flags &= -5;
                break;
            }
            case 2: {
                ObservedFlags state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.flags &= -9;
                break;
            }
            case 3: {
                ObservedFlags state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.flags &= -17;
                break;
            }
            default: {
                ObservedFlags state = this.target;
                String old = (String) oldValue;
                String updated = (String) newValue;
                state.flags &= -33;
                break;
            }
        }
    }
}
