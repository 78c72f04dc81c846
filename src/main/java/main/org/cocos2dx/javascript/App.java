/*
 * onCreate stores the Application statically for getApplication, which returns null until then.
 */
package main.org.cocos2dx.javascript;

import android.app.Application;

public class App extends Application {
    private static App sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static App getApplication() {
        return sApplication;
    }
}
