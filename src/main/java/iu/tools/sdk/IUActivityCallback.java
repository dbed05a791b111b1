/*
 * Holds one shared Application.ActivityLifecycleCallbacks object, so every lookup and registration
 * refers to the same instance; none of its callbacks act on the activity or bundle they receive.
 */
package iu.tools.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks that IUTools.registerApp registers: one instance, from getInstance().
 */
public class IUActivityCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking, and IUToolsTest can
     * find this exact object in the application's callback list.
     */
    private static final IUActivityCallback INSTANCE = new IUActivityCallback();

    public static IUActivityCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
