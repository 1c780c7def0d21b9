/*
 * save_money is a String, so the amount is neither parsed nor rounded here.
 */
package app.userdata;

/**
 * The shop user's summary: the money the user saved so far.
 */
public class UserInformation {
    public String save_money;
}
