/*
 * Reads and writes one stored SettingData and offers helpers for scanning cached folders. Every
 * getter and setter first loads the first SettingData found, or a fresh unsaved one if there is
 * none. So the first store call creates the row and later calls update that same row. The
 * directory dialogs fill an EditText with the stored value and save the edited text when the
 * positive button is pressed.
 */
package com.example.test.ykmp4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/** Stores the settings and reads cached folders. */
public class Utils {

    private SettingData settingData() {
        List<SettingData> list = DataSupport.findAll(SettingData.class);
        // An empty table gives a new object with null strings and false, so the getters return
        // null or false until something is saved.
        return list.isEmpty() ? new SettingData() : list.get(0);
    }

    public String findYoukuDir() {
        return settingData().youkuDir;
    }

    public String findStoreUri() {
        return settingData().storeUri;
    }

    public boolean findIsDelete() {
        return settingData().isDelete;
    }

    public void storeYoukuDir(String youkuDir) {
        SettingData data = settingData();
        data.youkuDir = youkuDir;
        data.save();
    }

    public void storeUri(String storeUri) {
        SettingData data = settingData();
        data.storeUri = storeUri;
        data.save();
    }

    public void upIsDelete(boolean isDelete) {
        SettingData data = settingData();
        data.isDelete = isDelete;
        data.save();
    }

    public int getSumFiles(File folder) {
        // Counts every entry, subfolders included.
        return folder.listFiles().length;
    }

    public String readTitle(File info) {
        try {
            // The \A delimiter makes next() return the whole file. Any failure, such as a missing
            // file, bad JSON or no title key, gives an empty title.
            return new JSONObject(new Scanner(info, "UTF-8").useDelimiter("\\A").next()).getString("title");
        } catch (Exception e) {
            return "";
        }
    }

    public void createYoukuDirDialog(Context context) {
        dirDialog(context, false);
    }

    public void createOutputDirDialog(Context context) {
        dirDialog(context, true);
    }

    private void dirDialog(Context context, final boolean isOutput) {
        final EditText editText = new EditText(context);
        editText.setText(isOutput ? findStoreUri() : findYoukuDir());
        new AlertDialog.Builder(context).setTitle(isOutput ? "输出目录" : "缓存目录").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button stores; dismissing the dialog any other way
                        // saves nothing.
                        if (isOutput) storeUri(editText.getText().toString());
                        else storeYoukuDir(editText.getText().toString());
                    }
                }).show();
    }
}
