package unnamed;

public final class VersionedKeyValue extends MessageLiteBase {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private static volatile MessageParser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
   private int version_;
   private ByteSequence keyValue_ = ByteSequence.EMPTY;

   static {
      MessageLiteBase.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
   }

   public static VersionedKeyValue parseFrom(ByteSequence data, ParseRegistry extensionRegistry) throws InvalidMessageException {
      return (VersionedKeyValue)MessageLiteBase.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static VersionedKeyValueBuilder newBuilder() {
      return (VersionedKeyValueBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setKeyValue(LiteralByteSequence value) {
      this.keyValue_ = value;
   }

   public final void clearVersion() {
      this.version_ = 0;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(MethodDispatch.toIndex(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2: {
         // Field names are looked up by reflection.
         Object[] fields = {"version_", "keyValue_"};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
      }
      case 3:
         return new VersionedKeyValue();
      case 4:
         return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         MessageParser parser = PARSER;
         if (parser == null) {
            MessageParser created;
            synchronized(VersionedKeyValue.class) {
               created = PARSER;
               if (created == null) {
                  created = new DefaultMessageParser();
                  PARSER = created;
               }
            }
            return created;
         }

         return parser;
      }
      default:
         Failures.unsupported();
         return null;
      }
   }

   public final ByteSequence getKeyValue() {
      return this.keyValue_;
   }

   public final int getVersion() {
      return this.version_;
   }
}
