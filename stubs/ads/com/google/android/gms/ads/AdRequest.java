/*
 * Stand-in for the ads library's AdRequest (not served by any registry here): what AdView.loadAd
 * takes. The stand-in AdView serves no ad, so the request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
