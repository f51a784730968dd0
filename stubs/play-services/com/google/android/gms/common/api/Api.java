package com.google.android.gms.common.api;

/** Stand-in for a Google Play services API handle, as added to a GoogleApiClient. */
public class Api {
}
