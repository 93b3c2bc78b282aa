/*
 * The default method returns false, which tells NavigationView not to mark the item as selected.
 * Implementers get this behaviour without writing the method.
 */
package navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer item listener of the home screen. The drawer's NavigationView has no menu, so no item
 * is ever selected and nothing is handled.
 */
public interface NavigationItemListener extends NavigationView.OnNavigationItemSelectedListener {

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
