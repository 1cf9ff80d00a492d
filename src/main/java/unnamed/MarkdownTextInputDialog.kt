package unnamed

import org.qosp.notes.R

/**
 * The editor's insert-image dialog: the image's title (the selection, argument "TEXT") and its
 * URL; DialogClickListener case 5 writes `![alt text](url "title")`.
 */
class MarkdownTextInputDialog : MarkdownTextDialog() {
    override val titleRes = R.string.action_insert_image
    override val textHintRes = R.string.hint_image_title
    override val resultKind = 5

    companion object
}
