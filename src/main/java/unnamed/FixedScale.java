/*
 * Scale provider that always reports a factor of one on both axes.
 */
package unnamed;

public final class FixedScale implements ScaleProvider
{
    @Override
    public final float getScaleX() {
        return 1.0f;
    }
    
    @Override
    public final float getScaleY() {
        return 1.0f;
    }
}
