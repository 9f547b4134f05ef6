/*
 * Abstract FrameLayout base whose only constructor hands a null Context to the superclass.
 */
package jp.co.valmera.appkit.camera.view;

import android.widget.FrameLayout;

public abstract class CameraFrameView extends FrameLayout {
    protected CameraFrameView() {
        super(null);
    }
}
