/*
 * Stand-in for the com.gb.bind annotation (no registry serves that library): marks an adapter
 * method that binds the items of one view type to rows of one layout.
 */
package com.gb.bind.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindItem {
    int layout();

    int type() default 0;
}
