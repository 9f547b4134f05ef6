/*
 * Holds observable Compose state for one activity's CAMERA permission: whether it is granted and
 * whether a rationale should be shown. Both are read from the system when the object is built.
 * Calling a after a permission result refreshes both values.
 */
package com.google.accompanist.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal class d_2(@JvmField val a: Context, @JvmField val b: Activity) :
    e_2 {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    @JvmField
    var f: ActivityResultLauncher<String>? = null

    // Whether the camera permission is granted.
    @JvmField
    val c: MutableState<Boolean> = mutableStateOf(
        ContextCompat.checkSelfPermission(
            a,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    )

    // Whether a rationale for the camera permission should be shown.
    @JvmField
    val d: MutableState<Boolean> = mutableStateOf(
        ActivityCompat.shouldShowRequestPermissionRationale(
            b,
            Manifest.permission.CAMERA
        )
    )

    /**
     * Starts false, and nothing in this class changes it.
     */
    @JvmField
    val e: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The rationale flag is read again from the activity instead of being derived from isGranted.
     */
    fun a(isGranted: Boolean) {
        c.value = isGranted
        d.value = ActivityCompat.shouldShowRequestPermissionRationale(
            b,
            Manifest.permission.CAMERA
        )
    }

}
