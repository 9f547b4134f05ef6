/*
 * Adapts two camera events of the Camera2 page model into single-argument callbacks. Each instance
 * stores the model and a kind code. Each invoke casts its argument to the type that kind expects
 * and passes it, with the model's view model scope, to i0.r inside a new coroutine block.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel.Camera2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0;

// Camera callbacks that launch work in the view model scope; `kind` selects which one.
public final class CameraViewModelLambda implements Function1 {
    /**
     * Zero routes the argument to the analyze block; every other value routes it to the
     * translation-model download block.
     */
    public final int kind;
    public final Camera2 viewModel;

    public CameraViewModelLambda(Camera2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Object input = p1;
        Camera2 viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                List analyzingImage = (List) input;
                i0.r(
                        ViewModelKt.getViewModelScope(viewModel),
                        null,
                        null,
                        new DictionaryQuickTopPageModel$Camera$analyze$1$1(viewModel, analyzingImage, null),
                        3
                );
                return Unit.INSTANCE;
            }
            default: {
                // A null argument throws NullPointerException on unboxing, and a non-Boolean
                // argument throws ClassCastException.
                boolean available = ((Boolean) input).booleanValue();
                i0.r(
                        ViewModelKt.getViewModelScope(viewModel),
                        null,
                        null,
                        new DictionaryQuickTopPageModel$Camera$onDownloadTranslationModel$1$1(viewModel, available, null),
                        3
                );
                return Unit.INSTANCE;
            }
        }
    }
}
