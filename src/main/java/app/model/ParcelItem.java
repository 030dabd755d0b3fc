/*
 * Immutable label and count pair sent through a Parcel in the safe-parcel format. writeToParcel
 * writes the label as field 1 and the count as field 2 inside one object header. CREATOR is the
 * entry point for rebuilding instances.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelItem extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelItemCreator();
    private final String label;
    private final int count;

    public ParcelItem (final String label, final int count) {
        super ();
        this.label = label;
        this.count = count;
    }

    public final int getCount () {
        return count;
    }

    public final String getLabel () {
        return label;
    }

    @Override
    public final void writeToParcel (final Parcel out, final int flags) {
        final int begin = SafeParcelWriter.beginObjectHeader (out);
        // Because writeNull is false, a null label is left out of the parcel rather than written
        // as a null field.
        SafeParcelWriter.writeString (out, 1, label, false);
        SafeParcelWriter.writeInt (out, 2, count);
        SafeParcelWriter.finishObjectHeader (out, begin);
    }
}
