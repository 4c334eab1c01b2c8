// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the library is not
// served here). The app declares no binding-adapter components, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
