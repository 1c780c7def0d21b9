/*
 * Two flags; handled starts false until a screen sets it.
 */
package event;

/** Opening a door needs Bluetooth: forceOpen asks to open it, handled once a screen took it. */
public class OpenDoorBluetoothEvent {
    public boolean forceOpen;
    public boolean handled;
}
