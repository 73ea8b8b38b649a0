/*
 * Holds seventy-five public static int fields with fixed values, grouped into three strictly
 * ascending series whose ranges never overlap, so no two fields share a value. The fields are not
 * final, so they are not compile-time constants. Every reader fetches the current value at run
 * time, any code can reassign one, and none can serve as a switch case label. A value already
 * copied into another variable does not follow a later reassignment.
 */
package com.prinolix.heartbeat.home;

public final class R$id {
    /**
     * The capital-letter series has one field per letter, A to Z, and climbs from 2131231022 to
     * 2131231400.
     */
    public static int resIdA = 2131231022;
    public static int resIdB = 2131231024;
    public static int resIdC = 2131231048;
    public static int resIdD = 2131231122;
    public static int resIdE = 2131231141;
    public static int resIdF = 2131231153;
    public static int resIdG = 2131231154;
    public static int resIdH = 2131231160;
    public static int resIdI = 2131231163;
    public static int resIdJ = 2131231177;
    public static int resIdK = 2131231180;
    public static int resIdL = 2131231181;
    public static int resIdM = 2131231189;
    public static int resIdN = 2131231190;
    public static int resIdO = 2131231279;
    public static int resIdP = 2131231287;
    public static int resIdQ = 2131231310;
    public static int resIdR = 2131231339;
    public static int resIdS = 2131231340;
    public static int resIdT = 2131231344;
    public static int resIdU = 2131231366;
    public static int resIdV = 2131231367;
    public static int resIdW = 2131231368;
    public static int resIdX = 2131231372;
    public static int resIdY = 2131231373;
    public static int resIdZ = 2131231400;
    /**
     * The plain lower-case series interleaves with the series ending in 0 and climbs from
     * 2131230804 to 2131231008, below every capital-letter value.
     */
    public static int resIdLowerA = 2131230804;
    /**
     * The series ending in 0 stops at W, giving 23 fields that climb from 2131231425 to
     * 2131231658, above every other value.
     */
    public static int resIdLowerA0 = 2131231425;
    public static int resIdLowerB = 2131230819;
    public static int resIdLowerB0 = 2131231447;
    public static int resIdLowerC = 2131230824;
    public static int resIdLowerC0 = 2131231450;
    public static int resIdLowerD = 2131230825;
    public static int resIdLowerD0 = 2131231451;
    public static int resIdLowerE = 2131230829;
    public static int resIdLowerE0 = 2131231452;
    public static int resIdLowerF = 2131230837;
    public static int resIdLowerF0 = 2131231453;
    public static int resIdLowerG = 2131230838;
    public static int resIdLowerG0 = 2131231454;
    public static int resIdLowerH = 2131230839;
    public static int resIdLowerH0 = 2131231455;
    public static int resIdLowerI = 2131230840;
    public static int resIdLowerI0 = 2131231502;
    public static int resIdLowerJ = 2131230841;
    public static int resIdLowerJ0 = 2131231506;
    public static int resIdLowerK = 2131230863;
    public static int resIdLowerK0 = 2131231507;
    public static int resIdLowerL = 2131230867;
    public static int resIdLowerL0 = 2131231519;
    public static int resIdLowerM = 2131230868;
    public static int resIdLowerM0 = 2131231555;
    public static int resIdLowerN = 2131230869;
    public static int resIdLowerN0 = 2131231559;
    public static int resIdLowerO = 2131230898;
    public static int resIdLowerO0 = 2131231561;
    public static int resIdLowerP = 2131230900;
    public static int resIdLowerP0 = 2131231564;
    public static int resIdLowerQ = 2131230913;
    public static int resIdLowerQ0 = 2131231565;
    public static int resIdLowerR = 2131230914;
    public static int resIdLowerR0 = 2131231566;
    public static int resIdLowerS = 2131230922;
    public static int resIdLowerS0 = 2131231579;
    public static int resIdLowerT = 2131230928;
    public static int resIdLowerT0 = 2131231606;
    public static int resIdLowerU = 2131230929;
    public static int resIdLowerU0 = 2131231616;
    public static int resIdLowerV = 2131230930;
    public static int resIdLowerV0 = 2131231652;
    public static int resIdLowerW = 2131230932;
    public static int resIdLowerW0 = 2131231658;
    /**
     * From here the plain lower-case series continues alone, since it has no X0, Y0 or Z0
     * partners.
     */
    public static int resIdLowerX = 2131230933;
    public static int resIdLowerY = 2131230964;
    public static int resIdLowerZ = 2131231008;
}
