package unnamed

import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.editor.AbstractEditHandler

/** Base of the editor's Markwon edit handlers whose spans are drawn with Markwon's theme. */
abstract class ThemedHost<T> : AbstractEditHandler<T>() {
    lateinit var theme: MarkwonTheme

    override fun init(markwon: Markwon) {
        theme = markwon.configuration().theme()
    }
}
