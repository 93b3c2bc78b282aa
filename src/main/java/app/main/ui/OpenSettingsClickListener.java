package app.main.ui;

import android.view.View;

import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;

/**
 * Click listener that continues once storage read permission is granted.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Both pick flags are cleared, as for the plain image picker.
        activity.isCropPick = false;
        activity.isGalleryPick = false;
        c.g.a.a.b.a(this.activity, "android.permission.READ_EXTERNAL_STORAGE", null, new c.g.a.a.a() {
            @Override
            public void b() {
                e.t.a.G(activity);
            }
        });
    }

    /**
     * @param activity the {@link MainActivity} this listener works on
     */
    public OpenSettingsClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
