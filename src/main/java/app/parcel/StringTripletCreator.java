package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class StringTripletCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    // A field missing from the parcel stays null in the result.
    String first = null;
    String second = null;
    String third = null;
    // Reads up to the header's end offset. Fields may arrive in any order, and unknown ids are
    // skipped.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      int fieldId = ParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            ParcelReader.skipField(parcel, header);
          } else {
            third = ParcelReader.readString(parcel, header);
          }
        } else {
          second = ParcelReader.readString(parcel, header);
        }
      } else {
        first = ParcelReader.readString(parcel, header);
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new StringTriplet(first, second, third);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StringTriplet[size];
  }
}
