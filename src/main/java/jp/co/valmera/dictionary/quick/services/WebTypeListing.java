/*
 * Lists the web lookup types to offer, keeping the order of getEntries. It drops SITE_00 when the
 * running application is the Kanjiyomi one and otherwise passes the full entry list through.
 */
package jp.co.valmera.dictionary.quick.services;

import java.util.ArrayList;
import java.util.List;

import app.core.ApplicationHolder;
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication;

public final class WebTypeListing {
    public static List getWebTypes() {
        if (ApplicationHolder.getKanjiyomiApplication() instanceof DictionaryKanjiyomiApplication) {
            // The Kanjiyomi flavour does not offer SITE_00
            ArrayList list = new ArrayList();
            for (Object entry : DictionaryQuickSettingsServiceWebType.getEntries()) {
                if ((DictionaryQuickSettingsServiceWebType) entry != DictionaryQuickSettingsServiceWebType.SITE_00) {
                    list.add(entry);
                }
            }
            return list;
        }
        // Other applications get the getEntries result directly, with SITE_00 included.
        return DictionaryQuickSettingsServiceWebType.getEntries();
    }
}
