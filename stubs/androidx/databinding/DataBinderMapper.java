// Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (the library is not
// served here): maps an inflated layout to the binding class written for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Mappers of the libraries whose layouts this one's bindings may include. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
