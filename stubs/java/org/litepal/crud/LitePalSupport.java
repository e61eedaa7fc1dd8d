// Stand-in for LitePal's LitePalSupport: a bean stored as one row of its class's table; the row id
// is the base object id.
package org.litepal.crud;

import android.util.Log;

/**
 * There is no saveThrows or setToDefault here, unlike LitePal's LitePalSupport.
 */
public class LitePalSupport {
    transient long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    protected boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it when this bean was saved or read before. */
    public boolean save() {
        try {
            LitePalDb.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    /** Rewrites the rows matching the conditions with this bean's values, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            LitePalDb.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate failed for " + getClass().getName(), e);
            return false;
        }
    }

    /** Writes the fields that hold a non-default value into row id. */
    public int update(long id) {
        return LitePalDb.update(this, "id = ?", String.valueOf(id));
    }

    /** Writes the fields that hold a non-default value into every row matching the conditions. */
    public int updateAll(String... conditions) {
        return LitePalDb.update(this, conditions);
    }

    /**
     * Removes only this row; LitePal's delete also removes rows linked to it by association.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = LitePalDb.delete(this);
        baseObjId = 0;
        return n;
    }
}
