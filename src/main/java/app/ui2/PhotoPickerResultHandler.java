/*
 * Handles each step of a photo flow for a BasePhotoUploadFragment, choosing the step by the case
 * number fixed at construction. The view model carries state between steps: the gallery location,
 * the captured location and a pending intent that gets a PhotoParcelableEntity extra and is then
 * launched. A final step with data passes a new entity to onPhotoEntityReady and clears all three
 * fields; missing data mostly ends in onUploadReset, and results with any code other than
 * RESULT_OK change nothing.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.media.files.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin;
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity;

public final class PhotoPickerResultHandler<O> implements ActivityResultCallback<O> {
    /**
     * 0 takes a gallery pick as an ActivityResult and 1 as a bare Uri, 2 finishes the gallery
     * path, 3 starts the camera path and any other value finishes it.
     */
    public final int caseId;
    public final BasePhotoUploadFragment fragment;

    public PhotoPickerResultHandler(BasePhotoUploadFragment basePhotoUploadFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = basePhotoUploadFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(O obj) {
        int caseId = this.caseId;
        BasePhotoUploadFragment basePhotoUploadFragment = this.fragment;
        switch (caseId) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int defaultFlags = BasePhotoUploadFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(basePhotoUploadFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, returns with the
                // view model unchanged.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Uri pickedUri;
                    if (data != null) {
                        pickedUri = data.getData();
                    } else {
                        pickedUri = null;
                    }
                    // Both a picked uri and a pending intent are needed; if either is missing,
                    // onUploadReset is called.
                    if (pickedUri != null && basePhotoUploadFragment.getViewModel().getHandlingIntent() != null) {
                        basePhotoUploadFragment.getViewModel().setGalleryImageUrl(pickedUri);
                        // The captured location is cleared so that the entity built in case 2
                        // carries only the gallery uri.
                        basePhotoUploadFragment.getViewModel().setCapturedImageUrl(null);
                        Intent pendingIntent = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                        if (pendingIntent != null) {
                            // The entity is built from the uri just stored and has no captured
                            // location; the same intent, now with this extra, goes to the launcher
                            // from getCropLauncher.
                            pendingIntent.putExtra("REQUEST_CODE_PHOTO_ORIGIN", new PhotoParcelableEntity(Origin.GALLERY, null, basePhotoUploadFragment.getViewModel().getGalleryImageUrl()));
                        }
                        Intent cropIntent = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                        basePhotoUploadFragment.getCropLauncher().launch(cropIntent);
                        return;
                    }
                    basePhotoUploadFragment.onUploadReset();
                    return;
                }
                return;
            case 1:
                Uri uri = (Uri) obj;
                int defaultFlags2 = BasePhotoUploadFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(basePhotoUploadFragment, "this$0");
                // Unlike case 0, a null uri or a missing pending intent returns quietly, without
                // calling onUploadReset.
                if (uri != null && basePhotoUploadFragment.getViewModel().getHandlingIntent() != null) {
                    basePhotoUploadFragment.getViewModel().setGalleryImageUrl(uri);
                    basePhotoUploadFragment.getViewModel().setCapturedImageUrl(null);
                    Intent pendingIntent2 = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                    if (pendingIntent2 != null) {
                        pendingIntent2.putExtra("REQUEST_CODE_PHOTO_ORIGIN", new PhotoParcelableEntity(Origin.GALLERY, null, basePhotoUploadFragment.getViewModel().getGalleryImageUrl()));
                    }
                    Intent cropIntent2 = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                    basePhotoUploadFragment.getCropLauncher().launch(cropIntent2);
                    return;
                }
                return;
            case 2:
                ActivityResult result2 = (ActivityResult) obj;
                int defaultFlags3 = BasePhotoUploadFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(basePhotoUploadFragment, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                if (result2.getResultCode() == -1) {
                    Intent data2 = result2.getData();
                    if (data2 != null) {
                        // The entity is built before the fields are cleared, so it still holds
                        // both stored locations; clearing afterwards readies the view model for a
                        // new pick.
                        basePhotoUploadFragment.onPhotoEntityReady(data2, new PhotoParcelableEntity(Origin.GALLERY, basePhotoUploadFragment.getViewModel().getCapturedImageUrl(), basePhotoUploadFragment.getViewModel().getGalleryImageUrl()));
                        basePhotoUploadFragment.getViewModel().setCapturedImageUrl(null);
                        basePhotoUploadFragment.getViewModel().setGalleryImageUrl(null);
                        basePhotoUploadFragment.getViewModel().setHandlingIntent(null);
                        return;
                    }
                    basePhotoUploadFragment.onUploadReset();
                    return;
                }
                return;
            case 3:
                ActivityResult result3 = (ActivityResult) obj;
                int defaultFlags4 = BasePhotoUploadFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(basePhotoUploadFragment, "this$0");
                Intrinsics.checkNotNullParameter(result3, "result");
                if (result3.getResultCode() == -1) {
                    // The gallery location is cleared first, so both the entity here and the one
                    // built in the default case carry only the captured location.
                    basePhotoUploadFragment.getViewModel().setGalleryImageUrl(null);
                    if (basePhotoUploadFragment.getViewModel().getHandlingIntent() != null) {
                        Intent pendingIntent3 = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                        if (pendingIntent3 != null) {
                            pendingIntent3.putExtra("REQUEST_CODE_PHOTO_ORIGIN", new PhotoParcelableEntity(Origin.CAMERA, basePhotoUploadFragment.getViewModel().getCapturedImageUrl(), null));
                        }
                        Intent cameraIntent = basePhotoUploadFragment.getViewModel().getHandlingIntent();
                        // Here the pending intent, now holding the CAMERA entity, goes to the
                        // launcher from getPermissionLauncher instead of the crop launcher the
                        // gallery cases use.
                        basePhotoUploadFragment.getPermissionLauncher().launch(cameraIntent);
                        return;
                    }
                    basePhotoUploadFragment.onUploadReset();
                    return;
                }
                return;
            default:
                ActivityResult result4 = (ActivityResult) obj;
                int defaultFlags5 = BasePhotoUploadFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(basePhotoUploadFragment, "this$0");
                Intrinsics.checkNotNullParameter(result4, "result");
                if (result4.getResultCode() == -1) {
                    Intent data3 = result4.getData();
                    if (data3 != null) {
                        basePhotoUploadFragment.onPhotoEntityReady(data3, new PhotoParcelableEntity(Origin.CAMERA, basePhotoUploadFragment.getViewModel().getCapturedImageUrl(), basePhotoUploadFragment.getViewModel().getGalleryImageUrl()));
                        // The captured file is deleted only when the view model asks for it, and
                        // only after onPhotoEntityReady has received an entity that still names
                        // it.
                        if (basePhotoUploadFragment.getViewModel().getDeletePhotoAfterDone()) {
                            FileUtils fileUtils = FileUtils.INSTANCE;
                            String photoPath = basePhotoUploadFragment.getViewModel().getCapturedImageUrl();
                            // getClass() throws if FileUtils.INSTANCE is null; the delete itself
                            // is a static call.
                            fileUtils.getClass();
                            FileUtils.deleteFile(photoPath);
                        }
                        // All three fields are reset, so a later camera result without a fresh
                        // pending intent calls onUploadReset in case 3.
                        basePhotoUploadFragment.getViewModel().setCapturedImageUrl(null);
                        basePhotoUploadFragment.getViewModel().setGalleryImageUrl(null);
                        basePhotoUploadFragment.getViewModel().setHandlingIntent(null);
                        return;
                    }
                    basePhotoUploadFragment.onUploadReset();
                    return;
                }
                return;
        }
    }
}
