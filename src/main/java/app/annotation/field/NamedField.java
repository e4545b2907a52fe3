/*
 * Field annotation retained at runtime for reflection, carrying one optional string value.
 */
package app.annotation.field;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface NamedField {
    String value() default "";
}
