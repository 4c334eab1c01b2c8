/*
 * Tracks network connectivity and signal strength. With ACCESS_NETWORK_STATE permission, the
 * constructor records availability and a type code, starts monitoring, and passes a
 * ConsumerAdapter to ff.k; without it, the constructor assumes connected with code 1. Type codes
 * are 1 for no or unknown network, 2 for another transport, 3 for Wi-Fi and 4 for cellular. Signal
 * callbacks arrive through onSignalStrengthChanged, and each new listener triggers a SignalUpdate.
 */
package app.analytics;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SignalStrength;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.concurrent.Executors;

import appcontext.AppContext;
import sinks.DataSink;

public final class IoHandler extends QueueBase {
    public final static int NO_VALUE = 0;
    public DataSink sink = null;
    public SecondaryImageListener storage;
    public boolean started;
    public androidx.appcompat.app.e0_2 connectivityReceiver;
    public boolean connected;
    public int networkTypeCode;
    public boolean isReady = false;
    public String carrier = null;
    public String networkType = null;
    public String ipAddress = null;
    public String mcc = null;
    public String mnc = null;
    public String simState = null;
    public int signalLevel = -1;

    public IoHandler(com.flurry.sdk.d_2 ff) {
        ConsumerAdapter c = new ConsumerAdapter(this, 3);
        if (PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            synchronized (this) {
                if (!this.started) {
                    connected = this.isNetworkAvailable();
                    networkTypeCode = getNetworkType();
                    // On API 29 and above, the connectivity broadcast is not registered; a
                    // SignalUpdate with argument 0 is queued instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        runAsync(new SignalUpdate(this, 0));
                    } else {
                        // older platforms are notified through the connectivity broadcast
                        Context context = AppContext.context;
                        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        if (this.connectivityReceiver == null) {
                            this.connectivityReceiver = new androidx.appcompat.app.e0_2(this, 7);
                        }
                        context.registerReceiver(this.connectivityReceiver, filter);
                    }
                    // The SignalUpdate with argument 1 runs on its own new single-thread executor,
                    // off this handler's queue.
                    Executors.newSingleThreadExecutor().execute(new SignalUpdate(this, 1));
                    this.started = true;
                }
            }
            ff.k(c);
            return;
        }
        // Without the permission, nothing is monitored and ff.k is not called; the handler reports
        // connected with code 1.
        connected = true;
        networkTypeCode = 1;
    }

    public static void onSignalStrengthChanged(IoHandler handler, SignalStrength strength) {
        // The reading is posted to the handler's queue as a SwitchTask with 8, rather than handled
        // on the callback thread.
        handler.runAsync(new SwitchTask(8, handler, strength));
    }

    // Tries the getter, then "name=value" in toString(), then a position in the
    // space-separated toString(); 99 counts as no value.
    public static int parseSignalStrength(SignalStrength strength, String methodName, String fieldName, int splitIndex) {
        // Integer.MAX_VALUE means no value yet; it is returned if all three attempts fail.
        int dBm = Integer.MAX_VALUE;
        try {
            // getMethod finds only public no-argument methods; a missing or failing getter is
            // ignored and the text fallbacks follow.
            Method method = strength.getClass().getMethod(methodName);
            dBm = (int) method.invoke(strength);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

        }

        if (dBm == Integer.MAX_VALUE) {
            String ss = strength.toString();
            int index = ss.indexOf(fieldName.concat("="));
            if (index != -1) {
                // This skips past "name=". For example, "rssi=-70 ber=0" with fieldName "rssi"
                // leaves "-70 ber=0", and the scanner reads -70.
                String sub = ss.substring(index + fieldName.length() + 1);
                Scanner scanner = new Scanner(sub);
                if (scanner.hasNextInt()) {
                    dBm = scanner.nextInt();

                    if (dBm == 99) {
                        dBm = Integer.MAX_VALUE;
                    }
                }
            }
        }

        if (dBm == Integer.MAX_VALUE) {
            // For "SignalStrength: 99 0" and splitIndex 1, the token "99" maps back to
            // Integer.MAX_VALUE; a non-numeric token is ignored.
            String[] parts = strength.toString().split(" ");

            if (parts.length > splitIndex) {
                try {
                    dBm = Integer.parseInt(parts[splitIndex]);
                    if (dBm == 99) {
                        dBm = Integer.MAX_VALUE;
                    }
                } catch (NumberFormatException e) {

                }
            }
        }

        return dBm;
    }

    @Override
    public final void addListener(Consumer consumer) {
        // The listener is registered before the SignalUpdate with argument 2 is queued, so that
        // update can reach it.
        super.addListener(consumer);
        runAsync(new SignalUpdate(this, 2));
    }

    public static int getNetworkType() {
        // Each failure gives 1: no permission, no ConnectivityManager, or any Throwable from the
        // query.
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return 1;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return 1;

        try {
            return getActiveNetworkType(connectivityManager);
        } catch (Throwable t) {
            t.toString();
            return 1;
        }
    }

    public static int getActiveNetworkType(ConnectivityManager manager) {
        Network activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) return 1;

        NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) return 1;

        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports 3.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 3;
        }

        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 4;
        }

        return 2;
    }

    public final boolean isNetworkAvailable() {
        if (!PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            // Without the permission availability is assumed true, while getNetworkType reports 1
            // in the same case. A missing manager or a failed query gives false.
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        try {
            return getActiveNetworkType(connectivityManager) != 1;
        } catch (Throwable t) {
            t.toString();
            return false;
        }
    }
}
