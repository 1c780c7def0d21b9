package app.entity;

/**
 * The record the shop server keeps of a user's level change.
 */
public class UserLevelLog {
}
