package unnamed

import org.commonmark.node.Image
import org.commonmark.node.Text

/**
 * A card shows the images of a note among its attachment previews, not in its text (kind 16:
 * NoteViewHolder): an image of the markdown preview shows as its description.
 */
class ImageLoadingCallback(private val kind: Int, private val holder: NoteViewHolder) : (Image) -> Unit {
    override fun invoke(image: Image) {
        val description = StringBuilder()
        var child = image.firstChild
        while (child != null) {
            if (child is Text) description.append(child.literal)
            child = child.next
        }
        image.insertBefore(Text(description.toString()))
        image.unlink()
    }
}
