// Stand-in for Google Mobile Ads (not served here): an ad size in dp under its shrunk name;
// a(context) is the height and b(context) the width in pixels.
package com.google.android.gms.ads;

import android.content.Context;

public final class d {
    private final int widthDp;
    private final int heightDp;

    public d(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    public int b(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }
}
