// Stand-in for the Flurry Analytics SDK's FlurryEventRecordStatus (com.flurry.android:analytics
// is not served): what FlurryAgent.logEvent answers.
package com.flurry.android;

public enum FlurryEventRecordStatus {
    kFlurryEventFailed,
    kFlurryEventRecorded
}
