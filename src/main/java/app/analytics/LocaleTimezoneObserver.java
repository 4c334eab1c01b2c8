/*
 * Watches for either locale or time zone changes through a broadcast receiver and feeds new
 * listeners a task for that kind.
 */
package app.analytics;

import android.content.Context;
import android.content.IntentFilter;
import core.AppContext;

public final class LocaleTimezoneObserver extends QueueBase {
    public static final int TYPE_LOCALE = 0;
    public final int type;

    public LocaleTimezoneObserver(int type) {
        this.type = type;
        // Type 1 registers for time zone changes; any other type registers for locale changes.
        // Without AppContext.context nothing is registered.
        if (type != 1) {
            androidx.appcompat.app.e0_2 receiver = new androidx.appcompat.app.e0_2(this, 6);
            Context context = AppContext.context;
            IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
            if (context != null) {
                context.registerReceiver(receiver, intentFilter);
                return;
            }
            return;
        }
        androidx.appcompat.app.e0_2 timezoneReceiver = new androidx.appcompat.app.e0_2(this, 8);
        Context appContext = AppContext.context;
        IntentFilter timezoneFilter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
        if (appContext != null) {
            appContext.registerReceiver(timezoneReceiver, timezoneFilter);
        }
    }

    @Override // app.analytics.QueueBase
    public final void addListener(Consumer consumer) {
        // Each listener is added first and then gets a SwitchTask: tag 6 for type 0 and tag 12 for
        // any other type.
        switch (this.type) {
            case 0:
                super.addListener(consumer);
                enqueue(new SwitchTask(6, this, consumer));
                break;
            default:
                super.addListener(consumer);
                enqueue(new SwitchTask(12, this, consumer));
                break;
        }
    }
}
