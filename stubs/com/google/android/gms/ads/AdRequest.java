/*
 * Plain stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves; a
 * request carries nothing, since the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
