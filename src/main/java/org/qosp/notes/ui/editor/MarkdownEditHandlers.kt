/*
 * Pairs each of Markwon's rendered span types with an edit handler. The editor finds spans of
 * markdownSpanType in the parsed markdown and calls handleMarkdownSpan with their positions. The
 * handler then lays a span from PersistedSpans over the source text. configurePersistedSpans
 * registers the factory that makes those spans. Inline handlers search the input for their
 * delimiters, while block handlers place the span from the start and length they are given.
 */
package org.qosp.notes.ui.editor

import android.text.Editable
import android.text.Spanned
import android.text.style.StrikethroughSpan
import io.noties.markwon.core.spans.BlockQuoteSpan
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.editor.AbstractEditHandler
import io.noties.markwon.editor.MarkwonEditorUtils
import io.noties.markwon.editor.PersistedSpans
import unnamed.ThemedHost
import unnamed.ThemedSupplier

// The editor's live markdown highlighting of code, code blocks, quotes and strikethrough as the user types
// (MarkwonEditor): each handler puts its span, made by ThemedSupplier, over the markdown.

@Suppress("UNCHECKED_CAST")
private fun <T> ThemedHost<T>.spanFactory(type: Int) = ThemedSupplier(this, type) as PersistedSpans.SpanFactory<T>

/** `code`: the span covers the backticks too. */
class CodeEditHandler : ThemedHost<CodeSpan>() {
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        // The factory, given type 0, is what PersistedSpans calls for a CodeSpan whenever the edit
        // pass needs one.
        builder.persistSpan(CodeSpan::class.java, spanFactory(0))
    }

    override fun handleMarkdownSpan(spans: PersistedSpans, editable: Editable, input: String, span: CodeSpan, spanStart: Int, spanTextLength: Int) {
        // Searches the raw input from spanStart for a backtick pair; for 'a `b` c' with spanStart
        // 2 the match is 2 to 5, so both ticks are covered. When no pair is found the span is
        // skipped.
        val match = MarkwonEditorUtils.findDelimited(input, spanStart, "`") ?: return
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        editable.setSpan(spans.get(CodeSpan::class.java), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Tells the editor which rendered spans to hand to handleMarkdownSpan.
    override fun markdownSpanType() = CodeSpan::class.java
}

/** A code block: the span covers its text. */
class CodeBlockEditHandler : ThemedHost<CodeBlockSpan>() {
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(CodeBlockSpan::class.java, spanFactory(1))
    }

    override fun handleMarkdownSpan(spans: PersistedSpans, editable: Editable, input: String, span: CodeBlockSpan, spanStart: Int, spanTextLength: Int) {
        // Block spans need no delimiter search: start plus length gives the end, for example 10
        // and 6 give 16.
        editable.setSpan(spans.get(CodeBlockSpan::class.java), spanStart, spanStart + spanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun markdownSpanType() = CodeBlockSpan::class.java
}

/** A quote: the span covers the quoted text. */
class BlockQuoteEditHandler : ThemedHost<BlockQuoteSpan>() {
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        builder.persistSpan(BlockQuoteSpan::class.java, spanFactory(2))
    }

    override fun handleMarkdownSpan(spans: PersistedSpans, editable: Editable, input: String, span: BlockQuoteSpan, spanStart: Int, spanTextLength: Int) {
        // Placed the same way as the code block, from start and length.
        editable.setSpan(spans.get(BlockQuoteSpan::class.java), spanStart, spanStart + spanTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun markdownSpanType() = BlockQuoteSpan::class.java
}

/** ~~strikethrough~~: the span covers the tildes too. */
class StrikethroughEditHandler : AbstractEditHandler<StrikethroughSpan>() {
    override fun configurePersistedSpans(builder: PersistedSpans.Builder) {
        // StrikethroughSpan takes no theme, so it is made directly rather than through
        // ThemedSupplier.
        builder.persistSpan(StrikethroughSpan::class.java) { StrikethroughSpan() }
    }

    override fun handleMarkdownSpan(spans: PersistedSpans, editable: Editable, input: String, span: StrikethroughSpan, spanStart: Int, spanTextLength: Int) {
        // Same search as for code, with the two-character delimiter; '~~x~~' at 0 matches 0 to 5.
        val match = MarkwonEditorUtils.findDelimited(input, spanStart, "~~") ?: return
        editable.setSpan(spans.get(StrikethroughSpan::class.java), match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun markdownSpanType() = StrikethroughSpan::class.java
}
