// Stand-in for Google Mobile Ads (not served here): a banner view that never loads an ad and fires
// no listener callback, so the frame around it stays hidden. a()/b()/c() are the shrunk
// resume/pause/destroy and a(c_2) the shrunk loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private a_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public void a(c_2 request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
