package app.account

/**
 * Created on first use by ProfileUpdateViewModel before it schedules a delayed profile update; it
 * carries no state of its own.
 */
class AccountSettings
