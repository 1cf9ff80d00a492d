/*
 * Reports whether any current audio output is a Bluetooth device: isBluetoothConnected asks
 * AudioManager for output devices and tests each type against a set built by
 * getAllBluetoothDeviceTypes, which grows with the SDK level.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import androidx.media3.common.util.Util;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableSet;

public abstract class AudioDeviceUtil {
    // Bluetooth output device types (SCO/A2DP, then BLE headset/speaker, then BLE broadcast)
    private static final ImmutableSet<Integer> getAllBluetoothDeviceTypes() {
        ImmutableSet.Builder<Integer> builder = new ImmutableSet.Builder<>();
        Integer[] types = {AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO};
        for (int i = 0; i < 2; ++i) {
            builder.add(types[i]);
        }
        // On SDK 32, for example, the set holds four types: A2DP, SCO, BLE headset and BLE
        // speaker; broadcast joins only from 33.
        if (Util.SDK_INT >= 31) {
            Integer[] newerTypes = {AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLE_SPEAKER};
            for (int i = 0; i < 2; ++i) {
                builder.add(newerTypes[i]);
            }
        }
        if (Util.SDK_INT >= 33) {
            builder.add(AudioDeviceInfo.TYPE_BLE_BROADCAST);
        }
        return builder.build();
    }

    public static final boolean isBluetoothConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Fails with NullPointerException when the audio service is unavailable, before getDevices
        // is reached.
        audioManager.getClass();
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        // The set is rebuilt on every call.
        ImmutableCollection<Integer> types = AudioDeviceUtil.getAllBluetoothDeviceTypes();
        // Returns on the first match; an empty device array gives false.
        for (int i = 0; i < devices.length; i++) {
            if (types.contains(devices[i].getType())) {
                return true;
            }
        }
        return false;
    }
}
