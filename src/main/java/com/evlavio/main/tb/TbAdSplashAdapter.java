/*
 * Declares an empty public class in the tb package, with no members.
 */
package com.evlavio.main.tb;

public class TbAdSplashAdapter {
}
