/*
 * Holds shared boxed Integer ids, used for example as sound ids passed to SoundManager.playSound.
 */
package app.game;

public final class IntConstants {

    public static Integer soundCatAngry    = new Integer(1);
    public static Integer boxedTwo = new Integer(2);
    public static Integer boxedThree = new Integer(3);
    public static Integer soundCougar = new Integer(4);
    public static Integer soundEat = new Integer(5);
    public static Integer soundCatFall = new Integer(6);
    public static Integer boxedTwelve = new Integer(12);
    public static Integer boxedThirteen = new Integer(13);
    public static Integer boxedFifteen = new Integer(15);
    /**
     * The values are not unique: soundCatCry shares 2 with boxedTwo and soundCatWash shares 3 with
     * boxedThree, so equals() treats each pair as the same id.
     */
    public static Integer soundCatCry = new Integer(2);
    public static Integer soundCatWash = new Integer(3);
    public static Integer soundCatch = new Integer(7);
    public static Integer soundRain = new Integer(8);
    public static Integer soundBounce = new Integer(9);

}
