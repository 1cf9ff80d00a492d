package org.qosp.notes.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A row of `notebooks`: a named group of notes; Parcelable for the notebook dialog's arguments. */
@Serializable
data class Notebook(
    val name: String,
    val id: Long = 0L,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notebook> {
            override fun createFromParcel(source: Parcel) = Notebook(source.readString()!!, source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Notebook>(size)
        }
    }
}
