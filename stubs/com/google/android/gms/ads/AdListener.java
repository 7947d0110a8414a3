// Stand-in for the ad SDK's AdListener (no ad service here): told when an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
