/*
 * Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding:databinding-runtime
 * is not served by the registry): the component handed to generated bindings.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
