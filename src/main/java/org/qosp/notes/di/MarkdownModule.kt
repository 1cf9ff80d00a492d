/*
 * Registers two Koin singletons: a Markwon renderer and a MarkwonEditor built on it. Koin builds
 * each once, on first request, so the order of definitions does not matter, and the editor's get()
 * resolves that same Markwon, so both share one plugin set and theme.
 */
package org.qosp.notes.di

import coil.ImageLoader
import io.noties.markwon.Markwon
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.handler.EmphasisEditHandler
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.image.coil.CoilImagesPlugin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.ui.editor.BlockQuoteEditHandler
import org.qosp.notes.ui.editor.CodeBlockEditHandler
import org.qosp.notes.ui.editor.CodeEditHandler
import org.qosp.notes.ui.editor.HighlightPlugin
import org.qosp.notes.ui.editor.StrikethroughEditHandler

/**
 * Markdown: the Markwon that renders notes (with ==highlight==, ~~strikethrough~~, tables, task boxes
 * and images, which the editor's toolbar writes), the about screen and the editor's live highlighting.
 */
val markdownModule = module {
    // Every plugin takes the application context from androidContext(). The images plugin gets a
    // Coil ImageLoader made here, which is built once because the definition is a single.
    single {
        Markwon.builder(androidContext()).usePlugin(HighlightPlugin())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(androidContext()))
            .usePlugin(TaskListPlugin.create(androidContext()))
            .usePlugin(CoilImagesPlugin.create(androidContext(), ImageLoader(androidContext())))
            .build()
    }
    // get() is the Markwon singleton above. Only the constructs whose handlers are listed here are
    // styled live while typing.
    single {
        MarkwonEditor.builder(get())
            .useEditHandler(EmphasisEditHandler())
            .useEditHandler(StrongEmphasisEditHandler())
            .useEditHandler(StrikethroughEditHandler())
            .useEditHandler(CodeEditHandler())
            .useEditHandler(CodeBlockEditHandler())
            .useEditHandler(BlockQuoteEditHandler())
            .build()
    }
}
