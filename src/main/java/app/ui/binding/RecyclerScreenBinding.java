/*
 * Bundles a list screen's root, RecyclerView, MaterialToolbar and recyclerEmptyView TextView as
 * public final fields set once in the constructor. The AppBarLayout argument is accepted but not
 * stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerScreenBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    /**
     * The only TextView passed, so its position cannot be confused with another argument of the
     * same type.
     */
    public final TextView recyclerEmptyView;

    public RecyclerScreenBinding(ConstraintLayout root,
                                 AppBarLayout appBarLayout,
                                 RecyclerView recyclerView,
                                 MaterialToolbar toolbar,
                                 TextView recyclerEmptyView) {

        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.recyclerEmptyView = recyclerEmptyView;
    }
}
