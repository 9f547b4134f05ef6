/*
 * Reacts to events from an AppkitHandwritingView for the Handwriting page model, which each
 * instance captures together with a kind code. One kind either starts a coroutine through
 * AppkitCoroutineLauncher with the model's screen and view model scope or, when the view reports
 * no stroke, writes a copied UI state. The other kind mirrors the view's max-stroke state into the
 * model's link and then writes a copied UI state.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.lifecycle.ViewModelKt;

import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView;
import jp.co.valmera.appkit.screen.AppkitCoroutineLauncher;
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel.Handwriting;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Handwriting view callbacks; `kind` selects which one.
public final class HandwritingViewLambda implements Function1 {
    public final int kind;
    public final Handwriting handwritingState;

    public HandwritingViewLambda(Handwriting handwritingState, int kind) {
        this.kind = kind;
        this.handwritingState = handwritingState;
    }

    @Override
    public final Object invoke(Object p1) {
        // Zero handles the stroke check; every other value handles the max-stroke update.
        switch (kind) {
            case 0: {
                AppkitHandwritingView handwritingView = (AppkitHandwritingView) p1;

                // Only a view that reports a stroke starts the guide-view coroutine, which
                // receives both the view and the model.
                if (handwritingView.isStroke()) {
                    AppkitCoroutineLauncher.launch(
                            handwritingState.screen,
                            ViewModelKt.getViewModelScope(handwritingState),
                            new DictionaryQuickTopPageModel$Handwriting$getDrawGuideView$1$2$1(
                                    handwritingView,
                                    handwritingState,
                                    null
                            )
                    );
                } else {
                    handwritingState.setUiState(UiState2.copy$default(
                            handwritingState.getUiState(), null, true, false,
                            CollectionsKt.emptyList(), null, false, null, false,
                            null, false, 0, 2033
                    ));
                }
                return Unit.INSTANCE;
            }
            default: {
                AppkitHandwritingView handwritingView = (AppkitHandwritingView) p1;

                // isMaxStroke is read at call time, so the link flag follows the view's latest
                // state rather than a value captured at construction.
                handwritingState.link.drawMaxStrokes.setValue(handwritingView.isMaxStroke());
                handwritingState.setUiState(UiState2.copy$default(
                        handwritingState.getUiState(), null, false, false, null,
                        null, false, null, false, null, false,
                        0, 2045
                ));
                return Unit.INSTANCE;
            }
        }
    }
}
