package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import java.util.Collections;
import java.util.Set;

/**
 * The singleton component, built once by the application's component manager. It hands out the
 * activity-retained components and keeps the bindings of ApplicationComponentData.
 */
public class ApplicationComponentImpl extends ApplicationComponentData implements ApplicationComponent {

    public ApplicationComponentImpl(AppModule appModule) {
        super(appModule);
        applicationComponent = this;
        singletonComponent = this;
        appComponent = this;
        data = this;
        componentData = this;
    }

    /**
     * For components below the singleton that the tree's Hilt bases also read as one.
     */
    protected ApplicationComponentImpl(ApplicationComponentImpl singleton) {
        super(singleton);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentImpl.Builder(singletonComponent);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(singletonComponent);
    }

    /**
     * No module of the app disables the fragment getContext() fix.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
