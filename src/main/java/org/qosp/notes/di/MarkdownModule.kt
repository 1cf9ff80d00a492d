package org.qosp.notes.di

import io.noties.markwon.Markwon
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.qosp.notes.ui.editor.HighlightPlugin

/** Markdown: the Markwon that renders notes (with ==highlight==) and the about screen. */
val markdownModule = module {
    single { Markwon.builder(androidContext()).usePlugin(HighlightPlugin()).build() }
}
