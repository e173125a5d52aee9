/*
 * Fieldless event that IdoLocationManager posts on EventBus after saving a new location.
 */
package net.vellaro.ubang.bean.event;

public class LocationChangeEvent {

    public LocationChangeEvent() {
    }
}
