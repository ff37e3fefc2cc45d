// Stand-in for the audio_device sample library's AudioDeviceListEntry, which is not available
// here (not served by the package registry). Only the members this app calls.
package audio_device;

public class AudioDeviceListEntry {
    private final int id;
    private final String name;

    public AudioDeviceListEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
