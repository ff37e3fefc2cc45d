// Stand-in for the audio_device sample library's AudioDeviceListEntry, which is not available
// here (not served by the package registry). Only the members this app calls.
package audio_device;

import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioDeviceListEntry)) {
            return false;
        }
        AudioDeviceListEntry other = (AudioDeviceListEntry) o;
        return id == other.id && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
