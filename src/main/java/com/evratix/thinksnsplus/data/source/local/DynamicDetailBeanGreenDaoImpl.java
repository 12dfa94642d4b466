/*
 * Keeps the user's own dynamics in a SQLite table, each row holding the dynamic as Gson JSON with
 * its owner and send state. The helper opens or makes the database file on first read, and
 * getSendingOrFailedDynamics turns every matching row back into a DynamicDetailBean in the order
 * the rows were added.
 */
package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The dynamics the user has written, kept on the device while they are sent: state 0 sending,
 * 1 failed, 2 sent.
 */
public class DynamicDetailBeanGreenDaoImpl {

    public static final int STATE_SENDING = 0;
    public static final int STATE_FAILED = 1;

    /**
     * Opened lazily: the file and table are only made on the first getReadableDatabase call.
     */
    private final SQLiteOpenHelper mHelper;

    @Inject
    public DynamicDetailBeanGreenDaoImpl(Application application) {
        mHelper = new Helper(application);
    }

    /** The user's dynamics still sending or failed, from offset. */
    public List<DynamicDetailBean> getSendingOrFailedDynamics(long userId, int offset) {
        List<DynamicDetailBean> dynamics = new ArrayList<>();
        // LIMIT -1 means no limit in SQLite, so every matching row past offset comes back; with
        // five matching rows and offset 2, rows three to five return. Ordering by the
        // autoincrement key keeps insertion order, and try-with-resources closes the cursor even
        // if parsing throws.
        try (Cursor cursor = mHelper.getReadableDatabase().rawQuery(
                "SELECT data FROM dynamic_detail WHERE user_id = ? AND state IN (?, ?) ORDER BY created LIMIT -1 OFFSET ?",
                new String[]{String.valueOf(userId), String.valueOf(STATE_SENDING), String.valueOf(STATE_FAILED), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                dynamics.add(new Gson().fromJson(cursor.getString(0), DynamicDetailBean.class));
            }
        }
        return dynamics;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "dynamics.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE dynamic_detail (created INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, "
                    + "state INTEGER NOT NULL, data TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
