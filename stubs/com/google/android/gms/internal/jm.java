// Stand-in for Google Mobile Ads (not served here): its logger under the shrunk name; b() logs an
// error.
package com.google.android.gms.internal;

import android.util.Log;

public final class jm {
    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
