package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class StringTriplet extends ParcelableBase {
  public static final Parcelable.Creator<StringTriplet> CREATOR = new StringTripletCreator();
  public final String first;
  public final String second;
  public final String third;

  public StringTriplet(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    String first = this.first;
    // Fields are written as ids 1 to 3, and StringTripletCreator reads those same ids back, so
    // renumbering breaks existing parcels.
    int headerStart = ParcelWriter.beginHeader(parcel);
    ParcelWriter.writeString(parcel, 1, first, false);
    ParcelWriter.writeString(parcel, 2, this.second, false);
    ParcelWriter.writeString(parcel, 3, this.third, false);
    ParcelWriter.finishHeader(parcel, headerStart);
  }
}
