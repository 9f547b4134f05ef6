/*
 * Binds a handwriting layout model to one of three no-argument actions. Kind 0 calls undoPaths,
 * kind 1 calls clearPaths and any other value calls handleDragEnd, each with the captured model,
 * and invoke returns whatever that call returns.
 */
package jp.co.valmera.appkit.handwriting.layout;

import kotlin.jvm.functions.Function0;

public final class HandwritingLayoutSupplier implements Function0<Object> {
    public final int kind;

    public final AppkitHandwritingLayout.HandwritingLayoutModel model;

    public HandwritingLayoutSupplier(AppkitHandwritingLayout.HandwritingLayoutModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppkitHandwritingLayout.undoPaths(this.model);
            case 1:
                return AppkitHandwritingLayout.clearPaths(this.model);
            default:
                return AppkitHandwritingLayout.HandwritingLayoutModel.handleDragEnd(this.model);
        }
    }
}
