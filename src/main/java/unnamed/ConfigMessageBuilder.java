package unnamed;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * The protobuf-lite Builder of ConfigMessage (Tink's ConfigMessage.Builder): a setter copies the
 * message being built on the first write after build(), so built messages never change.
 */
public final class ConfigMessageBuilder extends GeneratedMessageLite.Builder {
    public ConfigMessageBuilder(ConfigMessage defaultInstance) {
        super(defaultInstance);
    }

    public ConfigMessageBuilder clearVersion() {
        copyOnWrite();
        ((ConfigMessage) instance).clearVersion();
        return this;
    }

    public ConfigMessageBuilder setKeyValue(ByteString keyValue) {
        copyOnWrite();
        ((ConfigMessage) instance).setKeyValue(keyValue);
        return this;
    }

    public ConfigMessageBuilder setParams(AesCmacParams params) {
        copyOnWrite();
        ((ConfigMessage) instance).setParams(params);
        return this;
    }
}
