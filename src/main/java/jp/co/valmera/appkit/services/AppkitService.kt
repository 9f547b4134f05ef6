package jp.co.valmera.appkit.services

/**
 * A service that an app can hand to appkit. This app hands none.
 */
interface AppkitService
