// Stand-in for Google Mobile Ads (not served here): the marker annotation on ads/c/b_2.java.
package com.google.android.gms.internal;

public @interface aqq {
}
