/*
 * Keeps one visitor's state for an analytics account and persists it in a VisitStore named after
 * the account. The constructor either reloads a stored visitor or creates a new one with a random
 * id and visit number 1. Callers use renewVisit to begin a new visit after 30 idle minutes and
 * updateLastRequest to mark activity; every change is saved at once, so the stored state follows
 * each call. All timestamps are whole seconds since the epoch.
 */
package app.game;

import java.util.Random;

public class VisitorSession {
    private final String cookieName;
    private long currentVisitTimestamp;
    private long firstVisitTimestamp;
    private long lastRequestTimestamp;
    private long lastVisitTimestamp;
    private final String account;
    private final int accountHash;
    private int userId;
    private int visitNumber;

    long getCurrentVisitTimestamp() {
        return this.currentVisitTimestamp;
    }

    int getVisitNumber() {
        return this.visitNumber;
    }

    VisitorSession(String account) {
        this.account = account;
        this.accountHash = account.hashCode();
        // The store name is the account plus "_v11", so each account keeps its own separate saved
        // visitor.
        this.cookieName = account + "_v11";
        VisitStore store = new VisitStore(this.cookieName);
        // Any saved entry means a returning visitor, so all six fields are reloaded and nothing is
        // regenerated or written back.
        if (store.size() > 0) {
            this.userId = store.getInt("userId");
            this.firstVisitTimestamp = store.getLong("firstVisitTimestamp");
            this.lastVisitTimestamp = store.getLong("lastVisitTimestamp");
            this.currentVisitTimestamp = store.getLong("currentVisitTimestamp");
            this.visitNumber = store.getInt("visitNumber");
            this.lastRequestTimestamp = store.getLong("lastRequestTimestamp");
            return;
        }
        Random r = new Random(System.currentTimeMillis());
        // The first three random values are discarded; the fourth, made non-negative, becomes the
        // visitor id.
        r.nextInt();
        r.nextInt();
        r.nextInt();
        this.userId = Math.abs(r.nextInt());
        this.currentVisitTimestamp = System.currentTimeMillis() / 1000;
        this.firstVisitTimestamp = this.currentVisitTimestamp;
        this.lastVisitTimestamp = this.currentVisitTimestamp;
        this.lastRequestTimestamp = this.currentVisitTimestamp;
        this.visitNumber = 1;
        save();
    }

    void renewVisit() {
        // A new visit starts only after expiry: the visit number goes up, the old current visit
        // becomes the last one, and the new visit and request times are both set to now.
        if (isSessionExpired()) {
            this.visitNumber++;
            this.lastVisitTimestamp = this.currentVisitTimestamp;
            this.currentVisitTimestamp = System.currentTimeMillis() / 1000;
            this.lastRequestTimestamp = this.currentVisitTimestamp;
            save();
        }
    }

    void updateLastRequest() {
        this.lastRequestTimestamp = System.currentTimeMillis() / 1000;
        save();
    }

    boolean isSessionExpired() {
        // Expired once 1800 seconds (30 minutes) or more have passed since the last request; a
        // request 1799 seconds ago still counts as the same visit.
        if ((System.currentTimeMillis() / 1000) - this.lastRequestTimestamp >= 1800) {
            return true;
        }
        return false;
    }

    String getAccount() {
        return this.account;
    }

    int getAccountHash() {
        return this.accountHash;
    }

    public int getClientId() {
        return this.userId;
    }

    long getFirstVisitTimestamp() {
        return this.firstVisitTimestamp;
    }

    long getLastVisitTimestamp() {
        return this.lastVisitTimestamp;
    }

    private void save() {
        // Writes all six fields on each call, so a partial update never leaves older values behind
        // in the store.
        VisitStore store = new VisitStore(this.cookieName);
        store.putInt("userId", this.userId);
        store.putLong("firstVisitTimestamp", this.firstVisitTimestamp);
        store.putLong("lastVisitTimestamp", this.lastVisitTimestamp);
        store.putLong("currentVisitTimestamp", this.currentVisitTimestamp);
        store.putInt("visitNumber", this.visitNumber);
        store.putLong("lastRequestTimestamp", this.lastRequestTimestamp);
        store.save();
    }
}
