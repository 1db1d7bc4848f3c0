package app.gui;

import android.app.Application;
import android.content.Context;

/**
 * App - The application; keeps its context for the settings store.
 */
public class App extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return mContext;
    }
}
