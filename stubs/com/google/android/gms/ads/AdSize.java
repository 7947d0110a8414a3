// Stand-in for the ad SDK's AdSize (no ad service here): a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
