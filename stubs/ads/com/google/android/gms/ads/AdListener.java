/*
 * Stand-in for the ads library's AdListener (not served by any registry here): the callbacks an
 * AdView would call. The stand-in AdView serves no ad, so none of them fires.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}
