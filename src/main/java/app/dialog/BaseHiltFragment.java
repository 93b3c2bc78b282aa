package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import f.a.a.c.c.e_2;
import f.a.a.c.c.f_2;

public abstract class BaseHiltFragment extends BaseDialogFragment implements f.a.b.b {
    public ContextWrapper baseContext;
    /**
     * Volatile so that the double-checked locking in i() never hands another thread a half-built
     * manager.
     */
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context k() {
        return baseContext;
    }

    // Wraps the context and injects this fragment the first time it is attached
    public final void initializeComponentContext() {
        // Both attach overrides call this method, so this null check keeps the wrap and the
        // callback to a single run.
        if (baseContext == null) {
            Context context = super.k(); // super.k() gives the unwrapped context
            baseContext = new f_2.a(context, this);
            ((CropDialogCallback) i()).onCropDialogReady((CropRatioDialogFragment) this);
        }
    }

    @Override
    public void K(Activity activity) {
        boolean sameActivity = true;
        I = true;
        Context wrapperContext = baseContext;
        if (wrapperContext != null) {
            // Walk down the wrappers to the activity the context belongs to
            while (wrapperContext instanceof ContextWrapper && !(wrapperContext instanceof Activity)) {
                wrapperContext = ((ContextWrapper) wrapperContext).getBaseContext();
            }
            // Compared by reference: a wrapper built for an earlier activity fails here. On the
            // first attach baseContext is still null, so the check passes.
            if (wrapperContext != activity) {
                sameActivity = false;
            }
        }
        c.h.a.a.l(sameActivity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void L(Context context) {
        super.L(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        LayoutInflater inflater = super.V(savedInstanceState);
        // Views inflated for this fragment get the inflater wrapped together with this fragment,
        // in the same way as baseContext.
        return LayoutInflater.from(new f_2.a(inflater, this));
    }

    @Override
    public final Object i() {
        // The outer test skips the lock once the manager exists. The inner test stops two threads
        // that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e_2(this);
                }
            }
        }
        return componentManager.i();
    }
}
