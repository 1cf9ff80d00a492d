package org.qosp.notes.data

/** One release's "what's new" entry: its version and the changes listed for it. */
class WhatsNewItem(val version: String, @JvmField val items: List<String>)
