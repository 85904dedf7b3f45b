package com.master.permissionhelper;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Small working replacement for a runtime-permission helper from a library that no registry
 * serves. It checks the permissions, asks the fragment to request the missing ones, and reports
 * the answer that the fragment hands on from onRequestPermissionsResult.
 */
public class PermissionHelper {

    /** The answers that the helper reports. */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private final Fragment fragment;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback listener;

    public PermissionHelper(Fragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** True when every given permission is already held. */
    public boolean checkSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests the permissions that are not held yet; the answer goes to the listener. */
    public void request(PermissionCallback listener) {
        this.listener = listener;
        if (!checkSelfPermission(permissions)) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            listener.onPermissionGranted();
        }
    }
}
