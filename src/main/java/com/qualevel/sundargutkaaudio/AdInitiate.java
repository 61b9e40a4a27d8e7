/*
 * Application subclass that owns the app's one interstitial ad: initAds sets up the SDK and the ad
 * unit from string resources, loadInterstitial requests an ad, and the other methods check or show
 * it.
 */
package com.qualevel.sundargutkaaudio;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdInitiate extends Application {
    public InterstitialAd interstitialAd;

    /**
     * Must run before any other method here, because until then interstitialAd is null and each of
     * them would throw NullPointerException.
     */
    public void initAds() {
        MobileAds.initialize(this, this.getResources().getString(R.string.admob_key));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_key_interstitial));
    }
    public void showInterstitial(){
        interstitialAd.show();
    }
    public boolean isInterstitialLoaded(){
        if(interstitialAd.isLoaded()){
            return true;
        }
        else{
            return false;
        }
    }
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
