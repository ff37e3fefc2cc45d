/*
 * Adapts a list of audio device entries to a spinner-style widget, showing each entry's name in
 * one shared row layout. The closed view and the open drop-down both go through getDropDownView,
 * so they inflate and fill rows the same way.
 */
package app.audio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import audio_device.AudioDeviceListEntry;

public class AudioDeviceAdapter extends ArrayAdapter<AudioDeviceListEntry> {
  public AudioDeviceAdapter(Context context) {
    super(context, R.layout.audio_device_drop_down_item);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Delegating here makes the selected item look identical to its row in the open list.
    return getDropDownView(position, convertView, parent);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.audio_device_drop_down_item, parent, false);
    }

    // A position past the current item count gets the inflated row with its text left unchanged
    // instead of failing in getItem.
    if (position >= getCount()) {
      return convertView;
    }

    AudioDeviceListEntry audioDevice = getItem(position);
    ((TextView) convertView.findViewById(R.id.audio_device)).setText(audioDevice.getName());
    return convertView;
  }
}
