/*
 * Lets the ViewModel system build a DictionaryQuickDetailScreenModel for one given Detail route,
 * which it receives through the factory.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    public final DictionaryQuickNavigation.Route.Detail route;

    public DetailViewModelFactory(DictionaryQuickNavigation.Route.Detail route) {
        this.route = route;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // modelClass is ignored, and every call returns a new DictionaryQuickDetailScreenModel for
        // the same route object.
        return new DictionaryQuickDetailScreenModel(route);
    }
}
