/*
 * Builds the default MapEntryLite once, at class load, for a protobuf map from string keys to
 * PreferencesProto.Value messages.
 */
package unnamed;

import androidx.datastore.preferences.PreferencesProto;
import androidx.datastore.preferences.protobuf.MapEntryLite;
import androidx.datastore.preferences.protobuf.WireFormat;

public abstract class PreferencesDefaultEntryHolder {
    public static final MapEntryLite defaultEntry;

    static {
        WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        PreferencesProto.Value defaultValue = PreferencesProto.Value.getDefaultInstance();
        // The default Value instance serves as the entry's default message.
        defaultEntry = MapEntryLite.newDefaultInstance(stringType, "", messageType, defaultValue);
    }
}
