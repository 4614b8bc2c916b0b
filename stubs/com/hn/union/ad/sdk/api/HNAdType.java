/* Stand-in for the union SDK, which cannot be had here: only what GameMainActivity uses. */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, INFEED
}
