package org.litepal;

import android.app.Application;
import android.content.Context;

/** Stand-in for LitePal: keeps the app's Context. */
public class LitePalApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
