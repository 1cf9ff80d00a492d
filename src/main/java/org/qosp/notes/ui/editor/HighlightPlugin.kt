/*
 * Adds ==highlight== support to Markwon in two stages: the parser gets a delimiter processor for
 * the == pairs, and the visitor turns each HighlightNode into a background colour span over its
 * rendered text.
 */
package org.qosp.notes.ui.editor

import android.text.style.BackgroundColorSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.parser.Parser
import unnamed.ColorSpec
import unnamed.EqualsDelimiterProcessor
import unnamed.HighlightNode

/** Markwon plugin for `==highlight==`: parsed by EqualsDelimiterProcessor, drawn on the node's colour. */
class HighlightPlugin(private val color: ColorSpec = ColorSpec()) : AbstractMarkwonPlugin() {
    override fun configureParser(builder: Parser.Builder) {
        // Registered on the parser so the == pairs are already nodes when rendering starts.
        builder.customDelimiterProcessor(EqualsDelimiterProcessor(color))
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(HighlightNode::class.java) { visitor, node ->
            val start = visitor.length()
            visitor.visitChildren(node)
            visitor.setSpans(start, BackgroundColorSpan(node.colorSpec.color))
        }
    }
}
