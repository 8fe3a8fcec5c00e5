package app.game;

/**
 * The screen size and the current screen, and the entry through which every key, pointer and Back
 * event reaches it. Input and the loop's update() are mutually exclusive on lock.
 */
public class Screen {
    /** Held by the loop while it updates the current screen and by the input while it dispatches. */
    public static final Object lock = new Object();

    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    public static GameScreen currentScreen;

    public static void keyPressed(int key) {
        // currentScreen can be null, so every entry checks before it dispatches.
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onKeyPressed(key);
            }
        }
    }

    public static void keyReleased(int key) {
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onKeyReleased(key);
            }
        }
    }

    public static void keyRepeated(int key) {
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onKeyRepeated(key);
            }
        }
    }

    public static void pointerPressed(int id, int x, int y) {
        synchronized (lock) {
            if (currentScreen != null) {
                // Press and release drop the pointer id; only drag passes it on.
                currentScreen.onPointerPressed(x, y);
            }
        }
    }

    public static void pointerDragged(int id, int x, int y) {
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onPointerDragged(id, x, y);
            }
        }
    }

    public static void pointerReleased(int id, int x, int y) {
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onPointerReleased(x, y);
            }
        }
    }

    public static void back() {
        synchronized (lock) {
            if (currentScreen != null) {
                currentScreen.onBack();
            }
        }
    }

    /** One frame of the loop. */
    static void update() {
        synchronized (lock) {
            if (currentScreen != null) {
                // Under the same lock as input, so a screen never sees an event in the middle of a
                // frame.
                currentScreen.update();
            }
        }
    }
}
