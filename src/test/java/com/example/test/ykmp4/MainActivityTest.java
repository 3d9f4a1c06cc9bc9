/*
 * Robolectric tests drive MainActivity end to end against mounted external storage. Each video
 * folder is a directory with an info JSON file holding a title. One test checks that cached
 * folders are listed, nested ones included, and that a pull on sl_main picks up a newly added
 * folder. The other sets the cache folder, output folder and delete switch on the settings screen,
 * then checks the list after going back.
 */
package com.example.test.ykmp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

/** The five jobs, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    File storage;

    @Before
    public void mount() {
        // Marks external storage as mounted before each test; every test builds its folders under
        // this directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
    }

    @Test
    public void listsCachedFoldersAndRescansOnAPull() throws Exception {
        // Real animations and draw traversals, so the drag below goes through real layout and
        // animation.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        video(new File(storage, "youku/a"), "A");
        // Nested three levels under youku, so it is listed only if the scan recurses.
        video(new File(storage, "youku/x/y/b"), "B");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("[A\n1个文件 未输出, B\n1个文件 未输出]", rows(activity));
        video(new File(storage, "youku/c"), "C");
        // y runs from 0 to 1000 in steps of 50, giving 21 events: DOWN at 0, UP at 1000 and 19
        // MOVEs between, a 1000-pixel downward drag at x=100.
        for (int y = 0; y <= 1000; y += 50) {
            int action = y == 0 ? MotionEvent.ACTION_DOWN : y == 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.findViewById(R.id.sl_main).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
        // Runs posted work and animations for up to one second before the rows are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[A\n1个文件 未输出, B\n1个文件 未输出, C\n1个文件 未输出]", rows(activity));
    }

    @Test
    public void settingsAreSavedAndReadByTheNextScan() throws Exception {
        File other = new File(storage, "other");
        video(new File(other, "d"), "D");
        // D.mp4 beside folder d is what makes D's row read 已输出 once other is also the output
        // folder.
        new File(other, "D.mp4").createNewFile();
        new File(storage, "youku").createNewFile();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Item 0 is the single settings item added by MainActivity.
        shadowOf(activity).clickMenuItem(0);
        ShadowLooper.idleMainLooper();
        choose(activity, R.id.ll_select_ykdir, other);
        choose(activity, R.id.ll_select_output, other);
        SwitchCompat isDelete = (SwitchCompat) activity.findViewById(R.id.sc_isdelete_source);
        isDelete.performClick();
        // Passes only if neither the switch nor the stored flag is set after one click; since a
        // click toggles, the switch must start checked.
        assertFalse(isDelete.isChecked() || new Utils().findIsDelete());
        // Going back to the list must rescan using the folders just saved.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("[D\n1个文件 已输出]", rows(activity));
    }

    private void video(File folder, String title) throws Exception {
        folder.mkdirs();
        // Writes info as {"title":"…"}, the one key Utils.readTitle reads.
        Files.write(new File(folder, "info").toPath(), ("{\"title\":\"" + title + "\"}").getBytes());
    }

    private void choose(MainActivity activity, int row, File folder) {
        activity.findViewById(row).performClick();
        // The latest dialog is the one the row click just opened; its view is cast to EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(folder.toString());
        // Pressing the positive button stores the typed path before the looper is drained.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String rows(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A TreeSet sorts the rows and drops duplicates, so order on screen does not matter;
        // toString gives "[a, b]".
        TreeSet<String> rows = new TreeSet<>();
        // Only attached child views are counted, so every expected row must fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows.toString();
    }
}
