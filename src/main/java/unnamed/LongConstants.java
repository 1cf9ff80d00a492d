/*
 * Binds each colour role to a PaletteTokens constant held as a long; several roles share a tone,
 * either through the same palette token or by aliasing another role.
 */
package unnamed;

/**
 * Material3's light colour scheme tokens (tokens.ColorLightTokens): each role's tone of the palette.
 */
public abstract class LongConstants {
    public static final long Background = PaletteTokens.Neutral98;
    public static final long Error = PaletteTokens.Error40;
    public static final long ErrorContainer = PaletteTokens.Error90;
    public static final long InverseOnSurface = PaletteTokens.Neutral95;
    public static final long InversePrimary = PaletteTokens.Primary80;
    public static final long InverseSurface = PaletteTokens.Neutral20;
    public static final long OnBackground = PaletteTokens.Neutral10;
    public static final long OnError = PaletteTokens.Error100;

    public static final long OnErrorContainer = PaletteTokens.Error10;

    public static final long OnPrimary = PaletteTokens.Primary100;
    public static final long OnPrimaryContainer = PaletteTokens.Primary10;
    public static final long OnSecondary = PaletteTokens.Secondary100;
    public static final long OnSecondaryContainer = PaletteTokens.Secondary10;
    /**
     * Copies OnBackground, so the two roles always hold the same colour.
     */
    public static final long OnSurface = OnBackground;
    public static final long OnSurfaceVariant = PaletteTokens.NeutralVariant30;
    public static final long OnTertiary = PaletteTokens.Tertiary100;
    public static final long OnTertiaryContainer = PaletteTokens.Tertiary10;
    public static final long Outline = PaletteTokens.NeutralVariant50;
    public static final long OutlineVariant = PaletteTokens.NeutralVariant80;
    public static final long Primary = PaletteTokens.Primary40;
    public static final long PrimaryContainer = PaletteTokens.Primary90;
    public static final long Scrim = PaletteTokens.Neutral0;
    public static final long Secondary = PaletteTokens.Secondary40;
    public static final long SecondaryContainer = PaletteTokens.Secondary90;
    /**
     * Surface copies Background and SurfaceBright copies Surface, so all three share one value.
     * Java rejects a forward reference to a static field by simple name, so each alias must stay
     * below the field it copies.
     */
    public static final long Surface = Background;
    public static final long SurfaceBright = Surface;
    /**
     * The container roles step through neutral tones from Neutral100 for Lowest to Neutral90 for
     * Highest, and SurfaceDim sits on Neutral87.
     */
    public static final long SurfaceContainer = PaletteTokens.Neutral94;
    public static final long SurfaceContainerHigh = PaletteTokens.Neutral92;
    public static final long SurfaceContainerHighest = PaletteTokens.Neutral90;
    public static final long SurfaceContainerLow = PaletteTokens.Neutral96;
    public static final long SurfaceContainerLowest = PaletteTokens.Neutral100;
    public static final long SurfaceDim = PaletteTokens.Neutral87;
    public static final long SurfaceVariant = PaletteTokens.NeutralVariant90;
    public static final long Tertiary = PaletteTokens.Tertiary40;
    public static final long TertiaryContainer = PaletteTokens.Tertiary90;
}
