// Stand-in for ActiveAndroid's Set: the SET and WHERE clauses (ANDed, values as parameters) of an update.
package com.activeandroid.query;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Set {

    private final Class<? extends Model> mTable;
    private final String mSet;
    private final List<String> mWhere = new ArrayList<>();
    private final List<Object> mArgs = new ArrayList<>();

    Set(Class<? extends Model> table, String set, Object... args) {
        mTable = table;
        mSet = set;
        Collections.addAll(mArgs, args);
    }

    /**
     * Each call adds another clause joined with AND, while ActiveAndroid's Set replaces any
     * earlier where clause and its arguments.
     */
    public Set where(String clause, Object... args) {
        mWhere.add("(" + clause + ")");
        Collections.addAll(mArgs, args);
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase(mTable).execSQL("UPDATE " + Model.getTableName(mTable) + " SET " + mSet
                + (mWhere.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", mWhere)), mArgs.toArray());
    }
}
