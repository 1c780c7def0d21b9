/*
 * Lazily created singleton holding a Context. init stores the context and also calls UserManager
 * so the current user is loaded from storage early.
 */
package app.session2;

import android.content.Context;

public class AppContextHolder {

    public static AppContextHolder instance;
    public Context context;

    public AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Called only for its side effect: getUser fills UserManager's cached user field.
        UserManager.getInstance().getUser();
    }

    public Context getContext() {
        return this.context;
    }

}
