/*
 * Supplies the four-argument content function a pager calls for each page it composes. It captures
 * a coroutine scope, a MutableState, the PagerState and a RecognitionRequest. On each call it
 * unpacks the PagerScope, the page index, the Composer and the change flags, then passes all eight
 * values to pagerPageContent.
 */
package jp.co.valmera.appkit.handwriting.layout;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import jp.co.valmera.appkit.services.RecognitionRequest;

import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.f0_2;

public final class DialogLayoutPagerContent implements Function4 {
    public final f0_2 scope;

    public final MutableState state;

    public final PagerState pagerState;

    public final RecognitionRequest service;

    /**
     * The parameter order differs from the field order: callers pass pagerState first and the
     * scope last.
     */
    public DialogLayoutPagerContent(PagerState pagerState, MutableState state, RecognitionRequest service, f0_2 scope) {
        this.scope = scope;
        this.state = state;
        this.pagerState = pagerState;
        this.service = service;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        PagerScope pagerScope = (PagerScope) p1;
        int page = ((Integer) p2).intValue();
        Composer composer = (Composer) p3;
        // The casts throw if the pager passes arguments of other types, so the order PagerScope,
        // page, Composer, flags must hold.
        int changed = ((Integer) p4).intValue();
        return AppkitHandwritingDialogLayout.pagerPageContent(this.scope, this.state, this.pagerState, this.service, pagerScope, page, composer, changed);
    }
}
