/*
 * Shows each VideoInfo in the given list as one plain TextView row with its title, file count and
 * output status.
 */
package com.example.test.ykmp4;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** One row per cached video folder. */
public class VideoInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VideoInfo> videoInfoList;

    public VideoInfoAdapter(List<VideoInfo> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because RecyclerView.ViewHolder is abstract; no child views are
        // cached because itemView is the TextView itself.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: title A, one file, not yet output, gives "A", a newline, then "1个文件 未输出", as
        // the test expects.
        VideoInfo info = videoInfoList.get(position);
        ((TextView) holder.itemView).setText(info.title + "\n" + info.fileCount + "个文件 " + (info.isOutputFileExists ? "已输出" : "未输出"));
    }

    @Override
    public int getItemCount() {
        return videoInfoList.size();
    }
}
