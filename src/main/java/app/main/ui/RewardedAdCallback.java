package app.main.ui;

import c.f.b.b.a.m;

import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;

import java.util.Objects;

/**
 * Callback for loading a rewarded ad.
 */
public final class RewardedAdCallback extends c.f.b.b.a.g0.c_2 {
    public final MainActivity activity;

    @Override
    public void a(m adError) {
        // Both callbacks end by throwing NullPointerException when this callback was built with a
        // null activity.
        h.l.b.j_2.e(adError, "adError");
        MainActivity activity = this.activity;
        int state = MainActivity.sharedState;
        Objects.requireNonNull(activity);
    }

    @Override
    public void b(Object rewardedAd) {
        h.l.b.j_2.e((c.f.b.b.a.g0.b) rewardedAd, "rewardedAd");
        MainActivity activity = this.activity;
        int state = MainActivity.sharedState;
        Objects.requireNonNull(activity);
    }

    /**
     * @param activity the {@link MainActivity} this callback belongs to
     */
    public RewardedAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
