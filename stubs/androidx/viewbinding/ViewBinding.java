package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding.ViewBinding, which PowerMenu's classes implement and which
 * Maven Central does not serve.
 */
public interface ViewBinding {
    View getRoot();
}
