// Stand-in for the Chartboost SDK's delegate: no-op callbacks for the game to override.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {
    public ChartboostDelegate() {}
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
    public void didCloseInterstitial(String location) {}
    public void didDisplayInterstitial(String location) {}
}
