// Stand-in for Google Mobile Ads (not served here): the banner's settings holder under its shrunk
// name, as the first commit's ads/c/b_2.java calls it: listener, sizes and ad unit id.
package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d;

public class aco {
    private a_2 adListener;
    private d[] adSizes;
    private String adUnitId;

    public a_2 b() {
        return adListener;
    }

    public d c() {
        return adSizes == null ? null : adSizes[0];
    }

    public String e() {
        return adUnitId;
    }

    public void a(a_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d[] adSizes) {
        this.adSizes = adSizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
