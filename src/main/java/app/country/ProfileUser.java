/*
 * Builds a profile user from a profile response, filling the inherited BaseUser fields plus one
 * extra final field, bio. The implicit BaseUser() call runs first and supplies the empty photos
 * list, which the constructor then fills from profilePhotos.
 */
package app.country;

import com.sylalor.social.app.valrolix.api.responses.GetProfileProfilePhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetProfileUserProfileResponse;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import java.util.List;

public final class ProfileUser extends BaseUser
{
    /**
     * Assigned once in the constructor, from the response's verificationStatus.
     */
    public final String bio;

    /**
     * There is no null check on the response, so a null argument throws NullPointerException at
     * the first field read.
     */
    public ProfileUser(final GetProfileUserProfileResponse getProfileUserProfileResponse) {
        // Same field mapping as BaseUser; summary stays unset, and flagged is set here from isAdmin.
        this.userId = getProfileUserProfileResponse.userId;
        this.username = getProfileUserProfileResponse.name;
        this.name = getProfileUserProfileResponse.birthday;
        this.location = getProfileUserProfileResponse.about;
        this.isActive = getProfileUserProfileResponse.isHalal;
        this.isPremium = getProfileUserProfileResponse.isAlcohol;
        this.isHidden = getProfileUserProfileResponse.hasChildren;
        // Coded fields go through the same enum lookups that BaseUser uses, so a given code maps
        // to the same value for every user type.
        this.maritalStatus = MaritalStatus.a.fromCode(getProfileUserProfileResponse.maritalStatus);
        this.muslimType = MuslimType.a.fromCode(getProfileUserProfileResponse.muslimSchool);
        this.education = Education.a.fromCode(getProfileUserProfileResponse.education);
        this.religiousStatus = ReligiousStatus.a.fromCode(getProfileUserProfileResponse.religious);
        this.profession = Profession.a.fromProfessionKey(getProfileUserProfileResponse.profession);
        this.ethnicity = Ethnic.a.fromIsoAlpha3(getProfileUserProfileResponse.ethnic);
        this.age = getProfileUserProfileResponse.age;
        this.flagged = getProfileUserProfileResponse.isAdmin;
        this.verifyStatus = VerifyStatus.a.fromCode(getProfileUserProfileResponse.verified);
        // A missing isPremium becomes FALSE, so isLiked is never null here. The other Booleans may
        // stay null.
        Boolean isLiked;
        if (getProfileUserProfileResponse.isPremium == null) {
            isLiked = Boolean.FALSE;
        }
        else {
            isLiked = getProfileUserProfileResponse.isPremium;
        }
        this.isLiked = isLiked;
        // bio reads verificationStatus, which is a different source from verified, the value that
        // feeds verifyStatus above.
        this.bio = getProfileUserProfileResponse.verificationStatus;
        this.isSaved = getProfileUserProfileResponse.blurredPhotos;
        this.headline = getProfileUserProfileResponse.firebaseCountry;
        this.isBoosted = getProfileUserProfileResponse.travelling;
        this.photos.clear();
        // A null profilePhotos list leaves photos empty. Otherwise one Photo is added per entry,
        // in response order.
        final List<GetProfileProfilePhotoResponse> profilePhotos = getProfileUserProfileResponse.profilePhotos;
        if (profilePhotos != null) {
            for (final GetProfileProfilePhotoResponse getProfileProfilePhotoResponse : profilePhotos) {
                this.photos.add(new Photo(getProfileProfilePhotoResponse));
            }
        }
    }
}
