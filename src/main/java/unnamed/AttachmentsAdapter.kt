/*
 * Shows a note's attachments as a list of fixed-height previews built in code, one per attachment.
 * onCreateViewHolder makes a frame holding an image and a hidden overflow label. onBindViewHolder
 * fills the image according to the attachment type and wires the tap, and DIFF lets the
 * ListAdapter work out which rows changed when a new list is submitted.
 */
package unnamed

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.qosp.notes.data.model.Attachment

/**
 * The attachments of a note as square previews: an image shows itself, other files an icon of
 * their kind. A tap goes to [listener]; on a card ([isPreview]) the previews only show.
 */
class AttachmentsAdapter(
    private val listener: ((Attachment) -> Unit)?,
    private val isPreview: Boolean,
) : ListAdapter<Attachment, AttachmentsAdapter.PreviewHolder>(DIFF) {

    class PreviewHolder(val frame: FrameLayout, val image: ImageView, val overflow: TextView) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val context = parent.context
        val size = ViewUtils.dpToPx(context, 64)
        val frame = FrameLayout(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size) }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val overflow = TextView(context).apply {
            gravity = Gravity.CENTER
            visibility = android.view.View.GONE
        }
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        /**
         * Added after the image, so the label draws on top of it.
         */
        frame.addView(overflow, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return PreviewHolder(frame, image, overflow)
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        val attachment = getItem(position)
        // Holders are reused, so a "+N" label shown on an earlier binding is hidden again here.
        holder.overflow.visibility = android.view.View.GONE
        when (attachment.type) {
            Attachment.Type.IMAGE -> holder.image.setImageURI(Uri.parse(attachment.path))
            Attachment.Type.AUDIO -> holder.image.setImageResource(android.R.drawable.ic_btn_speak_now)
            Attachment.Type.VIDEO -> holder.image.setImageResource(android.R.drawable.ic_media_play)
            Attachment.Type.GENERIC -> holder.image.setImageResource(android.R.drawable.ic_menu_save)
        }
        // Giving setOnClickListener a listener makes the view clickable, but passing null does not
        // undo that, hence the explicit isClickable below.
        holder.frame.setOnClickListener(if (isPreview || listener == null) null else { _ -> listener.invoke(attachment) })
        holder.frame.isClickable = !isPreview && listener != null
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Attachment>() {
            // Rows count as the same item when their paths match, and are rebound only when the
            // attachments are not equal.
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.path == newItem.path
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
