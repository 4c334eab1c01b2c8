/*
 * Holds one photo's id and URL. It is built either from raw values or from any of four API photo
 * responses, each of which supplies a photoId and a photoUrl. It implements Serializable so it can
 * be written inside a serialized BaseUser photo list.
 */
package app.country;

import com.sylalor.social.app.valrolix.api.responses.GetProfileProfilePhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipePhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetUserPhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikePhotoResponse;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Photo implements Serializable
{
    public long photoId;
    public String url;
    
    /**
     * Takes the URL first and the id second, the reverse of the field order. There is no null
     * check, so url may be null.
     */
    public Photo(final String url, final long photoId) {
        super();
        this.url = url;
        this.photoId = photoId;
    }
    
    /**
     * Each response constructor rejects a null response through the Kotlin parameter check, then
     * copies photoId and photoUrl exactly as given.
     */
    public Photo(final GetProfileProfilePhotoResponse getProfileProfilePhotoResponse) {
        Intrinsics.checkNotNullParameter(getProfileProfilePhotoResponse, "photo");
        this.photoId = getProfileProfilePhotoResponse.photoId;
        this.url = getProfileProfilePhotoResponse.photoUrl;
    }
    
    public Photo(final GetSwipeSwipePhotoResponse getSwipeSwipePhotoResponse) {
        Intrinsics.checkNotNullParameter(getSwipeSwipePhotoResponse, "photo");
        this.photoId = getSwipeSwipePhotoResponse.photoId;
        this.url = getSwipeSwipePhotoResponse.photoUrl;
    }
    
    public Photo(final GetUserPhotoResponse getUserPhotoResponse) {
        Intrinsics.checkNotNullParameter(getUserPhotoResponse, "photo");
        this.photoId = getUserPhotoResponse.photoId;
        this.url = getUserPhotoResponse.photoUrl;
    }
    
    public Photo(final GetWhoLikesMeLikePhotoResponse getWhoLikesMeLikePhotoResponse) {
        Intrinsics.checkNotNullParameter(getWhoLikesMeLikePhotoResponse, "photo");
        this.photoId = getWhoLikesMeLikePhotoResponse.photoId;
        this.url = getWhoLikesMeLikePhotoResponse.photoUrl;
    }
}
