/*
 * Builds a list of cached video folders for a RecyclerView. When the view is created, it loads the
 * directory and delete settings through Utils, writing defaults first if the database or either
 * directory setting is missing. It then walks the cache directory recursively and adds one
 * VideoInfo for each file named "info". Each entry holds that file's folder, a title read from the
 * file, the folder's file count, and whether "<title>.mp4" already exists in the output directory.
 * Pull-to-refresh clears the list, rescans and sets a new adapter, and findFiles stops the refresh
 * spinner.
 */
package com.example.test.ykmp4;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class YkFragmentMain extends Fragment {

    private View mView;
    String ykPath;
    String outDir;
    Boolean isDelete;
    Boolean isLoadSD;

    private SwipeRefreshLayout sl_main;
    List<VideoInfo> videoInfoList;
    List<VideoInfo> tempVideoInfoList;
    private RecyclerView recycleView;
    private VideoInfoAdapter vInfoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_main, container, false);
        videoInfoList = new ArrayList<>();
        tempVideoInfoList = new ArrayList<>();
        // Placeholder entry so the adapter starts with one row; it is cleared only when external
        // storage is mounted, so without storage it stays shown.
        videoInfoList.add(new VideoInfo("", "", 0, false));

        sl_main = mView.findViewById(R.id.sl_main);
        recycleView = mView.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(llm);

        // Scanning below happens only when the storage state equals MEDIA_MOUNTED.
        isLoadSD = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        vInfoAdapter = new VideoInfoAdapter(videoInfoList);
        recycleView.setAdapter(vInfoAdapter);

        List<SettingData> ds = DataSupport.findAll(SettingData.class);
        Log.d("TAG", "数据个数" + ds.size());

        //判断数据库是否初始化
        SQLiteDatabase db = Connector.getDatabase();
        // The single & evaluates all three operands, so both Utils lookups always run; if any of
        // the three is null the else branch writes defaults instead.
        if (db != null & new Utils().findYoukuDir() != null&  new Utils().findStoreUri()!=null) {
            ykPath = new Utils().findYoukuDir();
            outDir = new Utils().findStoreUri();
            isDelete = new Utils().findIsDelete();
            Log.d("TAG", "数据库：缓存目录" + new Utils().findYoukuDir() + ";输出目录" + outDir + ";是否删除" + isDelete);
        } else {
            // Defaults: delete enabled, output to the public Movies directory, cache directory
            // "youku" under the external storage root; the values are read back in the isLoadSD
            // block.
            new Utils().upIsDelete(true);
            new Utils().storeUri(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString());
            new Utils().storeYoukuDir(Environment.getExternalStorageDirectory().toString()+"/youku");
        }


        if (isLoadSD) {
            videoInfoList.clear();
            // This makes both fields refer to the same list object, so later changes to one show
            // in the other.
            tempVideoInfoList = videoInfoList;
            ykPath = new Utils().findYoukuDir();
            outDir = new Utils().findStoreUri();
            isDelete = new Utils().findIsDelete();
            if (ykPath == null) {
                Log.d("TAG", "读取数据库值NULL ");
            } else {
                // findFiles appends into videoInfoList, which the adapter already holds, so
                // notifying is enough to redraw.
                findFiles(ykPath);

                vInfoAdapter.notifyDataSetChanged();
            }
        }

        if (sl_main != null) {
            sl_main.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    videoInfoList.clear();
                    // The cache directory is read again on each refresh, so a changed setting
                    // takes effect without recreating the fragment.
                    findFiles(new Utils().findYoukuDir());
                    vInfoAdapter = new VideoInfoAdapter(videoInfoList);
                    recycleView.setAdapter(vInfoAdapter);

                }
            });
        }


        return mView;

    }


    /**
     * Depth-first walk that appends to videoInfoList without clearing it. A missing path or an
     * empty or unreadable folder only logs. Example: /sdcard/youku containing folder A that holds
     * "info" yields one entry for /sdcard/youku/A.
     */
    public void findFiles(String ykPath) {
        Log.d("TAG", "findFiles: " + ykPath);
        File file = new File(ykPath);
        //判断文件是否存在
        if (file.exists()) {
            File[] files = file.listFiles();
            //判断文件夹是否为空
            if (files == null || files.length == 0) {
                Log.d("TAG", "findFiles: 文件夹是空的");
            } else {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        Log.d("TAG", "findFiles: 文件夹：" + file2.getAbsolutePath());
                        findFiles(file2.getAbsolutePath());
                    } else {
                        if (file2.getName().equals("info")) {
                            int fileCount = new Utils().getSumFiles(file2.getParentFile());

                            //获取其title
                            String title = new Utils().readTitle(file2);

                            //判断输出文件是否存在
                            Boolean isOutputFileExists = new File(new Utils().findStoreUri()+"/" + title + ".mp4").exists();

                            // Records the folder being scanned, which is the info file's parent,
                            // not the info file itself.
                            videoInfoList.add(new VideoInfo(file.getAbsolutePath(), title, fileCount, isOutputFileExists));

                        }
                    }
                }
            }
        } else {
            Log.d("TAG", "findFiles: 文件不存在");
        }


        // Runs at every recursion level, so the spinner is stopped by the time the outermost call
        // returns.
        if (sl_main != null) sl_main.setRefreshing(false);


    }
}
