// Stand-in for ActiveAndroid's Model: an object stored as one row of its @Table.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    private Long mId;

    /** Inserts the row, or updates it once saved; returns its Id. */
    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getColumns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(name, (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    // Any other non-null type, such as an enum, fails this cast with
                    // ClassCastException, whereas ActiveAndroid stores an enum by its name.
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = getTableName(getClass());
        if (mId == null) {
            mId = ActiveAndroid.getDatabase(getClass()).insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase(getClass()).update(table, values, "Id = ?", new String[]{mId.toString()});
        }
        return mId;
    }

    public static String getTableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    public static List<Field> getColumns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        // Only the fields declared on the class itself are read, so @Column fields of a Model
        // superclass are never stored or loaded here, unlike ActiveAndroid, which also gathers
        // column fields from superclasses.
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /** Maps every row of the cursor to a new object of the type, then closes the cursor. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> load(Class<? extends Model> type, Cursor cursor) {
        List<T> models = new ArrayList<>();
        try {
            List<Field> columns = getColumns(type);
            while (cursor.moveToNext()) {
                Model model = type.getDeclaredConstructor().newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (!cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                models.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        return cursor.getInt(index);
    }
}
