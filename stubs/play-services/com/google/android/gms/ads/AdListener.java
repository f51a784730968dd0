package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad listener: the callback that the app overrides. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
