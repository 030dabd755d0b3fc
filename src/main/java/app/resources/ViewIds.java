package app.resources;

/**
 * Non-final, so these are not compile-time constants and cannot be switch case labels.
 */
public abstract class ViewIds {
    public static int view1 = 2131296605;
    public static int view2 = 2131296612;
    public static int view3 = 2131296614;
    public static int view4 = 2131296618;
    public static int view5 = 2131296721;
    public static int view6 = 2131296732;
    public static int view7 = 2131296733;
    public static int view8 = 2131296795;
    public static int view9 = 2131296796;
    public static int view10 = 2131296798;
    public static int view11 = 2131296799;
    public static int view12 = 2131296800;
    public static int view13 = 2131296801;
    public static int view14 = 2131296802;
    public static int view15 = 2131296803;
    public static int view16 = 2131296822;
    /**
     * From view17 on, the values fall below view16, so the names do not track numeric order.
     */
    public static int view17 = 2131296394;
    public static int view18 = 2131296407;
    public static int view19 = 2131296409;
    public static int view20 = 2131296419;
    public static int view21 = 2131296444;
    public static int view22 = 2131296445;
    public static int view23 = 2131296505;
    public static int view24 = 2131296539;
    public static int view25 = 2131296568;
    public static int view26 = 2131296569;
    public static int view27 = 2131296570;
    public static int view28 = 2131296573;
    public static int view29 = 2131296575;
    public static int view30 = 2131296576;
    public static int view31 = 2131296578;
    public static int view32 = 2131296585;
    public static int view33 = 2131296590;
    public static int view34 = 2131296592;
    public static int view35 = 2131296593;
    public static int view36 = 2131296594;
    public static int view37 = 2131296595;
    public static int view38 = 2131296598;
    public static int view39 = 2131296599;
    public static int view40 = 2131296600;
    public static int view41 = 2131296601;
    public static int view42 = 2131296602;
}
