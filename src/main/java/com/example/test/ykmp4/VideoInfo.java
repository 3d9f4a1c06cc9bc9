/*
 * Holds one cached video folder's path, title, file count and whether its output file exists, as
 * VideoInfoAdapter shows it.
 */
package com.example.test.ykmp4;

/** One cached video folder. */
public class VideoInfo {

    String path;
    String title;
    int fileCount;
    boolean isOutputFileExists;

    public VideoInfo(String path, String title, int fileCount, boolean isOutputFileExists) {
        this.path = path;
        this.title = title;
        this.fileCount = fileCount;
        this.isOutputFileExists = isOutputFileExists;
    }
}
