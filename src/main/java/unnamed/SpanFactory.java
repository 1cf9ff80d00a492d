package unnamed;

import android.text.style.StrikethroughSpan;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.CoreProps.ListItemType;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.CodeSpan;
import io.noties.markwon.core.spans.EmphasisSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;
import io.noties.markwon.image.AsyncDrawableSpan;
import io.noties.markwon.image.ImageProps;
import io.noties.markwon.image.ImageSize;
import io.noties.markwon.image.ImageSizeResolver;

public final class SpanFactory implements io.noties.markwon.SpanFactory {
    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getSpans(MarkwonConfiguration spanConfig, RenderProps renderProps) {
        // kind picks the span type. Any value outside 0–9, negative ones included, yields a
        // thematic break span.
        switch (this.kind) {
            case 0:
                MarkwonTheme quoteTheme = spanConfig.theme();
                return new BlockQuoteSpan(quoteTheme);
            case 1:
                MarkwonTheme codeTheme = spanConfig.theme();
                return new CodeSpan(codeTheme);
            case 2:
                MarkwonTheme codeBlockTheme = spanConfig.theme();
                return new CodeBlockSpan(codeBlockTheme);
            case 3:
                return new EmphasisSpan();
            case 4:
                MarkwonTheme headingTheme = spanConfig.theme();
                // The heading level is unboxed, so the property must be present.
                int headingLevel = (Integer) CoreProps.HEADING_LEVEL.get(renderProps);
                return new HeadingSpan(headingTheme, headingLevel);
            case 5:
                MarkwonTheme imageTheme = spanConfig.theme();
                String destination = (String) ImageProps.DESTINATION.get(renderProps);
                AsyncDrawableLoader bitmapUtils = spanConfig.asyncDrawableLoader();
                ImageSizeResolver sizeResolver = spanConfig.imageSizeResolver();
                Prop sizeKey = ImageProps.IMAGE_SIZE;
                RenderProps values = renderProps;
                AsyncDrawableSpan imageSpan;
                // An image with an explicit size property passes the size on to its drawable;
                // one without gets none.
                if (values.get(sizeKey) == null) {
                    AsyncDrawable source = new AsyncDrawable(destination, bitmapUtils, sizeResolver, null);
                    Prop linkKey = ImageProps.REPLACEMENT_TEXT_IS_LINK;
                    Object fallback = Boolean.FALSE;
                    Object linkValue = values.get(linkKey);
                    // A missing link flag counts as false.
                    boolean isLink = (Boolean) (linkValue != null ? linkValue : fallback);
                    imageSpan = new AsyncDrawableSpan(imageTheme, source, AsyncDrawableSpan.ALIGN_BOTTOM, isLink);
                } else {
                    imageSpan = new AsyncDrawableSpan(imageTheme, new AsyncDrawable(destination, bitmapUtils, sizeResolver, (ImageSize) values.get(sizeKey)), AsyncDrawableSpan.ALIGN_BOTTOM, Boolean.TRUE.equals(values.get(ImageProps.REPLACEMENT_TEXT_IS_LINK)));
                }
                return imageSpan;
            case 6:
                MarkwonTheme linkTheme = spanConfig.theme();
                String linkDestination = (String) CoreProps.LINK_DESTINATION.get(renderProps);
                LinkResolver linkResolver = spanConfig.linkResolver();
                return new LinkSpan(linkTheme, linkDestination, linkResolver);
            case 7:
                Object itemType = CoreProps.LIST_ITEM_TYPE.get(renderProps);
                ListItemType bullet = ListItemType.BULLET;
                // Only the BULLET item type gets a bullet span; every other type gets a numbered
                // label.
                if (bullet == itemType) {
                    return new BulletListItemSpan(spanConfig.theme(), (Integer) CoreProps.BULLET_LIST_ITEM_LEVEL.get(renderProps));
                }
                // For example, number 3 gives "3." followed by a no-break space, so the label is
                // never split from the text after it. A missing number gives "null." by
                // String.valueOf.
                String number = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.get(renderProps)).concat(".\u00a0");
                return new OrderedListItemSpan(spanConfig.theme(), number);
            case 8:
                return new StrikethroughSpan();
            case 9:
                return new StrongEmphasisSpan();
            default:
                MarkwonTheme breakTheme = spanConfig.theme();
                return new ThematicBreakSpan(breakTheme);
        }
    }
}
