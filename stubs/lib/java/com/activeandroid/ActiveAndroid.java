// Stand-in for ActiveAndroid's ActiveAndroid: opens the app's SQLite database and creates model tables.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";

    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        sDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        sTables.clear();
    }

    /** The database, with the model's table (an Id key and its @Column fields) created if missing. */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (sTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(Model.getTableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : Model.getColumns(type)) {
                sql.append(", ").append(field.getAnnotation(Column.class).name())
                        .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            sDatabase.execSQL(sql.append(')').toString());
        }
        return sDatabase;
    }
}
