/*
 * Calls MainActivity.readInternalImage directly when storage read permission is already held.
 * Otherwise it requests the permission with request code 0, then turns the result into a call to
 * readInternalImage, onPermissionDenied or showNeverAskForExternal.
 */
package quavinia.vn.autocare.ui.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_READINTERNALIMAGE = 0;

  private static final String[] PERMISSION_READINTERNALIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void readInternalImageWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READINTERNALIMAGE)) {
      target.readInternalImage();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_READINTERNALIMAGE, REQUEST_READINTERNALIMAGE);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READINTERNALIMAGE:
        // Below target SDK 23, permissions are not granted at runtime, so a permission that is
        // still not held counts as denied whatever grantResults contains.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_READINTERNALIMAGE)) {
          target.onPermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.readInternalImage();
        } else {
          // A refusal with no rationale to show means the user chose never to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READINTERNALIMAGE)) {
            target.showNeverAskForExternal();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
