/*
 * Holds one shared InstanceHolder, created eagerly in a public, reassignable static field.
 */
package app.holder2;

public class InstanceHolder{

    public static InstanceHolder instance = new InstanceHolder();
}
