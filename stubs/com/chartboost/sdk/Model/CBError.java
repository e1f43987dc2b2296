// Stand-in for the Chartboost SDK's error type with its impression error enum.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { NO_AD_FOUND }
}
