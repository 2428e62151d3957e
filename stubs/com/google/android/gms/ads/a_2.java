// Stand-in for Google Mobile Ads (not served here): the ad listener under the shrunk name its
// callers use. a() is "ad loaded", a(int) "ad failed to load"; the stand-in never calls either.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
