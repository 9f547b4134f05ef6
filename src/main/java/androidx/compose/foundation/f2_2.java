/*
 * Builds a new RenderNode named AndroidEdgeEffectOverscrollEffect on each call.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public abstract class f2_2 {
    public static RenderNode d() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }
}
