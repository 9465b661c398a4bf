/*
 * Writes an enabled flag and a count into a Parcel as two numbered fields inside an object that is
 * opened and then closed.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable holding a flag and a count. */
public final class ParcelableState extends ParcelableBase {

  public static final Parcelable.Creator<ParcelableState> CREATOR =
      new IndexedParcelCreator(7);
  public final boolean enabled;
  public final int count;

  public ParcelableState(boolean enabled, int count) {
    this.enabled = enabled;
    this.count = count;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int s = ParcelWriter.beginObject(20293, dest);
    ParcelWriter.writeHeader(dest, 1, 4);
    // The boolean is written as an int, 1 or 0, matching the declared field size of 4 bytes.
    dest.writeInt(enabled ? 1 : 0);
    ParcelWriter.writeHeader(dest, 2, 4);
    dest.writeInt(count);
    // This closes the object begun with the position s returned by beginObject.
    ParcelWriter.finishObject(s, dest);
  }
}
