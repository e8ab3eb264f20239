// Stand-in of afinal's FinalDb (net.tsz.afinal.db): keeps plain objects in SQLite, one table a class, one column a field of a simple type (id or _id is the key).
package net.tsz.afinal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    private static final Map<String, FinalDb> sDbs = new HashMap<>();

    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<>();

    private FinalDb(Context context, String dbName) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                // tables are made for each class when it is first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                // one version only
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context) {
        return create(context, "afinal.db");
    }

    public static synchronized FinalDb create(Context context, String dbName) {
        FinalDb finalDb = sDbs.get(dbName);
        if (finalDb == null) {
            finalDb = new FinalDb(context, dbName);
            sDbs.put(dbName, finalDb);
        }
        return finalDb;
    }

    // ---- classes as tables

    private static String table(Class<?> clazz) {
        // The table name always comes from the class name. The library's FinalDb uses the name
        // from a @Table annotation where there is one.
        return clazz.getName().replace('.', '_');
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Fields are picked by type and modifiers only, and no annotation is read. The
                // library also honours its own annotations, such as @Transient, @Property and @Id.
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : columns(clazz)) {
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                return f;
            }
        }
        return null;
    }

    private static boolean autoId(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private void checkTable(Class<?> clazz) {
        String table = table(clazz);
        if (tables.contains(table)) {
            return;
        }
        Field id = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        // A class with no id or _id field gets a _rowid key column here. The library's FinalDb
        // throws for such a class instead.
        if (id == null) {
            sql.append("_rowid INTEGER PRIMARY KEY AUTOINCREMENT");
        } else {
            sql.append(id.getName()).append(autoId(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
        }
        for (Field f : columns(clazz)) {
            if (f != id && !f.getName().equals(id == null ? "" : id.getName())) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
        }
        db.execSQL(sql.append(")").toString());
        tables.add(table);
    }

    // ---- objects as rows

    private static ContentValues values(Object entity, boolean withAutoId) {
        ContentValues cv = new ContentValues();
        Field id = idField(entity.getClass());
        try {
            for (Field f : columns(entity.getClass())) {
                if (id != null && f.getName().equals(id.getName()) && autoId(id) && !withAutoId) {
                    continue;
                }
                Object v = f.get(entity);
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    cv.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    cv.put(f.getName(), ((Date) v).getTime());
                } else if (v instanceof Float || v instanceof Double) {
                    cv.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(f.getName(), ((Number) v).longValue());
                } else {
                    cv.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static <T> T row(Cursor cursor, Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field f : columns(clazz)) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(entity, cursor.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(entity, cursor.getShort(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(i));
                } else if (t == Date.class) {
                    f.set(entity, new Date(cursor.getLong(i)));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    public void save(Object entity) {
        checkTable(entity.getClass());
        long rowId = db.insert(table(entity.getClass()), null, values(entity, false));
        Field id = idField(entity.getClass());
        // This stub writes the new row id back into an int or long key after every insert. In the
        // library, plain save leaves the entity untouched, and only saveBindId sets the id.
        if (id != null && autoId(id) && rowId >= 0) {
            try {
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** @param strWhere the SQL condition of the rows to change */
    public void update(Object entity, String strWhere) {
        checkTable(entity.getClass());
        ContentValues cv = values(entity, false);
        db.update(table(entity.getClass()), cv, strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        checkTable(clazz);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(clazz), null, strWhere, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                list.add(row(cursor, clazz));
            }
        }
        return list;
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        checkTable(clazz);
        db.delete(table(clazz), strWhere, null);
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    /** The entity whose key (id or _id) has the given value, else null. */
    public <T> T findById(Object id, Class<T> clazz) {
        checkTable(clazz);
        Field key = idField(clazz);
        try (Cursor cursor = db.query(table(clazz), null, key.getName() + "=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToNext() ? row(cursor, clazz) : null;
        }
    }

    public void deleteById(Class<?> clazz, Object id) {
        checkTable(clazz);
        db.delete(table(clazz), idField(clazz).getName() + "=?", new String[]{String.valueOf(id)});
    }
}
