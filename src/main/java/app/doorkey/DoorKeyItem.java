/*
 * Plain record of one door key's identifier, name and code, with no behaviour.
 */
package app.doorkey;

public class DoorKeyItem {
    public String keyId;
    public String keyName;
    public String keyCode;
}
