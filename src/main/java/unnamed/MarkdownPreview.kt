package unnamed

/**
 * How much of a note's markdown a card previews: the first [count] blocks of the document; [data]
 * (a `(Image) -> Unit`) is given each image of the preview. NodeVisitor applies it.
 */
class MarkdownPreview {
    @JvmField
    var count: Int = 100

    @JvmField
    var data: Any? = null
}
