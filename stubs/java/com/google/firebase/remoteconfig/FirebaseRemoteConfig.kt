/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
 * here serves. There is no config server, so no value is ever fetched or activated: getString
 * answers the in-app defaults set by setDefaultsAsync (a <defaultsMap> XML resource), else "".
 */
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.util.Log
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()

    fun setDefaultsAsync(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text
                    else if (tag == "value" && key != null) defaults[key] = parser.text
            }
        }
    }

    fun getString(key: String): String = defaults[key] ?: "".also {
        Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key '$key'.")
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
