// Replacement for android.viewbinding.ViewBinding (not served by any registry; the served data
// binding runtime 9.5.0 refers to it): only what that runtime needs.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
