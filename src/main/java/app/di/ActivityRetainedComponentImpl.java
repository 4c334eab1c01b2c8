/*
 * Links the singleton to per-activity components. The nested Builder, made from the singleton,
 * must receive a SavedStateHandleHolder before build(). The built component then hands out
 * activity component builders that carry the singleton and this component, and it returns its own
 * lifecycle object to the Hilt runtime.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component: lives as long as the activity's view-model store, so it
 * survives configuration changes, and builds one activity component per activity instance.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Passed unchanged to every activity component this component builds.
     */
    public final ApplicationComponentImpl singletonComponent;
    /**
     * Never null when the component is built through Builder, which rejects a missing holder.
     */
    public final SavedStateHandleHolder savedStateHandleHolder;
    /** Cleared by the Hilt runtime when the activity is finished for good. */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonComponent,
                                         SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder per call. Every activity component it builds shares this retained
        // component, and with it the view-model scope.
        return new ActivityComponentImpl.Builder(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Always the same instance, the one created with this component.
        return lifecycle;
    }

    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final ApplicationComponentImpl singletonComponent;
        private SavedStateHandleHolder savedStateHandleHolder;

        Builder(ApplicationComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = holder;
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Calling build() without savedStateHandleHolder(), or after passing null, throws
            // IllegalStateException instead of creating a component.
            if (savedStateHandleHolder == null) {
                throw new IllegalStateException("SavedStateHandleHolder must be set");
            }
            // Makes a fresh component per build(), so each call starts a separate retained scope.
            return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
        }
    }
}
