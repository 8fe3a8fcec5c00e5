package app.game;

// The analytics tracker: keeps the visitor's session (id, visits). Nothing is sent.
public final class Tracker {
    private static final String ACCOUNT = "MyCatBella";

    VisitorSession session;

    public Tracker() {
        this.session = new VisitorSession(ACCOUNT);
        // Each new Tracker opens a new visit and then stamps the request time.
        this.session.renewVisit();
        this.session.updateLastRequest();
    }
}
