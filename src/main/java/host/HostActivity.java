package host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the gallery screens: an AppCompatActivity with nothing injected.
 */
public abstract class HostActivity extends AppCompatActivity {
}
