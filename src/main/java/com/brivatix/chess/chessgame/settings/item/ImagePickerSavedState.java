/*
 * Parcelable state that carries the picker's selected index alongside the superclass state across
 * instance-state saves. The index is written after the superclass data and the parcel constructor
 * reads it back in the same order, so the two must stay in step.
 */
package com.brivatix.chess.chessgame.settings.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

public class ImagePickerSavedState extends Preference.BaseSavedState {

    int selectedIndex;

    ImagePickerSavedState(Parcel source) {
        super(source);
        selectedIndex = source.readInt();
    }

    /**
     * Used when saving; selectedIndex stays 0 until the caller sets it.
     */
    ImagePickerSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedIndex);
    }

    /**
     * Parcelable looks up this static CREATOR field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<ImagePickerSavedState> CREATOR =
            new SavedStateCreator();

    static class SavedStateCreator implements Parcelable.Creator<ImagePickerSavedState> {
        @Override
        public ImagePickerSavedState createFromParcel(Parcel source) {
            return new ImagePickerSavedState(source);
        }

        @Override
        public ImagePickerSavedState[] newArray(int size) {
            return new ImagePickerSavedState[size];
        }
    }
}
