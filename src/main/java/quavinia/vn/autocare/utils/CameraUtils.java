package quavinia.vn.autocare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.IOException;

import quavinia.vn.autocare.AutoCare;

/**
 * Picks an avatar image from the camera or the gallery. The result goes to the fragment's
 * onActivityResult under CAPTURE_IMAGE_REQUEST_CODE or PICKER_IMAGE_REQUEST_CODE.
 */
public class CameraUtils {

    /**
     * Asks for "Camera" or "Gallery". The camera writes its photo to getPhotoFileUri(fileName).
     */
    public static void accessCamera(final Activity activity, final String fileName, final Fragment fragment) {
        final CharSequence[] items = {"Camera", "Gallery"};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                camera.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoFileUri(activity, fileName));
                                fragment.startActivityForResult(camera, AutoCare.CAPTURE_IMAGE_REQUEST_CODE);
                                break;
                            case 1:
                                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                fragment.startActivityForResult(gallery, AutoCare.PICKER_IMAGE_REQUEST_CODE);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * File Uri of fileName in the app's external pictures folder, which is created if missing.
     */
    public static Uri getPhotoFileUri(Context context, String fileName) {
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mediaStorageDir.mkdirs();
        return Uri.fromFile(new File(mediaStorageDir, fileName));
    }

    /**
     * Decodes the photo and turns it upright by its EXIF orientation. Without readable EXIF data
     * the bitmap is returned as decoded.
     */
    public static Bitmap rotateBitmapOrientation(String photoFilePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoFilePath);
        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(photoFilePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotationAngle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * File path behind a gallery Uri. A file Uri gives its own path, and so does a Uri the content
     * resolver cannot answer for.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() ? cursor.getString(column) : uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
