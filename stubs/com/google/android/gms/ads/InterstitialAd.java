// Stand-in for Google Mobile Ads' InterstitialAd, an outside ad service: a type only; no ads are shown.
package com.google.android.gms.ads;

public class InterstitialAd {
}
