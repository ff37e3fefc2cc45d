/*
 * Holds three strings that can travel in a Parcel in the safe-parcel format. Each string is
 * written under field ids 1 to 3 inside one object header, and StringTripletCreator reads them
 * back by the same ids.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTriplet extends AbstractSafeParcelable {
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
    // The header start is kept so that finishObjectHeader can write the object's length once all
    // fields are known.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // Passing false for the null flag leaves a null string out of the parcel, so the reader sees
    // no field and keeps that value null.
    SafeParcelWriter.writeString(parcel, 1, this.first, false);
    SafeParcelWriter.writeString(parcel, 2, this.second, false);
    SafeParcelWriter.writeString(parcel, 3, this.third, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
