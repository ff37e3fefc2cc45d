/*
 * Rebuilds a StringTriplet from a safe-parcel object by reading fields until the object's end. The
 * values are matched to first, second and third by field id 1, 2 or 3.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripletCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Checks the object header and returns the end position that bounds the loop below.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String first = null;
    String second = null;
    String third = null;
    // Fields may come in any order, and ids other than 1 to 3 are skipped. Any field that never
    // shows up stays null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            third = SafeParcelReader.createString(parcel, header);
          }
        } else {
          second = SafeParcelReader.createString(parcel, header);
        }
      } else {
        first = SafeParcelReader.createString(parcel, header);
      }
    }
    // Throws if reading did not stop exactly at the object's end, for instance when a field ran
    // past it.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StringTriplet(first, second, third);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StringTriplet[size];
  }
}
