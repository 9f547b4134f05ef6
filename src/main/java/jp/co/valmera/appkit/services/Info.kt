/*
 * Pairs an integer unicode value with an ivs string.
 */
package jp.co.valmera.appkit.services

data class Info(val unicode: Int, val ivs: String)
