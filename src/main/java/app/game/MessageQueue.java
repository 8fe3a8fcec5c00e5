/*
 * Holds a MessageList. Each paint call draws nothing: it removes the first message, if there is
 * one, and prints a warning, so the list empties one message per paint.
 */
package app.game;

import app.game.com.renderedideas.platform.MessageList;
import javax.microedition.lcdui.Graphics;

public final class MessageQueue {

    public MessageList queue;

    public MessageQueue() {
        queue = new MessageList();
    }

    public final void paint(Graphics g) {
        if (0 < queue.size()) {
            queue.remove(0);
            System.out.println("Warning!!! MessageFont is not set in MessageQueue.java");
        }
    }
}
