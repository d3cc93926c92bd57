// Stand-in for org.litepal (LitePal ORM), which cannot be had; written from the app's callers
// (BaseApplication, SearchRecordModelImpl). Real SQLite through android.database.sqlite:
// a table per class (its simple name) built from the class's declared fields.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    /** 保存应用 Context，数据库在第一次使用时（重新）打开 */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sHelper = null;
        sTables.clear();
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /** conditions[0] 是 where 子句，其余是它的参数；没有条件则全部删除 */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        return db(modelClass).delete(modelClass.getSimpleName(), where, args(conditions));
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /** where(...).order(...).find(...) 的查询对象 */
    public static class Query {
        private final String[] conditions;
        private String order;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public Query order(String column) {
            order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
            List<T> list = new ArrayList<>();
            try (Cursor c = db(modelClass).query(modelClass.getSimpleName(), null, where, args(conditions), null, null, order)) {
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    T item = ctor.newInstance();
                    for (Field f : fields(modelClass)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i < 0 || c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                        else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                        else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                        else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                        else f.set(item, c.getString(i));
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }

    private static String[] args(String[] conditions) {
        return conditions != null && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** 可存的字段：类自己声明的、非 static 非 transient、类型受支持的 */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || columnType(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /**
     * Date, byte[] and any other type give null here, so such fields are neither stored nor read
     * back, though LitePal maps Date and byte[] fields to columns.
     */
    private static String columnType(Class<?> t) {
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        return null;
    }

    /** 打开数据库，并在第一次用到某个类时建表 */
    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (sContext == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (sHelper == null) {
            // The file name is fixed, the version is always 1 and both callbacks are empty, while
            // LitePal takes the database name, version and mapped classes from assets/litepal.xml
            // and alters tables when the version rises. Here a table is made on first use with
            // CREATE TABLE IF NOT EXISTS, so a field added to a class later never gets its column.
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (sTables.add(modelClass.getName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                if (!"id".equalsIgnoreCase(f.getName())) sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** 供 LitePalSupport.save() 用：把对象的字段（id 除外）插入表中，返回新行的 id，失败为 -1 */
    public static long insert(Object model) {
        Class<?> c = model.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(c)) {
                if ("id".equalsIgnoreCase(f.getName())) continue;
                Object v = f.get(model);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Long || v instanceof Integer) values.put(f.getName(), ((Number) v).longValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).doubleValue());
                else values.put(f.getName(), v.toString());
            }
            long rowId = db(c).insert(c.getSimpleName(), null, values);
            if (rowId != -1) {
                for (Field f : fields(c)) {
                    if (!"id".equalsIgnoreCase(f.getName())) continue;
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) rowId);
                    else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, rowId);
                }
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
