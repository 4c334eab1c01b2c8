/*
 * Builds a user from a who-likes-me response. Inherited fields are filled with the same mapping as
 * a swipe user, photos come from swipePhotos, and likedDate is parsed into a Calendar timestamp.
 */
package app.country;

import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikePhotoResponse;
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikeUserResponse;
import com.sylalor.social.app.valrolix.data.user.Education;
import com.sylalor.social.app.valrolix.data.user.Ethnic;
import com.sylalor.social.app.valrolix.data.user.MaritalStatus;
import com.sylalor.social.app.valrolix.data.user.MuslimType;
import com.sylalor.social.app.valrolix.data.user.Profession;
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus;
import com.sylalor.social.app.valrolix.data.user.VerifyStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class WhoLikesMeUser extends BaseUser
{
    /**
     * Null when the response has no likedDate. Otherwise it is a Calendar in the default time
     * zone, set from likedDate when that string parses.
     */
    public Calendar timestamp;

    /**
     * There is no null check, so a null response throws NullPointerException at its first field
     * read.
     */
    public WhoLikesMeUser(final GetWhoLikesMeLikeUserResponse getWhoLikesMeLikeUserResponse) {
        final String likedDate = getWhoLikesMeLikeUserResponse.likedDate;
        this.userId = getWhoLikesMeLikeUserResponse.userId;
        this.name = getWhoLikesMeLikeUserResponse.birthday;
        this.username = getWhoLikesMeLikeUserResponse.name;
        this.location = getWhoLikesMeLikeUserResponse.about;
        this.isActive = getWhoLikesMeLikeUserResponse.isHalal;
        this.isPremium = getWhoLikesMeLikeUserResponse.isAlcohol;
        this.isHidden = getWhoLikesMeLikeUserResponse.hasChildren;
        this.maritalStatus = MaritalStatus.a.fromCode(getWhoLikesMeLikeUserResponse.maritalStatus);
        this.muslimType = MuslimType.a.fromCode(getWhoLikesMeLikeUserResponse.muslimSchool);
        this.education = Education.a.fromCode(getWhoLikesMeLikeUserResponse.education);
        this.religiousStatus = ReligiousStatus.a.fromCode(getWhoLikesMeLikeUserResponse.religious);
        this.profession = Profession.a.fromProfessionKey(getWhoLikesMeLikeUserResponse.profession);
        this.ethnicity = Ethnic.a.fromIsoAlpha3(getWhoLikesMeLikeUserResponse.ethnic);
        this.age = getWhoLikesMeLikeUserResponse.age;
        this.verifyStatus = VerifyStatus.a.fromCode(getWhoLikesMeLikeUserResponse.verified);
        // isLiked copies isPremium as is, so unlike in ProfileUser it may be null.
        this.isLiked = getWhoLikesMeLikeUserResponse.isPremium;
        this.headline = getWhoLikesMeLikeUserResponse.firebaseCountry;
        this.isSaved = getWhoLikesMeLikeUserResponse.blurredPhotos;
        this.isBoosted = getWhoLikesMeLikeUserResponse.travelling;
        this.photos.clear();
        final List<GetWhoLikesMeLikePhotoResponse> swipePhotos = getWhoLikesMeLikeUserResponse.swipePhotos;
        if (swipePhotos != null) {
            for (final GetWhoLikesMeLikePhotoResponse getWhoLikesMeLikePhotoResponse : swipePhotos) {
                this.photos.add(new Photo(getWhoLikesMeLikePhotoResponse));
            }
        }
        // If parsing fails, the exception is printed and swallowed, so timestamp keeps the time
        // this object was built rather than staying null.
        if (likedDate != null) {
            this.timestamp = Calendar.getInstance();
            // The pattern carries no zone, so SimpleDateFormat reads the text in the default time
            // zone. parse(String) stops after the seconds, so trailing text such as fractional
            // seconds or a zone suffix is ignored rather than rejected.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            final Calendar timestamp = this.timestamp;
            if (timestamp != null) {
                try {
                    // requireNonNull turns a null parse result into an exception, which the catch
                    // below handles.
                    timestamp.setTime(Objects.requireNonNull(simpleDateFormat.parse(likedDate)));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
