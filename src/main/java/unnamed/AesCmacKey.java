package unnamed;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * Tink's AesCmacKey proto message: version (1), key_value (2) and params (3).
 */
public final class AesCmacKey extends GeneratedMessageLite {
    private static final AesCmacKey DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private AesCmacParams params_;
    private int version_;
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        AesCmacKey defaultInstance = new AesCmacKey();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AesCmacKey.class, defaultInstance);
    }

    public static AesCmacKeyBuilder newBuilder() {
        return (AesCmacKeyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AesCmacKey parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (AesCmacKey) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public final void setKeyValue(ByteString keyValue) {
        this.keyValue_ = keyValue;
    }

    public final void setParams(AesCmacParams params) {
        params.getClass();
        this.params_ = params;
    }

    public final void clearVersion() {
        this.version_ = 0;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        switch (i.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\n\u0003\t", new Object[]{"version_", "keyValue_", "params_"});
            case 3:
                return new AesCmacKey();
            case 4:
                return new AesCmacKeyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AesCmacKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                Failures.unsupported();
                return null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final AesCmacParams getParams() {
        AesCmacParams params = this.params_;
        return params == null ? AesCmacParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }
}
