/*
 * Stand-in for the AdMob mediation adapter of Google Mobile Ads (see MobileAds.kt); the app uses
 * it only as the key of a request's network extras.
 */
package com.google.ads.mediation.admob

class AdMobAdapter
