package app.game;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.microemu.app.Headless;

import app.game.com.renderedideas.platform.GameMIDlet;

/**
 * Starts the real GameMIDlet in MicroEmulator's headless host (240 x 400, the game's own class loader,
 * memory RMS), once per test JVM, and plays it as a player does: taps, drags and keys on its canvas.
 */
abstract class GameHarness {
    interface Condition {
        boolean holds() throws Exception;
    }

    /** Everything printed on System.err since the start: the loop prints what it catches there. */
    private static final ByteArrayOutputStream errors = new ByteArrayOutputStream();

    /**
     * Runs once per JVM: once GameMIDlet.instance is set, later calls return at once and their
     * hostOptions are ignored, so a device option works only in the first call.
     */
    static void startGame(String... hostOptions) throws Exception {
        if (GameMIDlet.instance != null) {
            return;
        }
        // Every byte still goes to the real stream and is also kept in errors, under its lock, so
        // loopErrors can read it while other threads print.
        final PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            public void write(int b) {
                err.write(b);
                synchronized (errors) {
                    errors.write(b);
                }
            }
        }, true));
        // The caller's host options go between these fixed arguments and the MIDlet class name,
        // which comes last.
        String[] args = { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "400",
                "--propertiesjad", "MyCatBella.jad" };
        String[] all = new String[args.length + hostOptions.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(hostOptions, 0, all, args.length, hostOptions.length);
        all[all.length - 1] = GameMIDlet.class.getName();
        Headless.main(all);
        // No test acts before the living room (state 1) has finished loading.
        waitFor("the living room", new Condition() {
            public boolean holds() {
                return Screen.currentScreen instanceof CatGameScreen && CatGameScreen.currentState == 1
                        && !CatGameScreen.loading;
            }
        });
    }

    /** The stack traces that the game loop caught and printed. */
    static String loopErrors() {
        synchronized (errors) {
            String text = errors.toString();
            // Text without a trace through GameTimer.tick counts as no error, so other output on
            // System.err fails nothing; once such a trace is there, the whole text is returned.
            return text.indexOf("GameTimer.tick") < 0 ? "" : text;
        }
    }

    /** Polls the condition between two frames of the game loop, so it never sees a frame half done. */
    static void waitFor(String what, Condition condition) throws Exception {
        // 30 s in all, polled every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!holdsBetweenFrames(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    private static boolean holdsBetweenFrames(Condition condition) throws Exception {
        // Frames wait on this lock while the condition runs, so a condition must be quick.
        synchronized (Screen.lock) {
            return condition.holds();
        }
    }

    static void pause(int ms) throws InterruptedException {
        Thread.sleep(ms);
    }

    static MainCanvas canvas() {
        return GameMIDlet.instance.gameCanvas;
    }

    static void press(int x, int y) {
        canvas().pointerPressed(x, y);
    }

    static void release(int x, int y) {
        canvas().pointerReleased(x, y);
    }

    /**
     * The pauses let the game loop see the press and the release before the next input comes.
     */
    static void tap(int x, int y) throws InterruptedException {
        press(x, y);
        pause(60);
        release(x, y);
        pause(120);
    }

    /** Presses at (x0, y0), drags in ten frames to (x1, y1) and lifts the finger there. */
    static void drag(int x0, int y0, int x1, int y1) throws InterruptedException {
        press(x0, y0);
        pause(60);
        for (int i = 1; i <= 10; ++i) {
            // Integer steps: from x0 = 100 to x1 = 200, step 3 gives 100 + 100 * 3 / 10 = 130, and
            // step 10 lands exactly on x1.
            canvas().pointerDragged(x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            pause(40);
        }
        release(x1, y1);
        pause(120);
    }

    /** Presses and releases a phone key (a MIDP key code) on the canvas. */
    static void key(int keyCode) throws InterruptedException {
        // Press and release come back to back, with no pause between them.
        canvas().keyPressed(keyCode);
        canvas().keyReleased(keyCode);
        pause(40);
    }

    /** Taps the centre of one of the current screen's buttons, named by its field. */
    static void tapButton(String field) throws Exception {
        Button button = (Button) read(Screen.currentScreen, field);
        tap(button.centerX, button.centerY);
    }

    /** Goes back to the living room if elsewhere, taps one of its room buttons and waits for that room. */
    static void enterRoom(String button, final int state) throws Exception {
        // Any state but 1 is left through the current screen's backButton; a screen without that
        // field makes read throw NoSuchFieldException.
        if (CatGameScreen.currentState != 1) {
            tapButton("backButton");
        }
        waitFor("the living room", new Condition() {
            public boolean holds() {
                return CatGameScreen.currentState == 1 && !CatGameScreen.loading;
            }
        });
        tapButton(button);
        waitFor("room " + state, new Condition() {
            public boolean holds() {
                return CatGameScreen.currentState == state && !CatGameScreen.loading;
            }
        });
    }

    /** Whether the object is in the room: in the game's object list. */
    static boolean inRoom(Object object) {
        for (int i = 0; i < GameManager.entities.size(); ++i) {
            // Identity, not equals: it must be this very object.
            if (GameManager.entities.get(i) == object) {
                return true;
            }
        }
        return false;
    }

    /** Reads a field of the game (static when target is a Class) that the tests cannot name directly. */
    static Object read(Object target, String field) throws Exception {
        // getDeclaredField finds only fields declared by that exact class, not inherited ones.
        Class type = target instanceof Class ? (Class) target : target.getClass();
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // A null receiver reads a static field.
        return f.get(target instanceof Class ? null : target);
    }
}
