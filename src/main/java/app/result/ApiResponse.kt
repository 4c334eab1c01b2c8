package app.result

/**
 * What every backend response class has in common: the error code the server puts in its answer
 * (0 when the call succeeded).
 */
interface ApiResponse {
    val errorCode: Int
}
