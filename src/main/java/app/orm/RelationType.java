/*
 * Runtime-visible field annotation holding a litesuits ORM Relation value, readable through
 * reflection on that field.
 */
package app.orm;

import com.litesuits.orm.db.enums.Relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RelationType {
    Relation value();
}
