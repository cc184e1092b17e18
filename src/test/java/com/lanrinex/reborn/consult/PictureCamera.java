package com.lanrinex.reborn.consult;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** The camera as a device for the tests: it focuses at once and its picture is the one the test gives. */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    static byte[] picture;
    @RealObject
    Camera camera;

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, camera);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        jpeg.onPictureTaken(picture, camera);
    }
}
