/*
 * Rebuilds saved states from a Parcel for the Android parceling machinery. Both createFromParcel
 * forms end in the class-loader one. That form accepts only a parcel whose parent entry is null,
 * and then returns the shared EMPTY_STATE.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR of AbsSavedState: only the empty state can be read back.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<AbsSavedState> {
    @Override
    public AbsSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Reading consumes the parent entry. Anything non-null is rejected, because the returned
        // state carries no parent.
        if (parcel.readParcelable(classLoader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
