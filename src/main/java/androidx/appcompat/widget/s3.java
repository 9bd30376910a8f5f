package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import state.AbsSavedState;

/**
 * CREATOR of state.AbsSavedState (kind 3): only the empty state can be read back.
 */
public final class s3 implements Parcelable.ClassLoaderCreator<AbsSavedState> {
    public final int kind;

    public s3(int kind) {
        this.kind = kind;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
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
