package unnamed;

public final class ConfigMessage extends jg1 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile q03 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private l7 params_;
    private int version_;
    private vw keyValue_ = vw.h;

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        jg1.u(ConfigMessage.class, defaultInstance);
    }

    public static a7 newBuilder() {
        return (a7) DEFAULT_INSTANCE.i();
    }

    public static ConfigMessage parseFrom(vw data, o31 registry) throws st1 {
        return (ConfigMessage) jg1.s(DEFAULT_INSTANCE, data, registry);
    }

    public final void setKeyValue(tw keyValue) {
        this.keyValue_ = keyValue;
    }

    public final void setParams(l7 params) {
        params.getClass();
        this.params_ = params;
    }

    public final void setVersion() {
        this.version_ = 0;
    }

    @Override
    public final Object j(int i) {
        switch (vx2.x(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new qa3(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_", "params_"});
            case 3:
                return new ConfigMessage();
            case 4:
                return new a7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                q03 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new hg1();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                oj1.g();
                return null;
        }
    }

    public final vw getKeyValue() {
        return this.keyValue_;
    }

    public final l7 getParams() {
        l7 params = this.params_;
        return params == null ? l7.x() : params;
    }

    public final int getVersion() {
        return this.version_;
    }
}
