package app.main.ui;

import android.os.Bundle;

import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;

import e.r.j0;

/**
 * Base activity that lazily creates its component manager and injects {@link MainActivity}.
 */
public abstract class BaseMainActivity extends e.b.c.j_2 implements f.a.b.b {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager, never a
     * half-constructed one.
     */
    public volatile f.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object i() {

        // Checked twice: the outer check avoids locking once the manager exists, the inner one
        // stops two threads from both creating it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f.a.a.c.c.a(this);
                }
            }
        }

        return componentManager.i();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainActivityInjector) this.i()).inject((MainActivity) this);
        super.onCreate(savedInstanceState);
    }

    /**
     * @return the view model factory provided for this activity, or the default one if there is none
     */
    @Override
    public j0.b E() {
        j0.b factory = c.h.a.a.y(this);

        if (factory != null) {
            return factory;
        } else {
            return super.E();
        }
    }
}
