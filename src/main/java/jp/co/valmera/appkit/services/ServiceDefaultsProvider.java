/*
 * Interface constant that gives implementers the ServiceDefaults singleton.
 */
package jp.co.valmera.appkit.services;

public interface ServiceDefaultsProvider {

    ServiceDefaults defaults = ServiceDefaults.INSTANCE;
}
