/*
 * Declares an empty final class with no fields or methods.
 */
package jp.co.valmera.appkit.compose;

public final class ComposeUtil {}
