// Stand-in for Google Mobile Ads (not served here): an ad request under the shrunk name its caller
// uses; a_2 is its builder, b(id) adds a test device and a() builds.
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        public a_2 b(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
