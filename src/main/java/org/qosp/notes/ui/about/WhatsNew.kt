package org.qosp.notes.ui.about

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.qosp.notes.data.WhatsNewItem
import unnamed.MultiFunction

/** The changes of one release, one row each, in a lazy list. */
@Suppress("UNCHECKED_CAST")
@Composable
fun WhatsNewList(item: WhatsNewItem) {
    LazyColumn(Modifier.fillMaxSize(), content = MultiFunction(24, item) as LazyListScope.() -> Unit)
}

/** One change of the what's-new list. */
@Composable
fun WhatsNewRow(text: String) {
    BasicText("• $text", Modifier.fillMaxWidth().padding(vertical = 4.dp))
}
