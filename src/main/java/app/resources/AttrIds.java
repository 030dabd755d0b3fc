/*
 * Holds the integer values attr1 to attr46 as public static fields that are not final, so any code
 * can reassign them and every reader sees the latest value. Because they are not constants, the
 * compiler does not inline them and they cannot appear as switch case labels.
 */
package app.resources;

public abstract class AttrIds {
    /**
     * The values are literal integers. The number in each name follows the field order, not the
     * size of the value.
     */
    public static int attr1 = 2130969430;
    public static int attr2 = 2130969431;
    public static int attr3 = 2130969432;
    public static int attr4 = 2130969437;
    public static int attr5 = 2130969438;
    public static int attr6 = 2130969440;
    public static int attr7 = 2130969444;
    public static int attr8 = 2130969472;
    public static int attr9 = 2130969548;
    public static int attr10 = 2130969626;
    public static int attr11 = 2130969653;
    public static int attr12 = 2130969654;
    public static int attr13 = 2130969656;
    public static int attr14 = 2130969657;
    public static int attr15 = 2130969658;
    public static int attr16 = 2130969659;
    public static int attr17 = 2130969749;
    public static int attr18 = 2130969779;
    public static int attr19 = 2130969790;
    public static int attr20 = 2130969833;
    /**
     * The values drop here and then climb again from attr21, so sorting by name does not sort by
     * value.
     */
    public static int attr21 = 2130968639;
    public static int attr22 = 2130968646;
    public static int attr23 = 2130968706;
    public static int attr24 = 2130968760;
    public static int attr25 = 2130968790;
    public static int attr26 = 2130968831;
    public static int attr27 = 2130968832;
    public static int attr28 = 2130968834;
    public static int attr29 = 2130968850;
    public static int attr30 = 2130968859;
    public static int attr31 = 2130968866;
    public static int attr32 = 2130968873;
    public static int attr33 = 2130969008;
    public static int attr34 = 2130969010;
    public static int attr35 = 2130969011;
    public static int attr36 = 2130969012;
    public static int attr37 = 2130969200;
    public static int attr38 = 2130969201;
    public static int attr39 = 2130969352;
    public static int attr40 = 2130969353;
    public static int attr41 = 2130969366;
    public static int attr42 = 2130969374;
    public static int attr43 = 2130969386;
    public static int attr44 = 2130969422;
    public static int attr45 = 2130969426;
    public static int attr46 = 2130969428;
}
