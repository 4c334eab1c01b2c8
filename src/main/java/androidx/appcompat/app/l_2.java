package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import verification.HiltActivityBaseThree;

/**
 * The merged context-available listeners of the Hilt activity bases in verification/: each base
 * registers one in its constructor with its own index, and it injects the activity once its
 * context is available. Activities without injected fields only get their component created.
 */
public final class l_2 implements OnContextAvailableListener {
    public final Object activity;
    public final int index;

    public l_2(Object activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (index) {
            case 3:
            case 7:
            case 15:
            case 22:
            case 27:
                // HiltActivityBaseThree's inject method; InjectableActivityBase implements it and
                // picks the branch by its own injector kind, once.
                ((HiltActivityBaseThree) activity).initializeViews();
                return;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 29:
                // The other bases are GeneratedComponentManagers whose generatedComponent() creates
                // the component once and then returns the cached one, so no flag is needed.
                ((GeneratedComponentManager) activity).generatedComponent();
                return;
            default:
                throw new IllegalStateException("No context listener with index " + index);
        }
    }
}
