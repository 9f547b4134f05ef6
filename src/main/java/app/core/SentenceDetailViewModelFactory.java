/*
 * Lets the ViewModel system build a SentenceDetailViewModel that holds one given SentenceDetail
 * route, which it receives through the factory.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation;
import jp.co.valmera.dictionary.quick.screen.SentenceDetailViewModel;

public final class SentenceDetailViewModelFactory implements ViewModelProvider.Factory {
    public final DictionaryQuickNavigation.Route.SentenceDetail route;

    public SentenceDetailViewModelFactory(DictionaryQuickNavigation.Route.SentenceDetail route) {
        this.route = route;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // modelClass is ignored, and each call returns a new SentenceDetailViewModel that shares
        // the same route object.
        return new SentenceDetailViewModel(route);
    }
}
