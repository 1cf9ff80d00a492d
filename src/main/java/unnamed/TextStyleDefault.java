package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;

/**
 * Default-value factory of DefaultConfig's composition local. Which local it is could not be
 * identified; the plainest fit is a text-style local like material3's LocalTextStyle, defaulting
 * to TextStyle.Default.
 */
public final class TextStyleDefault implements Function0<TextStyle> {
    public static final TextStyleDefault INSTANCE = new TextStyleDefault();

    private TextStyleDefault() {
    }

    @Override
    public TextStyle invoke() {
        return TextStyle.Companion.getDefault();
    }
}
