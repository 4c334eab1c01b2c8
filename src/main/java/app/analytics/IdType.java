/*
 * Lists the kinds of identifier as six constants in declaration order.
 */
package app.analytics;

public enum IdType {
    DeviceId,
    AndroidAdvertisingId,
    AndroidInstallationId,
    a1Cookie,
    a3Cookie,
    bCookie
}
