package unnamed

import org.commonmark.node.AbstractVisitor
import org.commonmark.node.Image
import org.commonmark.node.Node

/**
 * Cuts a parsed note down to its preview and hands the preview's images on. The preview settings
 * are ProcessorHelper kind 6: count = how many blocks are kept (100 unless set), data = the
 * `(Image) -> Unit` each image of the preview is given.
 */
class NodeVisitor(private val preview: ProcessorHelper) : AbstractVisitor() {
    override fun visit(image: Image) {
        @Suppress("UNCHECKED_CAST")
        (preview.data as? (Image) -> Unit)?.invoke(image)
    }

    fun visit(node: Node) {
        var block = node.firstChild
        var kept = 0
        while (block != null) {
            val next = block.next
            if (kept++ >= preview.count) block.unlink()
            block = next
        }
        node.accept(this)
    }
}
