/*
 * Runs the READ_EXTERNAL_STORAGE request for AutoNewFragment. readInternalImageWithCheck either
 * calls the guarded method at once or asks the system for the permission.
 * onRequestPermissionsResult, fed the answer, then picks one of the fragment's three callbacks.
 * Request code 1 ties that answer back to this permission.
 */
package quavinia.vn.autocare.ui.auto_crud.new_auto;

import permissions.dispatcher.PermissionUtils;

final class AutoNewFragmentPermissionsDispatcher {

    private static final int REQUEST_READINTERNALIMAGE = 1;

    private static final String[] PERMISSION_READINTERNALIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private AutoNewFragmentPermissionsDispatcher() {
    }

    static void readInternalImageWithCheck(AutoNewFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_READINTERNALIMAGE)) {
            target.readInternalImage();
        } else {
            target.requestPermissions(PERMISSION_READINTERNALIMAGE, REQUEST_READINTERNALIMAGE);
        }
    }

    static void onRequestPermissionsResult(AutoNewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READINTERNALIMAGE:
                // For apps targeting below SDK 23, the live permission state decides: if the
                // permission is still missing, the request counts as denied.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_READINTERNALIMAGE)) {
                    target.onPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readInternalImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_READINTERNALIMAGE)) {
                    target.showNeverAskForExternal();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
