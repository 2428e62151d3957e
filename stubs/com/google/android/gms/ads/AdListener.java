// Stand-in for Google Mobile Ads (not served here): the ad listener under its plain name, with the
// callbacks its callers override. No ad ever loads, so none of them is called.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
