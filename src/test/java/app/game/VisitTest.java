/*
 * Checks the visitor record the tracker keeps in the "MyCatBella_v11" store: the first start saves
 * the client id and visit 1, and each new Tracker reads them back, counting a new visit only once
 * the last request is old enough.
 */
package app.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.game.com.renderedideas.platform.GameMIDlet;

public class VisitTest extends GameHarness {
    private static final String STORE = "MyCatBella_v11";

    /** Sets the time of the last request back by the given number of seconds. */
    private static void setLastRequestBack(long seconds) {
        VisitStore store = new VisitStore(STORE);
        store.putLong("lastRequestTimestamp", System.currentTimeMillis() / 1000 - seconds);
        store.save();
    }

    @Test
    public void theVisitorKeepsItsIdAndCountsVisits() throws Exception {
        startGame();
        int id = GameMIDlet.tracker.session.getClientId();
        VisitStore store = new VisitStore(STORE);
        assertEquals(id, store.getInt("userId"));
        assertEquals(1, store.getInt("visitNumber"));

        // Setting the last request 1700 seconds back keeps visit 1, while 1800 seconds back makes
        // it 2, so the cut-off lies between the two.
        setLastRequestBack(1700);
        VisitorSession later = new Tracker().session;
        assertEquals(id, later.getClientId());
        assertEquals(1, later.getVisitNumber());

        setLastRequestBack(1800);
        VisitorSession next = new Tracker().session;
        assertEquals(id, next.getClientId());
        assertEquals(2, next.getVisitNumber());
        assertEquals(2, new VisitStore(STORE).getInt("visitNumber"));
    }
}
