/*
 * Stand-in for AdMob's AdRequest (AdMob is not rebuilt here). Only the members this app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
