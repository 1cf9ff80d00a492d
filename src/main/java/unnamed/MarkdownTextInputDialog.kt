package unnamed

import org.qosp.notes.R

/** The editor's insert-image dialog: the alt text (the selection, argument "TEXT") and the image's URL. */
class MarkdownTextInputDialog : MarkdownTextDialog() {
    override val titleRes = R.string.action_insert_image

    override fun markdown(text: CharSequence?, url: CharSequence?) = "![$text]($url)"

    companion object
}
