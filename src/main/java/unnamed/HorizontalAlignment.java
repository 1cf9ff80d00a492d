/*
 * Names three horizontal positions, declared in the order left, center, right.
 */
package unnamed;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
