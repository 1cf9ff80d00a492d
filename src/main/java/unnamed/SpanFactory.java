/*
 * Serves as Markwon's span factory for many markdown node types in one class; kind, fixed at
 * construction, picks which span getSpans builds. Most spans take the configuration's theme.
 * Heading, image, link and list spans also read props from renderProps, such as level,
 * destination, size or item number.
 */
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
    /**
     * 0 block quote, 1 inline code, 2 code block, 3 emphasis, 4 heading, 5 image, 6 link, 7 list
     * item, 8 strikethrough, 9 strong emphasis; any other value gives a thematic break.
     */
    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps) {
        switch (this.kind) {
            case 0:
                MarkwonTheme quoteTheme = configuration.theme();
                return new BlockQuoteSpan(quoteTheme);
            case 1:
                MarkwonTheme codeTheme = configuration.theme();
                return new CodeSpan(codeTheme);
            case 2:
                MarkwonTheme codeBlockTheme = configuration.theme();
                return new CodeBlockSpan(codeBlockTheme);
            case 3:
                return new EmphasisSpan();
            case 4:
                MarkwonTheme headingTheme = configuration.theme();
                // The level is unboxed, so HEADING_LEVEL must be set in the props, or this throws
                // NullPointerException.
                int headingLevel = (Integer) CoreProps.HEADING_LEVEL.get(renderProps);
                return new HeadingSpan(headingTheme, headingLevel);
            case 5:
                MarkwonTheme imageTheme = configuration.theme();
                String destination = (String) ImageProps.DESTINATION.get(renderProps);
                AsyncDrawableLoader asyncDrawableLoader = configuration.asyncDrawableLoader();
                ImageSizeResolver sizeResolver = configuration.imageSizeResolver();
                Prop sizeKey = ImageProps.IMAGE_SIZE;
                RenderProps props = renderProps;
                AsyncDrawableSpan imageSpan;
                // An image with an explicit size property passes the size on to its drawable;
                // one without gets none.
                if (props.get(sizeKey) == null) {
                    AsyncDrawable drawable = new AsyncDrawable(destination, asyncDrawableLoader, sizeResolver, null);
                    Prop linkKey = ImageProps.REPLACEMENT_TEXT_IS_LINK;
                    Object fallback = Boolean.FALSE;
                    Object linkValue = props.get(linkKey);
                    // Both branches treat a missing REPLACEMENT_TEXT_IS_LINK as false: this one
                    // through a fallback value, the other through Boolean.TRUE.equals.
                    boolean isLink = (Boolean) (linkValue != null ? linkValue : fallback);
                    // Images are aligned to the bottom of the line.
                    imageSpan = new AsyncDrawableSpan(imageTheme, drawable, AsyncDrawableSpan.ALIGN_BOTTOM, isLink);
                } else {
                    imageSpan = new AsyncDrawableSpan(imageTheme, new AsyncDrawable(destination, asyncDrawableLoader, sizeResolver, (ImageSize) props.get(sizeKey)), AsyncDrawableSpan.ALIGN_BOTTOM, Boolean.TRUE.equals(props.get(ImageProps.REPLACEMENT_TEXT_IS_LINK)));
                }
                return imageSpan;
            case 6:
                MarkwonTheme linkTheme = configuration.theme();
                String linkDestination = (String) CoreProps.LINK_DESTINATION.get(renderProps);
                LinkResolver linkResolver = configuration.linkResolver();
                return new LinkSpan(linkTheme, linkDestination, linkResolver);
            case 7:
                Object itemType = CoreProps.LIST_ITEM_TYPE.get(renderProps);
                ListItemType bullet = ListItemType.BULLET;
                // Identity comparison works because ListItemType is an enum; anything other than
                // BULLET, including a missing type, is rendered as ordered.
                if (bullet == itemType) {
                    return new BulletListItemSpan(configuration.theme(), (Integer) CoreProps.BULLET_LIST_ITEM_LEVEL.get(renderProps));
                }
                // Example: item number 3 becomes the text "3." followed by a no-break space.
                String number = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.get(renderProps)).concat(".\u00a0");
                return new OrderedListItemSpan(configuration.theme(), number);
            case 8:
                return new StrikethroughSpan();
            case 9:
                return new StrongEmphasisSpan();
            default:
                MarkwonTheme breakTheme = configuration.theme();
                return new ThematicBreakSpan(breakTheme);
        }
    }
}
