/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): a class's primary key field and how it is assigned. */
package com.litesuits.orm.db.model;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;

public class Primarykey {
    public final Field field;
    public final AssignType assign;

    public Primarykey(Field field, AssignType assign) {
        this.field = field;
        this.assign = assign;
    }

    public boolean isAssignedByMyself() {
        return assign == AssignType.BY_MYSELF;
    }

    public boolean isAssignedBySystem() {
        return assign == AssignType.AUTO_INCREMENT;
    }
}
