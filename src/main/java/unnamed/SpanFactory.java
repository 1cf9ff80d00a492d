package unnamed;

import android.text.style.StrikethroughSpan;

import java.util.HashMap;

public final class SpanFactory implements SpanProvider {
    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(SpanConfig spanConfig, RenderProps renderProps) {
        // kind picks the span type. Any value outside 0–9, negative ones included, yields a
        // thematic break span.
        switch (this.kind) {
            case 0:
                SpanTheme quoteTheme = spanConfig.theme;
                return new BlockQuoteStyleSpan(quoteTheme);
            case 1:
                SpanTheme codeTheme = spanConfig.theme;
                return new InlineCodeSpan(codeTheme);
            case 2:
                SpanTheme codeBlockTheme = spanConfig.theme;
                return new CodeBlockSpan(codeBlockTheme);
            case 3:
                return new EmphasisStyleSpan();
            case 4:
                SpanTheme headingTheme = spanConfig.theme;
                // The heading level is unboxed, so the property must be present.
                int headingLevel = (Integer) BitmapUtils.HEADING_LEVEL.get(renderProps);
                return new HeadingStyleSpan(headingTheme, headingLevel);
            case 5:
                SpanTheme imageTheme = spanConfig.theme;
                String destination = (String) ArrayUtils.DESTINATION.get(renderProps);
                BitmapUtils bitmapUtils = spanConfig.images;
                Resolver sizeResolver = spanConfig.imageSizeResolver;
                PropKey sizeKey = ArrayUtils.SIZE;
                HashMap values = renderProps.values;
                AsyncImageSpan imageSpan;
                // Only images without an explicit size property get a span. When a size is set,
                // the case is reported as unsupported and null is returned.
                if (values.get(sizeKey) == null) {
                    ImageDrawableSource source = new ImageDrawableSource(destination, bitmapUtils, sizeResolver);
                    PropKey linkKey = ArrayUtils.IS_LINK;
                    Object fallback = Boolean.FALSE;
                    Object linkValue = values.get(linkKey);
                    // A missing link flag counts as false.
                    boolean isLink = (Boolean) (linkValue != null ? linkValue : fallback);
                    imageSpan = new AsyncImageSpan(imageTheme, source, isLink);
                } else {
                    ErrorUtils.reportUnsupported();
                    imageSpan = null;
                }
                return imageSpan;
            case 6:
                SpanTheme linkTheme = spanConfig.theme;
                String linkDestination = (String) BitmapUtils.LINK_DESTINATION.get(renderProps);
                Resolver linkResolver = spanConfig.linkResolver;
                return new LinkStyleSpan(linkTheme, linkDestination, linkResolver);
            case 7:
                Object itemType = BitmapUtils.LIST_ITEM_TYPE.get(renderProps);
                ListItemType bullet = ListItemType.BULLET;
                // Only the BULLET item type gets a bullet span; every other type gets a numbered
                // label.
                if (bullet == itemType) {
                    return new BulletItemSpan(spanConfig.theme, (Integer) BitmapUtils.BULLET_LEVEL.get(renderProps));
                }
                // For example, number 3 gives "3." followed by a no-break space, so the label is
                // never split from the text after it. A missing number gives "null." by
                // String.valueOf.
                String number = String.valueOf(BitmapUtils.ORDERED_LIST_NUMBER.get(renderProps)).concat(".\u00a0");
                return new OrderedItemSpan(spanConfig.theme, number);
            case 8:
                return new StrikethroughSpan();
            case 9:
                return new StrongStyleSpan();
            default:
                SpanTheme breakTheme = spanConfig.theme;
                return new ThematicBreakSpan(breakTheme);
        }
    }
}
