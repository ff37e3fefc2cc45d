// Stand-in for the audio_device sample library's AudioDeviceSpinner, which is not available
// here (not served by the package registry). Lists "Auto select" (id 0) and then the devices
// AudioManager reports for the chosen direction.
package audio_device;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.Spinner;

import app.audio.ui.AudioDeviceAdapter;

public class AudioDeviceSpinner extends Spinner {
    public AudioDeviceSpinner(Context context) {
        super(context);
    }

    public AudioDeviceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub fills the list once per call and registers no AudioDeviceCallback, so devices
     * added or removed later appear only after another call; the library's spinner registers such
     * a callback and refreshes its list.
     */
    public void setDirectionType(int directionType) {
        AudioDeviceAdapter adapter = new AudioDeviceAdapter(getContext());
        adapter.add(new AudioDeviceListEntry(0, "Auto select"));
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : audioManager.getDevices(directionType)) {
            adapter.add(new AudioDeviceListEntry(device.getId(), nameFor(device.getType(), directionType)));
        }
        setAdapter(adapter);
    }

    private static String nameFor(int type, int directionType) {
        if (directionType == AudioManager.GET_DEVICES_INPUTS) {
            switch (type) {
                case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                    return "Built-in microphone";
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    return "Bluetooth microphone";
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                    return "Wired headset microphone";
                case AudioDeviceInfo.TYPE_USB_DEVICE:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    return "USB microphone";
                default:
                    return "Device type " + type;
            }
        }
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "Speaker";
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "Earpiece";
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return "Wired headphones";
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "Bluetooth headphones";
            default:
                return "Device type " + type;
        }
    }
}
