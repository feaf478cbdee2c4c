// Stand-in for the payment SDK's missing part (not served): the pay session: the open pay screens and whether
// the session runs.
package com.chinaums.pppay.manager;

import android.app.Activity;

import java.util.ArrayList;

public class SessionManager {
    static SessionManager instance;
    public final ArrayList<Activity> activities = new ArrayList<Activity>();
    public boolean active;

    public static synchronized SessionManager getInstance() {
        if (instance == null)
            instance = new SessionManager();
        return instance;
    }

    public void restart() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public void clearSession() {
        active = false;
    }

    public void reset() {
        clearSession();
    }

    /** Ends the session and closes every pay screen. */
    public void finishAll() {
        active = false;
        for (Activity activity : new ArrayList<Activity>(activities))
            activity.finish();
        activities.clear();
    }

    public void closeAll() {
        finishAll();
    }

    public void close() {
        finishAll();
    }

    public void release() {
        finishAll();
    }
}
