/* Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): how two mapped classes relate. */
package com.litesuits.orm.db.enums;

public enum Relation {
    ManyToMany, OneToMany, ManyToOne, OneToOne
}
