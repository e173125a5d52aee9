/*
 * Runs once per process, before any activity. It stores the application context for static access,
 * initializes the request queue, reads the network state and starts the location service.
 * Activities raise and lower the static counter from onResume and onPause, and isActivityVisible
 * reads it, so every activity must make both calls for its answer to hold.
 */
package net.vellaro.ubang.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hwcx.core.utils.AgileVolley;

import net.vellaro.ubang.service.LocationService;
import net.vellaro.ubang.update.utils.NetWorkUtils;

/**
 * The application: sets up the shared request queue, reads the network state once for
 * NetWorkUtils, starts the location upload (LocationService), and counts resumed activities so a
 * push can tell whether the app is on screen.
 */
public class IdoApplication extends Application {
    private static Context context;
    /**
     * Activities between onResume and onPause; while it is above 0 the app is in front.
     */
    private static int resumedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, is kept, so the static reference ties up no
        // screen.
        context = getApplicationContext();
        AgileVolley.init(this);
        // NetWorkUtils keeps the state read by this constructor in its static fields.
        new NetWorkUtils(this);
        // Keeps the location of a logged-in member up to date on the server.
        startService(new Intent(this, LocationService.class));
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isActivityVisible() {
        return resumedActivities > 0;
    }

    public static void activityResumed() {
        // Must pair with activityPaused; a missed call leaves the count off, and isActivityVisible
        // stays wrong from then on.
        resumedActivities++;
    }

    public static void activityPaused() {
        resumedActivities--;
    }

    /**
     * onPause always runs before onStop and has already lowered the count, so a stop changes
     * nothing here.
     */
    public static void activityStop() {
    }
}
