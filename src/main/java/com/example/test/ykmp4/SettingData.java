/*
 * LitePal model holding the cache folder, output folder and delete flag.
 */
package com.example.test.ykmp4;

import org.litepal.crud.DataSupport;

/** The stored settings. */
public class SettingData extends DataSupport {

    String youkuDir;
    String storeUri;
    boolean isDelete;
}
