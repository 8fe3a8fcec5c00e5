package app.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The keypad: the phone's keys as the codes the screens test, and the cursor that the arrow keys
 * move on a device without touch (fire taps at it).
 */
public final class InputHandler {
    /**
     * Every screen tests these codes, never the raw Canvas codes.
     */
    public static final int KEY_FIRE = 101;
    public static final int KEY_SELECT = 103;
    public static final int KEY_UP = 115;
    public static final int KEY_DOWN = 114;
    public static final int KEY_LEFT = 112;
    public static final int KEY_RIGHT = 113;
    public static final int KEY_2 = 111;
    public static final int KEY_8 = 105;
    public static final int KEY_4 = 106;
    public static final int KEY_6 = 107;

    /**
     * Pixels the cursor moves per step.
     */
    static final int CURSOR_SPEED = 6;

    /** The cursor; pointer and pointerPosition are the same object. */
    public static Point cursor = new Point();
    /**
     * Aliases of one object: moving cursor moves both.
     */
    public static Point pointer = cursor;
    public static Point pointerPosition = cursor;

    static boolean keyboardInput;
    private static int moveX;
    private static int moveY;

    /**
     * The soft keys of a full-screen canvas (Nokia and MicroEmulator codes): they are the phone's Back
     * when the Back Command is not shown.
     */
    public static boolean isSoftKey(int keyCode) {
        return keyCode == -6 || keyCode == -7;
    }

    /** A phone key (and its game action) as the code the screens test. */
    public static int toGameKey(int keyCode, int gameAction) {
        // Number keys are matched before game actions, so 2, 8, 4 and 6 keep their own codes on
        // devices that also give them a direction.
        switch (keyCode) {
        case Canvas.KEY_NUM2: return KEY_2;
        case Canvas.KEY_NUM8: return KEY_8;
        case Canvas.KEY_NUM4: return KEY_4;
        case Canvas.KEY_NUM6: return KEY_6;
        case Canvas.KEY_NUM5: return KEY_SELECT;
        }
        switch (gameAction) {
        case Canvas.UP: return KEY_UP;
        case Canvas.DOWN: return KEY_DOWN;
        case Canvas.LEFT: return KEY_LEFT;
        case Canvas.RIGHT: return KEY_RIGHT;
        case Canvas.FIRE: return KEY_FIRE;
        }
        // Any other key passes through as its raw code.
        return keyCode;
    }

    /** The device has no touch screen: the cursor is shown and moved by the keys. */
    public static void useKeyboardInput() {
        keyboardInput = true;
        // The cursor starts centred, e.g. at (120, 160) on a 240×320 screen.
        cursor.x = Screen.width / 2;
        cursor.y = Screen.height / 2;
    }

    public static void keyPressed(int key) {
        if (!keyboardInput) {
            return;
        }
        // Each key sets one axis only, so holding a horizontal and a vertical key moves
        // diagonally.
        if (key == KEY_LEFT || key == KEY_4) {
            moveX = -CURSOR_SPEED;
        } else if (key == KEY_RIGHT || key == KEY_6) {
            moveX = CURSOR_SPEED;
        } else if (key == KEY_UP || key == KEY_2) {
            moveY = -CURSOR_SPEED;
        } else if (key == KEY_DOWN || key == KEY_8) {
            moveY = CURSOR_SPEED;
        } else {
            return;
        }
        // One step at once on press; later steps come from update() while the key stays held.
        update();
    }

    public static void keyReleased(int key) {
        // Releasing either key of an axis stops that axis, even if the opposite key is still held.
        if (key == KEY_LEFT || key == KEY_4 || key == KEY_RIGHT || key == KEY_6) {
            moveX = 0;
        } else if (key == KEY_UP || key == KEY_2 || key == KEY_DOWN || key == KEY_8) {
            moveY = 0;
        }
    }

    public static void onKeyPressed(int key) {
        keyPressed(key);
    }

    public static void onKeyReleased(int key) {
        keyReleased(key);
    }

    /** Moves the cursor while a direction key is held. */
    public static void update() {
        if (!keyboardInput) {
            return;
        }
        // Kept within 0..width-1, e.g. on a 240-wide screen x 238 moving +6 stops at 239.
        cursor.x = Math.max(0, Math.min(Screen.width - 1, cursor.x + moveX));
        cursor.y = Math.max(0, Math.min(Screen.height - 1, cursor.y + moveY));
    }

    public static void render(Graphics g) {
        if (!keyboardInput) {
            return;
        }
        int x = cursor.x;
        int y = cursor.y;
        g.setColor(0x000000);
        // A black plus, 13 pixels across and 3 thick, under the white 11-pixel cross keeps the
        // cursor visible on any background.
        g.fillRect(x - 6, y - 1, 13, 3);
        g.fillRect(x - 1, y - 6, 3, 13);
        g.setColor(0xFFFFFF);
        g.drawLine(x - 5, y, x + 5, y);
        g.drawLine(x, y - 5, x, y + 5);
    }
}
