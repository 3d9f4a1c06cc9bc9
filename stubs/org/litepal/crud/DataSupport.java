/*
 * One shared table for all models, unlike LitePal, which gives each model class its own table with
 * a column per field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.tablemanager.Connector;

/** Stand-in for LitePal: keeps each model object serialized in a row. */
public class DataSupport implements Serializable {

    long id;

    public static <T> List<T> findAll(Class<T> type) {
        List<T> list = new ArrayList<>();
        Cursor cursor = Connector.getDatabase().rawQuery("select data from litepal order by id", null);
        while (cursor.moveToNext()) {
            try {
                Object object = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0))).readObject();
                if (type.isInstance(object)) list.add(type.cast(object));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        cursor.close();
        return list;
    }

    public void save() {
        SQLiteDatabase db = Connector.getDatabase();
        ContentValues values = new ContentValues();
        if (id == 0) id = db.insert("litepal", "data", values);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new ObjectOutputStream(bytes).writeObject(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        values.put("data", bytes.toByteArray());
        db.update("litepal", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
