package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * The protobuf-lite Builder of VersionedKeyValue: a setter copies the message being built on the
 * first write after build(), so built messages never change.
 */
public final class VersionedKeyValueBuilder extends GeneratedMessageLite.Builder {
    public VersionedKeyValueBuilder(VersionedKeyValue defaultInstance) {
        super(defaultInstance);
    }

    public VersionedKeyValueBuilder setKeyValue(ByteString value) {
        copyOnWrite();
        ((VersionedKeyValue) instance).setKeyValue(value);
        return this;
    }

    public VersionedKeyValueBuilder clearVersion() {
        copyOnWrite();
        ((VersionedKeyValue) instance).clearVersion();
        return this;
    }
}
