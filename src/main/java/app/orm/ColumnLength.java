/*
 * Runtime-visible field annotation carrying an int length, read by reflection from the annotated
 * field.
 */
package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ColumnLength {
    int value();
}
