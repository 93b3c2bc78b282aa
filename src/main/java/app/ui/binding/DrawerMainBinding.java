/*
 * Holds the screen's two DrawerLayouts, four cards, menu icon and NavigationView as public final
 * fields. Eight of the eighteen constructor arguments are stored. The guideline, the four adImage
 * views, containerLayout and the four TextViews are accepted and dropped.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class DrawerMainBinding {
    /**
     * The DrawerLayout taken from the first argument. InnerDrawer is a second DrawerLayout passed
     * sixth, and the two can be swapped without a compile error.
     */
    public final DrawerLayout drawer;

    /**
     * FirstCard to fourthCard follow the order of the four MaterialCardView arguments that come
     * right after drawer.
     */
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final MaterialCardView fourthCard;
    public final ImageView menuIcon;
    public final DrawerLayout innerDrawer;
    public final NavigationView navigationView;

    /**
     * Arguments are positional. AdImage1 to adImage4 and menuIcon are five ImageViews in a row, so
     * menuIcon must stay the fifth of them.
     */
    public DrawerMainBinding(DrawerLayout drawer,
                              MaterialCardView firstCard,
                              MaterialCardView secondCard,
                              MaterialCardView thirdCard,
                              MaterialCardView fourthCard,
                              DrawerLayout innerDrawer,
                              Guideline guideline,
                              ImageView adImage1,
                              ImageView adImage2,
                              ImageView adImage3,
                              ImageView adImage4,
                              ImageView menuIcon,
                              LinearLayout containerLayout,
                              NavigationView navigationView,
                              TextView titleLabel,
                              TextView messageLabel,
                              TextView textView,
                              TextView versionLabel) {

        this.drawer = drawer;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.innerDrawer = innerDrawer;
        this.menuIcon = menuIcon;
        this.navigationView = navigationView;
    }
}
