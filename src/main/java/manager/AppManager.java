/*
 * Keeps a process-wide activity stack behind a lazily made singleton. init binds the Application
 * and empties the list, the add and remove calls keep the list current, and the rest read it to
 * find, finish or start activities. Every method that reads or changes the list holds the
 * instance's lock.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity stack. manager.ActivityLifecycle adds each created activity and removes each
 * destroyed one; the last one added is the current activity.
 */
public final class AppManager {
    /**
     * Volatile so the double-checked lock in getAppManager never hands out a half-built instance.
     */
    private static volatile AppManager appManager;

    private Application application;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (appManager == null) {
            synchronized (AppManager.class) {
                if (appManager == null) {
                    appManager = new AppManager();
                }
            }
        }
        return appManager;
    }

    /**
     * A new Application starts with no open activities.
     */
    public synchronized AppManager init(Application application) {
        this.application = application;
        activities.clear();
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding an activity that is already present does nothing, so it keeps its place and does
        // not move to the top.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity except those of the given class.
     */
    public synchronized void finishAllExcept(Class<?> keep) {
        // Iterates over a copy, so the list may change while activities finish. Classes are
        // compared exactly: a subclass of keep is finished too.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(keep)) {
                activity.finish();
            }
        }
    }

    /**
     * Starts from the current activity; with none open, from the Application as a new task.
     */
    public void startActivity(Class<?> activityClass) {
        // With no activity open this needs init to have run, since it then starts from
        // application.
        Activity current = getCurrentActivity();
        if (current == null) {
            Intent intent = new Intent(application, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            return;
        }
        current.startActivity(new Intent(current, activityClass));
    }
}
