// Stand-in for PhotoPicker (me.iwf.photopicker), which Maven does not serve: a small working
// replacement.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens PhotoPickerActivity for a result (request code 233); the chosen paths come back as the
 * string array list extra "SELECTED_PHOTOS".
 */
public class PhotoPicker {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, 233);
        }
    }
}
