package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in generatedComponent() never hands another
     * thread a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public Context getContext() {
        return componentContext;
    }

    // Wraps the context and injects this fragment the first time it is attached
    public final void initializeComponentContext() {
        // Both attach overrides call this method, so this null check keeps the wrap and the
        // callback to a single run.
        if (componentContext == null) {
            Context context = super.getContext(); // super.getContext() gives the unwrapped context
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((CropDialogCallback) generatedComponent()).onCropDialogReady((CropRatioDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        Context wrapperContext = componentContext;
        if (wrapperContext != null) {
            // Walk down the wrappers to the activity the context belongs to
            while (wrapperContext instanceof ContextWrapper && !(wrapperContext instanceof Activity)) {
                wrapperContext = ((ContextWrapper) wrapperContext).getBaseContext();
            }
            // Compared by reference: a wrapper built for an earlier activity fails here. On the
            // first attach componentContext is still null, so the check passes.
            if (wrapperContext != activity) {
                sameActivity = false;
            }
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the inflater wrapped together with this fragment,
        // in the same way as componentContext.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager exists. The inner test stops two threads
        // that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
