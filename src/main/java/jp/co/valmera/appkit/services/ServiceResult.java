/*
 * Common base for service outcomes; OkResult and UnknownErrorResult both extend it.
 */
package jp.co.valmera.appkit.services;

public abstract class ServiceResult {
}
