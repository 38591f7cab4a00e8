/*
 * Device size classes; LaunchingScreen only ever produces PHONE or TABLET.
 */
package snt.oakstone.practicalreviews;

public enum DeviceType {
    PHONE,
    PHABLET,
    TABLET
}
