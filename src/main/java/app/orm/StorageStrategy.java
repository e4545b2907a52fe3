/*
 * Runtime-retained annotation carrying a litesuits ORM Strategy; it declares no @Target
 * restriction.
 */
package app.orm;

import com.litesuits.orm.db.enums.Strategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StorageStrategy {
    Strategy value();
}
