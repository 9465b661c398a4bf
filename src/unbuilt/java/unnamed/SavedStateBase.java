/*
 * A Parcelable base that stores a parent saved state, using EMPTY_STATE as a marker for having no
 * parent state. The marker is turned into null when stored and restored from null when read back
 * from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new SavedStateCreator(0);

    /**
     * Null after the no-arg constructor or when EMPTY_STATE was passed in.
     */
    public final Parcelable superState;

    public SavedStateBase(Parcelable superState) {
        // A null parent goes to NullChecks.fail, and throw null ends construction if that returns.
        if (superState == null) {
            NullChecks.fail("superState must not be null");
            throw null;
        } else {
            // Passing EMPTY_STATE stores null, so writeToParcel writes null for it.
            this.superState = superState == EMPTY_STATE ? null : superState;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public SavedStateBase() {
        superState = (Parcelable) null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        // A null read back becomes EMPTY_STATE, reversing the mapping above, so an instance read
        // from a parcel never holds null.
        Parcelable superState = source.readParcelable(loader);
        this.superState = (Parcelable) (superState == null ? EMPTY_STATE : superState);
    }
}
