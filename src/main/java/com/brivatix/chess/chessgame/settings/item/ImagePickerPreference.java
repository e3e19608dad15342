/*
 * A preference that cycles through a list of preview images with left and right arrows and
 * persists the selected index as an int. Construction reads the image resource array and an
 * optional arrow tint from XML attributes; onBindViewHolder then wires the preview and arrow
 * views, and each arrow click moves the index with wrap-around, redraws the preview and stores it.
 * The index is restored from persisted storage or the default value, or from an
 * ImagePickerSavedState when the preference is not persistent.
 */
package com.brivatix.chess.chessgame.settings.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.DrawableTinter;

/**
 * Both arrows share this onClick, which tells them apart by view identity.
 */
public class ImagePickerPreference extends Preference implements
        View.OnClickListener {

    private final DrawableTinter tinter = new DrawableTinter();
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ImageView boardPreview;
    private int selectedIndex;
    private int[] previewImages;
    /**
     * Zero means no tint, and applyTint then leaves the arrows as they are.
     */
    private int tintColor = 0;

    public ImagePickerPreference(Context context) {
        super(context);
    }

    public ImagePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImagePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImagePickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The row itself is not selectable, so interaction happens only through the arrow views in
        // the widget layout.
        setWidgetLayoutResource(R.layout.settings_image_picker_widget);
        setSelectable(false);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray imagePickerPreference = null;

        try{
            // The styled attributes are recycled in finally, so they are released even when
            // readPreviewImages throws.
            imagePickerPreference = context.obtainStyledAttributes(
                        attrs,
                        R.styleable.ImagePickerPreference
                );
            readPreviewImages(imagePickerPreference);
            readTintColor(imagePickerPreference);
        }finally {
            if (imagePickerPreference != null)
                imagePickerPreference.recycle();
        }
    }

    private void readPreviewImages(TypedArray imagePickerPreference) {

        // The attribute must reference an array resource; -1 marks it as absent and construction
        // fails.
        int resource = imagePickerPreference.getResourceId(R.styleable.ImagePickerPreference_previewImages, -1);
        if (resource == -1) throw new IllegalStateException("You have to set previewImages attribute");

        TypedArray previewImagesTypedArray =
                imagePickerPreference.getResources().obtainTypedArray(resource);

        previewImages = new int[previewImagesTypedArray.length()];

        for (int i = 0; i < previewImagesTypedArray.length(); i++){
            // Entries that are not resource references become 0.
            int id = previewImagesTypedArray.getResourceId(i, 0);
            previewImages[i] = id;
        }

        previewImagesTypedArray.recycle();
    }

    private void readTintColor(TypedArray imagePickerPreference){
        tintColor = imagePickerPreference.getColor(R.styleable.ImagePickerPreference_arrowTint, 0);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        boardPreview = (ImageView) holder.findViewById(R.id.board_preview);
        updatePreview();

        leftArrow = (ImageView) holder.findViewById(R.id.arrow_left);
        rightArrow = (ImageView) holder.findViewById(R.id.arrow_right);

        applyTint();

        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    private void applyTint() {

        if(tintColor == 0) return;

        leftArrow.setImageDrawable(tinter.tint(
                leftArrow.getDrawable(),
                tintColor
        ));

        rightArrow.setImageDrawable(tinter.tint(
                rightArrow.getDrawable(),
                tintColor
        ));
    }

    @Override
    public void onClick(View v) {
        if (v == leftArrow){
            // Java's % keeps the sign of the dividend, so from index 0 with 5 images (0 - 1) % 5
            // is -1, and adding the length gives 4, the last image.
            selectedIndex = ((selectedIndex - 1) % previewImages.length);
            if(selectedIndex < 0) selectedIndex += previewImages.length;
            updatePreview();
            persistInt(selectedIndex);
        }
        else if (v == rightArrow){
            // Example with 5 images: index 4 becomes (4 + 1) % 5 = 0, wrapping to the first image.
            selectedIndex = ((selectedIndex + 1) % previewImages.length);
            updatePreview();
            persistInt(selectedIndex);
        }
    }

    private void updatePreview() {

        // An index restored from storage or state that is past the end of the current array falls
        // back to the first image.
        if (selectedIndex >= previewImages.length)
            selectedIndex = 0;

        boardPreview.setImageResource(
                previewImages[selectedIndex]
        );
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if(restorePersistedValue){
            // Reads 0 when nothing has been stored yet.
            selectedIndex = getPersistedInt(0);
        } else {
            // The default is cast to int, so it must arrive as an Integer, and it is stored so
            // later loads take the restore branch.
            selectedIndex = (int) defaultValue;
            persistInt(selectedIndex);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();

        // When isPersistent() is true, the base state is returned as is and the index is not saved.
        if (isPersistent()) {
            return parcelable;
        }

        final ImagePickerSavedState savedState = new ImagePickerSavedState(parcelable);
        savedState.selectedIndex = selectedIndex;

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Checks the exact class rather than instanceof, so any other state type goes to the
        // superclass.
        if (state == null || !state.getClass().equals(ImagePickerSavedState.class)) {
            // Not a state saved by this preference, let the superclass restore it

            super.onRestoreInstanceState(state);
            return;
        }

        ImagePickerSavedState savedState = (ImagePickerSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        selectedIndex = savedState.selectedIndex;
        // updatePreview dereferences boardPreview, which is set only in onBindViewHolder.
        updatePreview();
    }
}
