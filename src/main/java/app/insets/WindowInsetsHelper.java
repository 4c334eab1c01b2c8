/*
 * Static wrappers that each make one call on a platform object: building and configuring a
 * ContentInfo, reading rounded corners from window insets, and marking a job expedited. The
 * wrappers that return something pass the platform result back unchanged.
 */
package app.insets;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class WindowInsetsHelper {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

    /**
     * 0 is RoundedCorner.POSITION_TOP_LEFT; the platform returns null when that corner is not
     * available.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(0);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    /**
     * 1 is RoundedCorner.POSITION_TOP_RIGHT, with the same null result when that corner is not
     * available.
     */
    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(1);
    }
}
