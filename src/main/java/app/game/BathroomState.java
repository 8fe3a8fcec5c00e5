package app.game;

/**
 * The tutorial flags of the hint hand ({@link GameManager#heroSelector}, a {@link FingerHint}).
 * Each hint test also ORs in {@link MainMenuScreen#showHints}, so the hints show while these stay false.
 */
public final class BathroomState {

    /**
     * Static, so every flag starts false; nothing in this class ever sets one.
     */
    static boolean livingRoomTutorial, livingRoomTut, livingRoomTutAlt, tutorialMode, tutorialA, tutorialB;
    static boolean mouseTutorial, firstVisit, hintEnabled, pendingTutorial;
    /** the bathroom hints; cleared and saved as "BATHROOM_TUTS" when the wash ends */
    static boolean tutsVisible;
}
