/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): how a primary key gets its value. */
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
