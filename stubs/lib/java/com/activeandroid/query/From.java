// Stand-in for ActiveAndroid's From: the table and WHERE clauses (ANDed, values as parameters) of a select or delete.
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only where and execute are offered; ActiveAndroid's From also has orderBy, limit and
 * executeSingle, among others.
 */
public final class From {

    private final Class<? extends Model> mTable;
    private final boolean mDelete;
    private final List<String> mWhere = new ArrayList<>();
    private final List<Object> mArgs = new ArrayList<>();

    From(Class<? extends Model> table, boolean delete) {
        mTable = table;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere.add("(" + clause + ")");
        Collections.addAll(mArgs, args);
        return this;
    }

    /** The matching objects of a select; null for a delete. */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(mTable);
        String sql = (mDelete ? "DELETE" : "SELECT *") + " FROM " + Model.getTableName(mTable)
                + (mWhere.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", mWhere));
        if (mDelete) {
            db.execSQL(sql, mArgs.toArray());
            return null;
        }
        String[] args = new String[mArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = mArgs.get(i);
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return Model.load(mTable, db.rawQuery(sql, args));
    }
}
