package org.qosp.notes.di

import io.noties.markwon.Markwon
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.handler.EmphasisEditHandler
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.ui.editor.BlockQuoteEditHandler
import org.qosp.notes.ui.editor.CodeBlockEditHandler
import org.qosp.notes.ui.editor.CodeEditHandler
import org.qosp.notes.ui.editor.HighlightPlugin

/** Markdown: the Markwon that renders notes (with ==highlight==), the about screen and the editor's live highlighting. */
val markdownModule = module {
    single { Markwon.builder(androidContext()).usePlugin(HighlightPlugin()).build() }
    single {
        MarkwonEditor.builder(get())
            .useEditHandler(EmphasisEditHandler())
            .useEditHandler(StrongEmphasisEditHandler())
            .useEditHandler(CodeEditHandler())
            .useEditHandler(CodeBlockEditHandler())
            .useEditHandler(BlockQuoteEditHandler())
            .build()
    }
}
