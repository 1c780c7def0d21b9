/*
 * Both fields are strings, so level is kept as text, not a number.
 */
package app.userdata;

/**
 * The shop user's level.
 */
public class UserDetail {
    public String level;
    public String level_name;
}
