// Stand-in for LitePal's static entry: rows kept in one SQLite database in the app's databases
// folder, one table per bean class (see crud.LitePalDb).
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class LitePal {

    /**
     * Opens a fixed database file; unlike LitePal, no litepal.xml settings are read.
     */
    public static void initialize(Context context) {
        LitePalDb.open(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.deleteAll(modelClass, conditions);
    }
}
