package org.qosp.notes.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A file attached to a note; the note's attachments are stored as JSON in `notes.attachments`. */
@Serializable
data class Attachment(
    val type: Type = Type.GENERIC,
    val path: String = "",
    val description: String = "",
    val fileName: String = "",
) : Parcelable {
    enum class Type { AUDIO, IMAGE, VIDEO, GENERIC }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(path)
        dest.writeString(description)
        dest.writeString(fileName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(source: Parcel) = Attachment(
                Type.valueOf(source.readString()!!), source.readString()!!, source.readString()!!, source.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<Attachment>(size)
        }
    }
}
