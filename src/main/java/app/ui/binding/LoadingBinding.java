/*
 * Holds the root ConstraintLayout and the SpinKitView of a layout. Of the four constructor
 * arguments, the ImageViews logoImage and backgroundImage are accepted but not stored.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingBinding {
    public final ConstraintLayout root;

    public final SpinKitView spinner;

    public LoadingBinding(ConstraintLayout root,
                              ImageView logoImage,
                              ImageView backgroundImage,
                              SpinKitView spinner) {

        this.root = root;
        this.spinner = spinner;
    }
}
