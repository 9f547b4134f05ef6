package jp.co.valmera.dictionary.quick.services;

import java.util.ArrayList;
import java.util.List;

import app.core.ApplicationHolder;
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication;
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService.WebType;

public final class WebTypeListing {
    /**
     * Both branches keep WebType declaration order. The filtered branch builds a new list, while
     * the other returns getEntries() as is.
     */
    public static List getWebTypes() {
        if (ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryQuickApplication.Kanjiyomi) {
            // The Kanjiyomi flavour does not offer SITE_00
            ArrayList list = new ArrayList();
            for (Object entry : WebType.getEntries()) {
                if ((WebType) entry != WebType.SITE_00) {
                    list.add(entry);
                }
            }
            return list;
        }
        return WebType.getEntries();
    }
}
