package verification

/**
 * A listener CookieManager keeps per screen and tells when new signed photo cookies arrive.
 * [kind] names the screen [target] is (0 VerificationFailedActivity, 1 AddMorePhotosFragment,
 * 2 ChatFragment, 3 EditUserDetailFragment, 4 LikesFragment, 5 MessagesFragment, 6 ProfileFragment,
 * 7 SwipeFragment, 8 VerifyFragment); CookieResponseCallback launches that screen's reload.
 */
class UserDataListener(@JvmField val target: Any, @JvmField val kind: Int)
