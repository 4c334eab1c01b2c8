/*
 * Rebuilds VisionImageMetadataParcel objects from SafeParcel data. The object header gives the end
 * position; each field header is read and sent by field id to the matching local, unknown ids are
 * skipped, and the end position is checked before the five values go to the constructor.
 */
package app.vision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

/**
 * Creates {@link VisionImageMetadataParcel} instances from a parcel.
 */
public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned end offset bounds the loop, so fields belonging to other data in the parcel
      // are never read.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Fields missing from the parcel keep these zero defaults; for example, a parcel holding
      // only fields 1 and 4 yields 0 for the second, third and fifth values.
      long fourth = 0L;
      int first = 0;
      int second = 0;
      int fifth = 0;
      int third = 0;

      // When an id appears twice, the later value overwrites the earlier one.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               first = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               second = SafeParcelReader.readInt(parcel, header);
               break;
            case 3:
               third = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               fourth = SafeParcelReader.readLong(parcel, header);
               break;
            case 5:
               fifth = SafeParcelReader.readInt(parcel, header);
               break;
            // Skipping unknown ids lets the reader accept parcels with fields it does not know.
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if reading did not stop exactly at the end offset, so a malformed parcel is not
      // accepted silently.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new VisionImageMetadataParcel(first, second, third, fourth, fifth);
   }


   @Override
   public final Object[] newArray(int length) {
      // Required by Parcelable.Creator for typed arrays; every element starts out null.
      return new VisionImageMetadataParcel[length];
   }
}
