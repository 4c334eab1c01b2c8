/*
 * Constraint layout that lets an optional gesture detector, set from outside through detector,
 * watch the touches passing down to its children without taking them over.
 */
package com.sylalor.social.app.valrolix.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat

class CustomConstraintLayout(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    var detector: GestureDetectorCompat?=null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            detector?.let {
                it.onTouchEvent(ev)
            }
        }
        // Returning false keeps every event flowing to the children, so the detector only
        // observes.
        return false
    }
}
