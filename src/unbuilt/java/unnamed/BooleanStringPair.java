/*
 * Immutable parcelable that pairs a flag with a string. The constructor runs checkNotBlank on the
 * string only when the flag is true. Equality and hashing use both fields, and writeToParcel
 * writes them as numbered fields inside one object block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanStringPair extends ParcelableBase {
    public static final Parcelable.Creator<BooleanStringPair> CREATOR = new IndexedCreator(1);
    public final String value;
    public final boolean flag;

    public BooleanStringPair(String str, boolean z) {
        if (z) {
            Preconditions.checkNotBlank(str);
        }
        this.flag = z;
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanStringPair)) {
            return false;
        }
        BooleanStringPair booleanStringPair = (BooleanStringPair) obj;
        if (flag == booleanStringPair.flag && EqualityUtils.equal(value, booleanStringPair.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal pairs get equal hash codes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(flag), value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must go to finishObject, so every field has to be written
        // between these two calls.
        int n = ParcelWriter.beginObject(20293, parcel);
        // Field 1 gets a header with size 4, followed by the raw int 1 or 0 for the flag.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(flag ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, value);
        ParcelWriter.finishObject(n, parcel);
    }
}
