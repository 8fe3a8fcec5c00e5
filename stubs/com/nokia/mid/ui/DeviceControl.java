/*
 * STAND-IN for Nokia's com.nokia.mid.ui.DeviceControl (Nokia UI API), which MicroEmulator lacks.
 * It is a phone with no backlight to drive: setLights keeps the last level asked (readable by tests)
 * and lights nothing. Only the members the game calls.
 */
package com.nokia.mid.ui;

public class DeviceControl {
    /** The last light and level asked through setLights; -1 until it is called. */
    public static volatile int lastLight = -1;
    public static volatile int lastLevel = -1;
    /** How many times setLights was called. */
    public static volatile int calls;

    public static void setLights(int light, int level) {
        lastLight = light;
        lastLevel = level;
        calls++;
    }
}
