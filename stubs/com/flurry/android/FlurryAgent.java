// Stand-in for the Flurry Analytics SDK (com.flurry.android:analytics is not served): the
// FlurryAgent members BaseAnalyticsFragment calls. Instead of sending reports to Flurry's servers
// it keeps them in memory, in order, each event with its parameters and the user id and gender
// set at the time (getLoggedEvents), and writes each to the log. Like the SDK, a session is
// active only after Builder.build(context, apiKey) and while one of the app's activities is
// started; events are recorded whether or not a session is active.
package com.flurry.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private static final List<Event> events = new ArrayList<>();
    /** The application the SDK was built for; a new one (each test's) starts over. */
    private static Application application;
    private static int startedActivities;
    private static String userId;
    private static byte gender = -1;

    private FlurryAgent() {
    }

    /** One recorded event: its name and parameters, and the user id and gender when it was logged. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;
        public final String userId;
        public final byte gender;

        Event(String name, Map<String, String> params, String userId, byte gender) {
            this.name = name;
            this.params = params;
            this.userId = userId;
            this.gender = gender;
        }
    }

    public static final class Builder {
        public void build(Context context, String apiKey) {
            if (apiKey == null || apiKey.isEmpty()) {
                throw new IllegalArgumentException("API key not specified");
            }
            Application app = (Application) context.getApplicationContext();
            synchronized (FlurryAgent.class) {
                if (application == app) {
                    return;
                }
                application = app;
                startedActivities = 0;
            }
            app.registerActivityLifecycleCallbacks(new SessionTracker());
        }
    }

    public static boolean isSessionActive() {
        synchronized (FlurryAgent.class) {
            return application != null && startedActivities > 0;
        }
    }

    public static FlurryEventRecordStatus logEvent(String eventId) {
        return logEvent(eventId, Collections.<String, String>emptyMap());
    }

    public static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters) {
        if (eventId == null) {
            return FlurryEventRecordStatus.kFlurryEventFailed;
        }
        Map<String, String> params = new HashMap<>(parameters == null ? Collections.<String, String>emptyMap() : parameters);
        synchronized (FlurryAgent.class) {
            events.add(new Event(eventId, Collections.unmodifiableMap(params), userId, gender));
        }
        Log.d(TAG, "event " + eventId + " " + params);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }

    public static void setUserId(String id) {
        synchronized (FlurryAgent.class) {
            userId = id;
        }
    }

    /** 0 female, 1 male, as Flurry's Constants.FEMALE and Constants.MALE. */
    public static void setGender(byte value) {
        synchronized (FlurryAgent.class) {
            gender = value;
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getLoggedEvents() {
        synchronized (FlurryAgent.class) {
            return new ArrayList<>(events);
        }
    }

    private static final class SessionTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (FlurryAgent.class) {
                startedActivities++;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (FlurryAgent.class) {
                startedActivities = Math.max(0, startedActivities - 1);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
