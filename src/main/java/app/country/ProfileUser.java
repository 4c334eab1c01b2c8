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

/**
 * A user model filled from a profile response, adding a final bio.
 */
public final class ProfileUser extends BaseUser
{
    public final String bio;

    public ProfileUser(final GetProfileUserProfileResponse getProfileUserProfileResponse) {
        // This mapping differs field by field from BaseUser and WhoLikesMeUser, so check changes
        // against this response only. summary stays unset, and flagged is set here from isAdmin.
        this.userId = getProfileUserProfileResponse.userId;
        this.username = getProfileUserProfileResponse.name;
        this.name = getProfileUserProfileResponse.birthday;
        this.location = getProfileUserProfileResponse.about;
        this.isActive = getProfileUserProfileResponse.hasChildren;
        this.isPremium = getProfileUserProfileResponse.verified;
        this.isHidden = getProfileUserProfileResponse.travelling;
        this.maritalStatus = MaritalStatus.a.fromCode(getProfileUserProfileResponse.education);
        this.muslimType = MuslimType.a.fromCode(getProfileUserProfileResponse.ethnic);
        this.education = Education.a.fromCode(getProfileUserProfileResponse.firebaseCountry);
        this.religiousStatus = ReligiousStatus.a.fromCode(getProfileUserProfileResponse.maritalStatus);
        this.profession = Profession.a.fromProfessionKey(getProfileUserProfileResponse.muslimSchool);
        this.ethnicity = Ethnic.a.fromIsoAlpha3(getProfileUserProfileResponse.profession);
        this.age = getProfileUserProfileResponse.age;
        this.flagged = getProfileUserProfileResponse.isAdmin;
        this.verifyStatus = VerifyStatus.a.fromCode(getProfileUserProfileResponse.religious);
        // A missing isAlcohol becomes FALSE, so isLiked is never null here. The other Booleans may
        // stay null.
        Boolean isLiked;
        if (getProfileUserProfileResponse.isAlcohol == null) {
            isLiked = Boolean.FALSE;
        }
        else {
            isLiked = getProfileUserProfileResponse.isAlcohol;
        }
        this.isLiked = isLiked;
        this.bio = getProfileUserProfileResponse.blurredPhotos;
        this.isSaved = getProfileUserProfileResponse.isHalal;
        this.headline = getProfileUserProfileResponse.verificationStatus;
        this.isBoosted = getProfileUserProfileResponse.isPremium;
        this.photos.clear();
        // Photos come from profilePhotos, and a null list leaves photos empty.
        final List<GetProfileProfilePhotoResponse> profilePhotos = getProfileUserProfileResponse.profilePhotos;
        if (profilePhotos != null) {
            for (final GetProfileProfilePhotoResponse getProfileProfilePhotoResponse : profilePhotos) {
                this.photos.add(new Photo(getProfileProfilePhotoResponse));
            }
        }
    }
}
