/*
 * Stand-in for the initialization callback of Google Mobile Ads (see ../MobileAds.kt): it is told
 * at once that the SDK is initialized.
 */
package com.google.android.gms.ads.initialization

interface InitializationStatus

interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus?)
}
