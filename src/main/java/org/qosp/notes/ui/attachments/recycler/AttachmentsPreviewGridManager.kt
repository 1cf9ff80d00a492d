package org.qosp.notes.ui.attachments.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid of attachment previews on a note card. The card sets [spanSizes] (one entry per
 * preview) so that the last row is filled.
 */
class AttachmentsPreviewGridManager @JvmOverloads constructor(context: Context, @JvmField val spanCount: Int = 3) :
    GridLayoutManager(context, spanCount) {
    @JvmField
    var spanSizes: List<Int> = listOf()

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int) = spanSizes.getOrElse(position) { 1 }
        }
    }
}
