package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValue extends GeneratedMessageLite {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private static volatile Parser PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
   private int version_;
   private ByteString keyValue_ = ByteString.EMPTY;

   static {
      GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
   }

   public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VersionedKeyValue)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static VersionedKeyValueBuilder newBuilder() {
      return (VersionedKeyValueBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setKeyValue(ByteString value) {
      this.keyValue_ = value;
   }

   public final void clearVersion() {
      this.version_ = 0;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2: {
         // Field names are looked up by reflection.
         Object[] fields = {"version_", "keyValue_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0003\u0002\u0000\u0000\u0000\u0001\u000b\u0003\n", fields);
      }
      case 3:
         return new VersionedKeyValue();
      case 4:
         return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         Parser parser = PARSER;
         if (parser == null) {
            Parser created;
            synchronized(VersionedKeyValue.class) {
               created = PARSER;
               if (created == null) {
                  created = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   public final int getVersion() {
      return this.version_;
   }
}
