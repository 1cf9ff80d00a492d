/*
 * A BooleanCondition whose evaluate always returns false; it holds no state.
 */
package unnamed;

public final class AlwaysFalseCondition implements BooleanCondition {
	@Override
	public final boolean evaluate() {
		return false;
	}
}
