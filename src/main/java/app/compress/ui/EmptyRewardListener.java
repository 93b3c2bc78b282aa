/*
 * Reward callback that does nothing; its single shared instance is passed wherever a rewarded ad
 * is shown without acting on the reward.
 */
package app.compress.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class EmptyRewardListener implements OnUserEarnedRewardListener {
    public static final EmptyRewardListener instance = new EmptyRewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }
}
