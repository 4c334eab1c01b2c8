// Stand-in for the Giphy SDK (not served here): the view shown while a Giphy clip buffers.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoBufferingIndicator extends View {
    public VideoBufferingIndicator(Context context) {
        super(context);
    }

    public VideoBufferingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
