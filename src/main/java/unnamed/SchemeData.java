/*
 * Holds one scheme's data (scheme UUID, optional license URL, MIME type and payload bytes) and
 * moves it through a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: UUID high bits, UUID low bits, license URL, MIME type, then data.
 * equals compares all four fields, comparing data by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new ParcelCreatorFactory(17);
    public int cachedHashCode;
    public final byte[] data;
    public final String licenseUrl;
    public final String mimeType;
    public final UUID uuid;

    public SchemeData(Parcel parcel) {
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.licenseUrl = parcel.readString();
        this.mimeType = parcel.readString();
        this.data = parcel.createByteArray();
    }

    /**
     * The nil UUID matches every scheme. Any other UUID must equal the scheme UUID that is passed
     * in.
     */
    public final boolean matches(UUID schemeUuid) {
        return C.UUID_NIL.equals(this.uuid) || schemeUuid.equals(this.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) obj;
        return Util.areEqual(this.licenseUrl, schemeData.licenseUrl) && Util.areEqual(this.mimeType, schemeData.mimeType) && Util.areEqual(this.uuid, schemeData.uuid) && Arrays.equals(this.data, schemeData.data);
    }

    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a hash that really is 0 gets recomputed
        // on each call.
        if (this.cachedHashCode == 0) {
            int hash = this.uuid.hashCode() * 31;
            String licenseUrl = this.licenseUrl;
            // The hash is ((uuid*31 + url)*31 + mime)*31 + dataHash, where a null license URL
            // counts as 0 and mimeType must not be null.
            this.cachedHashCode = Arrays.hashCode(this.data) + ((hash + (licenseUrl == null ? 0 : licenseUrl.hashCode())) * 31 + this.mimeType.hashCode()) * 31;
        }
        return this.cachedHashCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.uuid.getMostSignificantBits());
        parcel.writeLong(this.uuid.getLeastSignificantBits());
        parcel.writeString(this.licenseUrl);
        parcel.writeString(this.mimeType);
        parcel.writeByteArray(this.data);
    }

    public SchemeData(UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        this.uuid = Objects.requireNonNull(uuid);
        this.licenseUrl = licenseUrl;
        this.mimeType = Objects.requireNonNull(mimeType);
        this.data = data;
    }
}
