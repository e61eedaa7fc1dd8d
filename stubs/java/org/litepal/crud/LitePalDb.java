// Stand-in for LitePal's storage: one SQLite database, one table per bean class named after it,
// columns from the bean's non-static, non-transient simple fields (String, numbers, booleans) not
// marked @Column(ignore = true), plus an "id INTEGER PRIMARY KEY AUTOINCREMENT" row id. Tables and
// missing columns are made on first use. A bean field holding another bean links the two rows by
// an <owner>_id column in the other bean's table.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables are made lazily per class; unlike LitePal, nothing is read from litepal.xml, and no
 * version upgrade drops columns, so a removed field keeps its column.
 */
public final class LitePalDb {
    private static final String DB_NAME = "leray.db";
    private static SQLiteDatabase db;
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();

    private LitePalDb() {
    }

    public static synchronized void open(Context context) {
        if (db != null) {
            db.close();
        }
        db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        READY.clear();
    }

    public static synchronized <T> List<T> find(Class<T> c, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cur = db().query(quote(table(c)), null, where(conditions), args(conditions), null, null, orderBy, limit)) {
            while (cur.moveToNext()) {
                list.add(read(c, cur));
            }
        }
        return list;
    }

    public static synchronized int count(Class<?> c, String[] conditions) {
        String where = where(conditions);
        try (Cursor cur = db().rawQuery("SELECT COUNT(*) FROM " + quote(table(c)) + (where != null ? " WHERE " + where : ""),
                args(conditions))) {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        }
    }

    public static synchronized int deleteAll(Class<?> c, String[] conditions) {
        return db().delete(quote(table(c)), where(conditions), args(conditions));
    }

    static synchronized void save(LitePalSupport bean) {
        String table = table(bean.getClass());
        ContentValues cv = values(bean, false);
        if (bean.baseObjId <= 0 || db().update(quote(table), cv, "id = ?", new String[]{String.valueOf(bean.baseObjId)}) == 0) {
            bean.baseObjId = db().insertOrThrow(quote(table), null, cv);
        }
        String ownerColumn = bean.getClass().getSimpleName().toLowerCase() + "_id";
        for (Field f : links(bean.getClass())) {
            LitePalSupport other = (LitePalSupport) get(f, bean);
            if (other != null && other.baseObjId > 0) {
                ContentValues link = new ContentValues();
                link.put(ownerColumn, bean.baseObjId);
                db().update(quote(table(f.getType())), link, "id = ?", new String[]{String.valueOf(other.baseObjId)});
            }
        }
    }

    static synchronized void saveOrUpdate(LitePalSupport bean, String[] conditions) {
        String table = table(bean.getClass());
        long first = 0;
        try (Cursor cur = db().query(quote(table), new String[]{"id"}, where(conditions), args(conditions), null, null, "id asc", "1")) {
            if (cur.moveToFirst()) {
                first = cur.getLong(0);
            }
        }
        if (first == 0) {
            bean.baseObjId = 0;
            save(bean);
        } else {
            db().update(quote(table), values(bean, false), where(conditions), args(conditions));
            bean.baseObjId = first;
        }
    }

    static synchronized int update(LitePalSupport bean, String... conditions) {
        ContentValues cv = values(bean, true);
        return cv.size() == 0 ? 0 : db().update(quote(table(bean.getClass())), cv, where(conditions), args(conditions));
    }

    static synchronized int delete(LitePalSupport bean) {
        return db().delete(quote(table(bean.getClass())), "id = ?", new String[]{String.valueOf(bean.baseObjId)});
    }

    private static SQLiteDatabase db() {
        if (db == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return db;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String where(String[] conditions) {
        return conditions != null && conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> all = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    all.add(f);
                }
            }
        }
        return all;
    }

    /** The stored fields. A field named id is the row id when it is a number, and is not stored otherwise. */
    private static List<Field> columns(Class<?> c) {
        List<Field> list = COLUMNS.get(c);
        if (list == null) {
            list = new ArrayList<>();
            for (Field f : fields(c)) {
                Column col = f.getAnnotation(Column.class);
                // Only id marks the row id here; LitePal treats _id the same way, while here a
                // numeric _id field becomes an ordinary column.
                if ((col == null || !col.ignore()) && sqlType(f.getType()) != null && !f.getName().equalsIgnoreCase("id")) {
                    list.add(f);
                }
            }
            COLUMNS.put(c, list);
        }
        return list;
    }

    private static List<Field> links(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : fields(c)) {
            Column col = f.getAnnotation(Column.class);
            // Only fields holding a single bean are linked; List fields of beans get no column or
            // link here, unlike LitePal's one-to-many and many-to-many support.
            if ((col == null || !col.ignore()) && LitePalSupport.class.isAssignableFrom(f.getType())) {
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == float.class || t == Double.class || t == Float.class) {
            return "REAL";
        }
        // Types outside this list, such as Date, char or byte[], are left unstored; LitePal maps
        // those as well.
        return null;
    }

    private static String table(Class<?> c) {
        String name = c.getSimpleName();
        if (READY.add(c)) {
            db().execSQL("CREATE TABLE IF NOT EXISTS " + quote(name) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            for (Field f : columns(c)) {
                addColumn(name, f.getName(), sqlType(f.getType()));
            }
            for (Field f : links(c)) {
                addColumn(table(f.getType()), name.toLowerCase() + "_id", "INTEGER");
            }
        }
        return name;
    }

    private static void addColumn(String table, String column, String type) {
        try (Cursor cur = db().rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cur.moveToNext()) {
                if (cur.getString(1).equalsIgnoreCase(column)) {
                    return;
                }
            }
        }
        db().execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column) + " " + type);
    }

    private static Object get(Field f, Object bean) {
        try {
            return f.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(Object bean, boolean onlyNonDefault) {
        ContentValues cv = new ContentValues();
        for (Field f : columns(bean.getClass())) {
            Object v = get(f, bean);
            // As in LitePal, zero, false and null are skipped; there is no setToDefault, so update
            // cannot write a default value.
            if (onlyNonDefault && (v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0))) {
                continue;
            }
            if (v == null) {
                cv.putNull(f.getName());
            } else if (v instanceof Boolean) {
                cv.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                cv.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                cv.put(f.getName(), ((Number) v).longValue());
            } else {
                cv.put(f.getName(), v.toString());
            }
        }
        return cv;
    }

    private static <T> T read(Class<T> c, Cursor cur) {
        try {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            T bean = ctor.newInstance();
            long id = cur.getLong(cur.getColumnIndexOrThrow("id"));
            ((LitePalSupport) bean).baseObjId = id;
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id") && (t == int.class || t == Integer.class)) {
                    f.set(bean, (int) id);
                } else if (f.getName().equalsIgnoreCase("id") && (t == long.class || t == Long.class)) {
                    f.set(bean, id);
                }
            }
            // Linked bean fields are never filled when reading, unlike LitePal's eager find.
            for (Field f : columns(c)) {
                int i = cur.getColumnIndex(f.getName());
                if (i < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (cur.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(bean, null);
                    }
                } else if (t == String.class) {
                    f.set(bean, cur.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(bean, cur.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, cur.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(bean, cur.getShort(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, cur.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, cur.getFloat(i));
                } else {
                    f.set(bean, cur.getDouble(i));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + c.getName() + " from its row", e);
        }
    }
}
