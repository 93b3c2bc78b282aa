/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Plain
 * replacement with only the members the app calls: it never contacts an ad server and never shows
 * an ad. Loads answer on the main thread with an empty stand-in ad; showing one reports it shown
 * and closed at once.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
