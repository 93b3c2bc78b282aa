/*
 * Opens the activity's navigation drawer at the start edge when it is closed, and closes it when
 * it is open. It also clears the activity's crop-pick flag on every click.
 */
package app.main.ui;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.DrawerMainBinding;

import kotlin.jvm.internal.Intrinsics;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;

/**
 * Drawer toggle button click listener.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        activity.isCropPick = false;
        DrawerMainBinding binding = activity.binding;
        // If binding was never set, this throws Kotlin's uninitialized-property exception. The
        // throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        DrawerLayout drawer = binding.innerDrawer;
        boolean isOpen = drawer.isDrawerOpen(GravityCompat.START);

        // The open state comes from the first binding read. The binding fetched here is the one
        // whose drawer is actually toggled.
        DrawerMainBinding currentBinding = MainActivity.accessBinding(this.activity);
        drawer = currentBinding.innerDrawer;
        // A closed drawer opens with animation (true). An open one closes.
        if (!isOpen) {
            drawer.openDrawer(GravityCompat.START, true);
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }

    }

    /**
     * @param activity the {@link MainActivity} whose drawer is toggled
     */
    public DrawerToggleClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
