package functions

/**
 * A callback taking one value: the observer lambdas that LiveDataCallbackWrapper hands to LiveData.
 */
typealias ValueCallback = (Any?) -> Unit
