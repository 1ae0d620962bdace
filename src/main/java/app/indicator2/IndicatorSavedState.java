/*
 * Carries an indicator view's three selection positions across Android's save and restore of view
 * state, layered on the parent view's saved state. CREATOR is what the platform uses to rebuild an
 * instance from a Parcel, through the Parcel constructor.
 */
package app.indicator2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class IndicatorSavedState extends View.BaseSavedState {

    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;

    public IndicatorSavedState(Parcelable superState) {
        super(superState);
    }

    public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new Parcelable.Creator() {
        public IndicatorSavedState createFromParcel(Parcel in) {
            return new IndicatorSavedState(in);
        }

        public IndicatorSavedState[] newArray(int size) {
            return new IndicatorSavedState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The three ints follow the parent's data in this order.
        dest.writeInt(selectedPosition);
        dest.writeInt(selectingPosition);
        dest.writeInt(lastSelectedPosition);
    }

    public IndicatorSavedState(Parcel in) {
        super(in);
        // Reads must match the write order in writeToParcel; swapping either side would mix up the
        // positions.
        selectedPosition = in.readInt();
        selectingPosition = in.readInt();
        lastSelectedPosition = in.readInt();
    }
}
