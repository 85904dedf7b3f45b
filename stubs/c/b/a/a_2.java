package c.b.a;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Small working replacement for a runtime-permission helper from a library that no registry
 * serves. It checks the permissions, asks the fragment to request the missing ones, and reports
 * the answer that the fragment hands on from onRequestPermissionsResult.
 */
public class a_2 {

    /** The answers that the helper reports. */
    public interface a_3 {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private final Fragment fragment;
    private final String[] permissions;
    private final int requestCode;
    private a_3 listener;

    public a_2(Fragment fragment, String[] permissions, int requestCode) {
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** True when every given permission is already held. */
    public boolean a(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests the permissions that are not held yet; the answer goes to the listener. */
    public void a(a_3 listener) {
        this.listener = listener;
        if (!a(permissions)) {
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
