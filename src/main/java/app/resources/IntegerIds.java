/*
 * Two reassignable integer values, integer1 and integer2, held as public static fields.
 */
package app.resources;

public abstract class IntegerIds {
    public static int integer1 = 2131361794;
    public static int integer2 = 2131361842;
}
