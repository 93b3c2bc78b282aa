package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the older premium screen: an AppCompatActivity with nothing injected.
 */
public abstract class CompatActivity extends AppCompatActivity {
}
