package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Play services' Mobile Ads SDK entry point: initialising it does nothing. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
