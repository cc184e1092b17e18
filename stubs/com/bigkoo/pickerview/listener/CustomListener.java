// Replacement for Android-PickerView 3.x (not served by any registry): only the members this
// project calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Set up a picker's custom layout (Builder.setLayoutRes) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
