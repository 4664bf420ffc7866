/*
 * Starts the system picture picker or the camera for a result, then turns the Uri that the gallery
 * returns into a file path. Each launch method only builds an intent and starts it from an
 * activity or a fragment. The caller's onActivityResult with the same request code then passes the
 * result Intent to getPhotoPathByLocalUri. The camera variants write the picture into the given
 * file.
 */
package com.lorlatix.intelligentlight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Opens the gallery or the camera for a picture; the result comes back to onActivityResult.
 */
public class PhotoPicker {

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private static Intent cameraIntent(File output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera store the full picture at output.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        return intent;
    }

    public static void launchGallery(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    /** From a fragment, so the result reaches the fragment. */
    public static void launchGallery(Activity activity, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(galleryIntent(), requestCode);
    }

    public static void launchCamera(Activity activity, int requestCode, File output) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public static void launchCamera(Fragment fragment, int requestCode, File output) {
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    /** The file path of the picture the gallery returned, or null. */
    public static String getPhotoPathByLocalUri(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        // A file Uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other Uri, such as a content Uri, is resolved by asking its provider for the DATA
        // column. The method returns null when no cursor or no row comes back.
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
