/*
 * Holds one user's profile and builds it from the swipe and get-user API responses. Each response
 * field is copied into a public field, and coded values become enum values through each enum
 * type's fromCode, fromProfessionKey or fromIsoAlpha3 lookup. Both response constructors start
 * from a fresh empty photos list and fill it with one Photo per response photo, in response order.
 * updateFromSwipeUser can be called again on an existing object to overwrite it from a newer swipe
 * response. ProfileUser and WhoLikesMeUser extend this class and rely on the no-argument
 * constructor for the photos list.
 */
package app.country;

import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipePhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipeUserResponse;
import com.sylalor.social.app.valrolix.api.responses.GetUserGetUserResponse;
import com.sylalor.social.app.valrolix.api.responses.GetUserPhotoResponse;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseUser implements Serializable
{
    /**
     * No constructor in this class sets it, so it stays null unless a subclass such as ProfileUser
     * assigns it.
     */
    public Boolean flagged;
    /**
     * Never null after construction, because every constructor here creates it before anything
     * calls clear() on it, including the no-argument one that subclasses use implicitly.
     */
    public ArrayList<Photo> photos;
    public long userId;
    public String name;
    public String username;
    public String location;
    public Boolean isActive;
    public Boolean isPremium;
    public Boolean isHidden;
    public MaritalStatus maritalStatus;
    public MuslimType muslimType;
    public Education education;
    public ReligiousStatus religiousStatus;
    public Profession profession;
    public Ethnic ethnicity;
    public Integer age;
    public VerifyStatus verifyStatus;
    public Boolean isLiked;
    public String headline;
    public Boolean isSaved;
    /**
     * Set only by the get-user constructor, from langLocation. updateFromSwipeUser leaves it
     * untouched, so a refreshed object keeps its earlier summary.
     */
    public String summary;
    public Boolean isBoosted;
    
    public BaseUser() {
        super();
        this.photos = new ArrayList<>();
    }
    
    /**
     * Creates photos before delegating, because updateFromSwipeUser calls photos.clear() and a
     * null list would throw there. A null response is rejected by the Kotlin parameter check
     * before any field is written.
     */
    public BaseUser(final GetSwipeSwipeUserResponse getSwipeSwipeUserResponse) {
        Intrinsics.checkNotNullParameter(getSwipeSwipeUserResponse, "swipeUser");
        this.photos = new ArrayList<>();
        this.updateFromSwipeUser(getSwipeSwipeUserResponse);
    }
    
    /**
     * Maps a get-user response the same way updateFromSwipeUser maps a swipe response, except that
     * it also fills summary and reads photos instead of swipePhotos. There is no null check, so a
     * null response throws NullPointerException at the first field read.
     */
    public BaseUser(final GetUserGetUserResponse getUserGetUserResponse) {
        super();
        this.photos = new ArrayList<>();
        this.userId = getUserGetUserResponse.userId;
        // Target and source names differ here (name takes birthday, username takes name, location
        // takes about), so follow the right-hand side when tracing a value.
        this.name = getUserGetUserResponse.birthday;
        this.username = getUserGetUserResponse.name;
        this.location = getUserGetUserResponse.about;
        this.isActive = getUserGetUserResponse.isHalal;
        this.isPremium = getUserGetUserResponse.isAlcohol;
        this.isHidden = getUserGetUserResponse.hasChildren;
        this.maritalStatus = MaritalStatus.a.fromCode(getUserGetUserResponse.maritalStatus);
        this.muslimType = MuslimType.a.fromCode(getUserGetUserResponse.muslimSchool);
        this.education = Education.a.fromCode(getUserGetUserResponse.education);
        this.religiousStatus = ReligiousStatus.a.fromCode(getUserGetUserResponse.religious);
        this.profession = Profession.a.fromProfessionKey(getUserGetUserResponse.profession);
        this.ethnicity = Ethnic.a.fromIsoAlpha3(getUserGetUserResponse.ethnic);
        this.age = getUserGetUserResponse.age;
        this.verifyStatus = VerifyStatus.a.fromCode(getUserGetUserResponse.verified);
        this.isLiked = getUserGetUserResponse.isPremium;
        this.headline = getUserGetUserResponse.firebaseCountry;
        this.isSaved = getUserGetUserResponse.blurredPhotos;
        this.summary = getUserGetUserResponse.langLocation;
        this.isBoosted = getUserGetUserResponse.travelling;
        this.photos.clear();
        final List<GetUserPhotoResponse> photos = getUserGetUserResponse.photos;
        // A null photos list leaves the user with no photos.
        if (photos != null) {
            for (final GetUserPhotoResponse getUserPhotoResponse : photos) {
                this.photos.add(new Photo(getUserPhotoResponse));
            }
        }
    }
    
    /**
     * Overwrites every mapped field and refills the existing photos list in place with clear() and
     * add, so any code holding this same list sees the new photos. summary and flagged keep their
     * previous values.
     */
    public final void updateFromSwipeUser(final GetSwipeSwipeUserResponse getSwipeSwipeUserResponse) {
        Intrinsics.checkNotNullParameter(getSwipeSwipeUserResponse, "swipeUser");
        this.userId = getSwipeSwipeUserResponse.userId;
        this.name = getSwipeSwipeUserResponse.birthday;
        this.username = getSwipeSwipeUserResponse.name;
        this.location = getSwipeSwipeUserResponse.about;
        this.isActive = getSwipeSwipeUserResponse.isHalal;
        this.isPremium = getSwipeSwipeUserResponse.isAlcohol;
        this.isHidden = getSwipeSwipeUserResponse.hasChildren;
        this.maritalStatus = MaritalStatus.a.fromCode(getSwipeSwipeUserResponse.maritalStatus);
        this.muslimType = MuslimType.a.fromCode(getSwipeSwipeUserResponse.muslimSchool);
        this.education = Education.a.fromCode(getSwipeSwipeUserResponse.education);
        this.religiousStatus = ReligiousStatus.a.fromCode(getSwipeSwipeUserResponse.religious);
        this.profession = Profession.a.fromProfessionKey(getSwipeSwipeUserResponse.profession);
        this.ethnicity = Ethnic.a.fromIsoAlpha3(getSwipeSwipeUserResponse.ethnic);
        this.age = getSwipeSwipeUserResponse.age;
        this.verifyStatus = VerifyStatus.a.fromCode(getSwipeSwipeUserResponse.verified);
        this.isLiked = getSwipeSwipeUserResponse.isPremium;
        this.headline = getSwipeSwipeUserResponse.firebaseCountry;
        this.isSaved = getSwipeSwipeUserResponse.blurredPhotos;
        this.isBoosted = getSwipeSwipeUserResponse.travelling;
        this.photos.clear();
        final List<GetSwipeSwipePhotoResponse> swipePhotos = getSwipeSwipeUserResponse.swipePhotos;
        if (swipePhotos != null) {
            for (final GetSwipeSwipePhotoResponse getSwipeSwipePhotoResponse : swipePhotos) {
                this.photos.add(new Photo(getSwipeSwipePhotoResponse));
            }
        }
    }
}
