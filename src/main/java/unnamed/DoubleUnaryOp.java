/*
 * A function that maps one double to another through apply.
 */
package unnamed;

public interface DoubleUnaryOp {
   double apply(double value);
}
