package jp.co.valmera.dictionary.quick.services;

import startup.StartupInitializer;

/**
 * Its only member is DEFAULT_VALUE; loading the class for that field also runs startup
 * initialization.
 */
abstract public class DictionaryQuickServiceConstants {
    static public final int DEFAULT_VALUE;

    // Assigned here rather than inline so that reading the field runs the initializer below.
    static {
        DEFAULT_VALUE = 0;
        // The JVM runs a static block at most once, so further reads never repeat this.
        StartupInitializer.initialize();
    }
}
