/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): what a write does on a constraint conflict. */
package com.litesuits.orm.db.enums;

public enum Strategy {
    ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
