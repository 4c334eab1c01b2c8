/*
 * Creates the per-service dependency component. Only code in app.di can start a Builder, because
 * its constructor is package-private, and it starts one with the application component. The caller
 * then gives the builder the service, and build pairs the two in a new ServiceComponentImpl. The
 * component keeps both as public final fields.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one service; the service's Hilt base reads the singleton's bindings through
 * applicationComponent.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent {
    public final ApplicationComponentImpl applicationComponent;
    public final Service service;

    public ServiceComponentImpl(ApplicationComponentImpl applicationComponent, Service service) {
        this.applicationComponent = applicationComponent;
        this.service = service;
    }

    public static final class Builder implements ServiceComponentBuilder {
        private final ApplicationComponentImpl applicationComponent;
        private Service service;

        /**
         * Package-private, so only app.di code starts a builder, and service must be set before
         * build.
         */
        Builder(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Builder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public ServiceComponent build() {
            // A service that was never set, or was set to null, fails here rather than yielding a
            // component without its service.
            if (service == null) {
                throw new IllegalStateException("Service must be set");
            }
            // Each call returns a new component holding the last service given, so one builder can
            // build more than once.
            return new ServiceComponentImpl(applicationComponent, service);
        }
    }
}
