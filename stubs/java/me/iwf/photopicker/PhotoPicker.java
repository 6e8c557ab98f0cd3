/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), which no package registry serves. Written from this
 * app's calls; the picking itself is left to the device's own image picker (a device stand-in).
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/** Starts the device's image picker for a result; picked file paths come back in KEY_SELECTED_PHOTOS. */
public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra(EXTRA_MAX_COUNT, count);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            intent.putExtra(EXTRA_SHOW_CAMERA, show);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            intent.putExtra(EXTRA_SHOW_GIF, show);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            intent.putExtra(EXTRA_PREVIEW_ENABLED, enabled);
            return this;
        }

        /**
         * PhotoPicker opens its own picker screen, which returns paths in KEY_SELECTED_PHOTOS;
         * this stub sends a GET_CONTENT intent, whose picker answers with content URIs and ignores
         * MAX_COUNT and the other custom extras.
         */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
