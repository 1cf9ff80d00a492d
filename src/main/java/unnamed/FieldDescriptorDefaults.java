package unnamed;

public abstract class FieldDescriptorDefaults {
    public static final FieldDescriptor defaultDescriptor;

    static {
        ScalarType stringType = WireTypes.STRING;
        MessageType messageType = WireTypes.MESSAGE;
        DescriptorBuilder descriptor = DescriptorBuilder.getDefaultInstance();
        // Built once at class load from the STRING and MESSAGE types and the builder's default
        // instance.
        defaultDescriptor = new FieldDescriptor(stringType, messageType, descriptor);
    }
}
