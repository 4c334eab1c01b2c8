/*
 * Compares two objects in one of two ways chosen by the field a: 0 passes them as File objects to
 * CrashlyticsAppQualitySessionsStore.b, and any other value passes them as CustomAttribute objects
 * to SessionReportingCoordinator.b.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;
import java.util.Comparator;

public final class b_2 implements Comparator {
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.a) {
            case 0:
                return CrashlyticsAppQualitySessionsStore.b((File) o, (File) o2);
            default:
                return SessionReportingCoordinator.b((CrashlyticsReport.CustomAttribute) o, (CrashlyticsReport.CustomAttribute) o2);
        }
    }
}
