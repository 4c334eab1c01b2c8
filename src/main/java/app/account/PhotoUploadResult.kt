/*
 * Pairs an upload outcome state with an optional photo that defaults to null.
 */
package app.account

import app.country.Photo

class PhotoUploadResult(_state: ResultState, val photo: Photo? = null) {
    val state: ResultState = _state
}
