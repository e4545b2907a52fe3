/*
 * Declares an empty generic interface that carries only its type parameter.
 */
package picker.callback;

public interface TypedHolder<T> {
}
