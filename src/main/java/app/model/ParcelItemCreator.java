package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads what ParcelItem.writeToParcel writes: field 1 the label, field 2 the count. Unknown fields
 * are skipped.
 */
public final class ParcelItemCreator implements Parcelable.Creator<ParcelItem> {

    @Override
    public ParcelItem createFromParcel(Parcel in) {
        final int end = SafeParcelReader.validateObjectHeader(in);
        String label = null;
        int count = 0;
        while (in.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    label = SafeParcelReader.createString(in, header);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new ParcelItem(label, count);
    }

    @Override
    public ParcelItem[] newArray(int size) {
        return new ParcelItem[size];
    }
}
