/*
 * Shared id column for every stored row; the id is 0 until xUtils inserts the row and fills in the
 * generated value.
 */
package com.lorlatix.intelligentlight.mode;

import org.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * Base of the xUtils tables: an auto-generated int id. Rows travel in Bundles, so they are
 * Serializable; subclasses that sort override compareTo.
 */
public abstract class EntityBase implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int compareTo(Object another) {
        // Every row compares equal, so a stable sort keeps the list order unless a subclass
        // overrides this.
        return 0;
    }
}
