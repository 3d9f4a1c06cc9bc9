package org.litepal;

import android.app.Application;
import android.content.Context;

/** Stand-in for LitePal: keeps the app's Context. */
public class LitePalApplication extends Application {

    public static Context context;

    public LitePalApplication() {
        context = this;
    }
}
