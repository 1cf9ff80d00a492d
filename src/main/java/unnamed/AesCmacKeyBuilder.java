package unnamed;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * The protobuf-lite Builder of AesCmacKey (Tink's AesCmacKey.Builder): a setter copies the
 * message being built on the first write after build(), so built messages never change.
 */
public final class AesCmacKeyBuilder extends GeneratedMessageLite.Builder {
    public AesCmacKeyBuilder(AesCmacKey defaultInstance) {
        super(defaultInstance);
    }

    public AesCmacKeyBuilder clearVersion() {
        copyOnWrite();
        ((AesCmacKey) instance).clearVersion();
        return this;
    }

    public AesCmacKeyBuilder setKeyValue(ByteString keyValue) {
        copyOnWrite();
        ((AesCmacKey) instance).setKeyValue(keyValue);
        return this;
    }

    public AesCmacKeyBuilder setParams(AesCmacParams params) {
        copyOnWrite();
        ((AesCmacKey) instance).setParams(params);
        return this;
    }
}
