package app.main.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.DrawerMainBinding;

import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;

/**
 * Drawer toggle button click listener.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    // 8388611 is Gravity.START, 8388613 is Gravity.END
    @Override
    public final void onClick(View view) {
        activity.isCropPick = false;
        DrawerMainBinding binding = activity.binding;
        View drawerView;
        // A click before binding is set ends in a NullPointerException from throw null.
        if (binding == null) {
            h.l.b.j_2.j("binding");
            throw null;
        }

        DrawerLayout drawer = binding.innerDrawer;
        view = drawer.e(8388611);
        // Counts as closed when no start-gravity drawer view exists.
        boolean isOpen;
        if (view != null) {
            isOpen = drawer.m(view);
        } else {
            isOpen = false;
        }

        DrawerMainBinding currentBinding = MainActivity.accessBinding(this.activity);
        drawer = currentBinding.innerDrawer;
        // When closed, a start drawer must exist or IllegalArgumentException is thrown.
        if (!isOpen) {
            drawerView = drawer.e(8388611);
            if (drawerView != null) {
                drawer.p(drawerView, true);
            } else {
                StringBuilder message = c.b.b.a.a.o("No drawer view found with gravity ");
                message.append(DrawerLayout.j(8388611));
                throw new IllegalArgumentException(message.toString());
            }
        } else {
            drawer.b(8388613);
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
