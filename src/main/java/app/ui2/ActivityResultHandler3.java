/*
 * Turns an activity result into a permission request on a SwipeNoPhotoFragment, choosing the
 * request by the case number fixed at construction. Case 0 calls requestCameraPermission and any
 * other value calls requestGalleryPermission, whatever the result held.
 */
package app.ui2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler3<O> implements ActivityResultCallback<O> {
    /**
     * Fixed branch selector: 0 chooses the camera request, and every other number, negative ones
     * included, chooses the gallery request.
     */
    public final int caseId;
    public final SwipeNoPhotoFragment fragment;

    public ActivityResultHandler3(SwipeNoPhotoFragment swipeNoPhotoFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = swipeNoPhotoFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(O obj) {
        int caseId = this.caseId;
        SwipeNoPhotoFragment swipeNoPhotoFragment = this.fragment;
        switch (caseId) {
            case 0:
                // The cast runs before anything else, so a result of any type other than
                // ActivityResult throws ClassCastException.
                ActivityResult cameraResult = (ActivityResult) obj;
                int defaultArg = SwipeNoPhotoFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(swipeNoPhotoFragment, "this$0");
                swipeNoPhotoFragment.requestCameraPermission();
                return;
            default:
                ActivityResult galleryResult = (ActivityResult) obj;
                int defaultArgGallery = SwipeNoPhotoFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(swipeNoPhotoFragment, "this$0");
                swipeNoPhotoFragment.requestGalleryPermission();
                return;
        }
    }
}
