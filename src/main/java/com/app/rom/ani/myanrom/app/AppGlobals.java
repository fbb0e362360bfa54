/*
 * Holds the process-wide ad configuration in a static field, plus a connectivity check the screens
 * call before going online.
 */
package com.app.rom.ani.myanrom.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anime.app.base.core.shared.models.AdConfig;

/** State and helpers the screens share. */
public class AppGlobals {

    /** The ad units in force; null when no ads are configured. */
    public static AdConfig adConfig;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
