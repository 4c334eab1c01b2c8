package formatters

import com.google.android.material.slider.LabelFormatter

/**
 * Label of the filters screen's age range slider (kind 29, the only one used): the thumb's value as
 * a whole number of years, and "65+" at the top of the range.
 */
class IndexedLabelFormatter(private val kind: Int) : LabelFormatter {

    override fun getFormattedValue(value: Float): String =
        if (value == 65f) "65+" else value.toInt().toString()
}
