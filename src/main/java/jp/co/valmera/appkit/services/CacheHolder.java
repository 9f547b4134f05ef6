/*
 * One process-wide Hashtable, reached through the static field; it rejects null keys and values.
 */
package jp.co.valmera.appkit.services;

import java.util.Hashtable;

public abstract class CacheHolder {

    public static final Hashtable cache = new Hashtable();
}
