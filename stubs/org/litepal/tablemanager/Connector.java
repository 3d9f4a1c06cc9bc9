package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

/** Stand-in for LitePal: opens litepal.db. */
public class Connector {

    public static SQLiteDatabase getDatabase() {
        // The name is fixed here, unlike LitePal, which reads it from litepal.xml.
        SQLiteDatabase db = LitePalApplication.context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists litepal (id integer primary key, data blob)");
        return db;
    }
}
