/*
 * Checks the main menu and the credits screen by tapping buttons and sending keys, then reading
 * which Screen is current. Link buttons hand an address to the emulator, whose message hook
 * reports it; a listener copies those messages into requests, which assertRequested polls. The
 * credits test moves the scrolling list by drag and by number keys and watches its top and bottom
 * edges.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import app.game.com.renderedideas.platform.GameMIDlet;

public class MenuTest extends GameHarness {
    /** The addresses the game handed to the phone: the headless host reports each one as a message. */
    private static final StringBuffer requests = new StringBuffer();

    /**
     * Starts the game and taps the view button only when the game did not already open on the main
     * menu.
     */
    private static void openMenu() throws Exception {
        startGame();
        if (!(Screen.currentScreen instanceof MainMenuScreen)) {
            tapButton("viewButton");
        }
        assertTrue(Screen.currentScreen instanceof MainMenuScreen);
    }

    /**
     * Polls requests for the address preceded by "URL: "; reading and appending are both
     * synchronized on the same buffer.
     */
    private static void assertRequested(final String url) throws Exception {
        waitFor(url, new Condition() {
            public boolean holds() {
                synchronized (requests) {
                    return requests.indexOf("URL: " + url) >= 0;
                }
            }
        });
    }

    @Test
    public void eachMenuButtonLeadsWhereItSays() throws Exception {
        // The listener is added before the game starts, so it sees every request; each message
        // text is appended with a newline.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (requests) {
                    requests.append(text).append('\n');
                }
            }
        });
        openMenu();
        // Credits and help each open their own screen (help opens ShopScreen); credits closes with
        // the phone's Back key, help with its on-screen back button.
        tapButton("creditsButton");
        assertTrue(Screen.currentScreen instanceof CreditsScreen);
        key(-7); // the phone's Back
        assertTrue(Screen.currentScreen instanceof MainMenuScreen);
        tapButton("helpButton");
        assertTrue(Screen.currentScreen instanceof ShopScreen);
        tapButton("backButton");
        assertTrue(Screen.currentScreen instanceof MainMenuScreen);

        // Feedback replaces the canvas with a Form; its send command must request a mail address
        // and put the canvas back.
        tapButton("feedbackButton");
        final Display display = Display.getDisplay(GameMIDlet.instance);
        assertTrue(display.getCurrent() instanceof Form);
        GameMIDlet.instance.commandAction((Command) read(GameMIDlet.instance, "sendCommand"), display.getCurrent());
        assertRequested("mailto:support@studio.example?subject=My%20Cat%20Bella%20feedback&body=");
        assertSame(canvas(), display.getCurrent());

        // Each of the four link buttons must request its own address while the main menu stays
        // current.
        tapButton("moreGamesButton");
        assertRequested("http://www.studio.example/moreapps.php");
        tapButton("facebookButton");
        assertRequested("http://www.facebook.com/ExampleStudio");
        tapButton("twitterButton");
        assertRequested("https://twitter.com/ExampleStudio");
        tapButton("googleButton");
        assertRequested("https://plus.google.com/000000000000000000000");
        assertTrue(Screen.currentScreen instanceof MainMenuScreen);

        // Back from the menu returns to CatGameScreen; the wait then covers its loading until
        // state 1.
        tapButton("backButton");
        assertTrue(Screen.currentScreen instanceof CatGameScreen);
        waitFor("the living room", new Condition() {
            public boolean holds() {
                return CatGameScreen.currentState == 1 && !CatGameScreen.loading;
            }
        });
        pause(300);
        assertEquals("", loopErrors());
    }

    @Test
    public void theCreditsScrollFollowADragAndWrap() throws Exception {
        openMenu();
        tapButton("creditsButton");
        final MenuItem credits = (MenuItem) read(Screen.currentScreen, "credits");
        // The credits scroll up on their own; start is taken first so the wait sees the top move
        // by more than 5 px.
        final float start = credits.top;
        waitFor("the credits to move up", new Condition() {
            public boolean holds() {
                return credits.top < start - 5;
            }
        });

        float before = credits.top;
        // Dragging the finger down 200 px pulls the list down, so its top ends lower on screen
        // than before the drag.
        drag(120, 100, 120, 300);
        assertTrue("dragged down from " + before + " to " + credits.top, credits.top > before);

        press(120, 100); // a finger that drags, then holds still: only the list's own scroll goes on
        canvas().pointerDragged(120, 160);
        // held is read right after the drag event, and dragged once the drag shows; 300 ms later
        // the top must have risen again, since the list's own scroll goes on.
        final float held = credits.top;
        waitFor("the drag", new Condition() {
            public boolean holds() {
                return credits.top > held;
            }
        });
        float dragged = credits.top;
        pause(300);
        assertTrue("held at " + dragged + ", now " + credits.top, credits.top < dragged);
        release(120, 160);

        for (int i = 0; i < 4; ++i) {
            canvas().keyPressed(Canvas.KEY_NUM8); // each press doubles the speed
        }
        // The faster scroll carries the list until its bottom edge passes y 40; after the key is
        // released the list wraps and comes back with its top below y 300.
        waitFor("the end of the list to reach the top", new Condition() {
            public boolean holds() {
                return credits.bottom < 40;
            }
        });
        canvas().keyReleased(Canvas.KEY_NUM8);
        waitFor("the list to start again from the bottom", new Condition() {
            public boolean holds() {
                return credits.top > 300;
            }
        });

        // wrapped is taken before KEY_NUM2 so the wait can see the list move down by more than 5
        // px.
        final float wrapped = credits.top;
        canvas().keyPressed(Canvas.KEY_NUM2); // reverses the scroll
        waitFor("the list to move down", new Condition() {
            public boolean holds() {
                return credits.top > wrapped + 5;
            }
        });
        canvas().keyReleased(Canvas.KEY_NUM2);

        tap(20, 390); // the back button
        assertTrue(Screen.currentScreen instanceof MainMenuScreen);
        assertEquals("", loopErrors());
    }
}
