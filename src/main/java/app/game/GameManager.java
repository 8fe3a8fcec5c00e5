/*
 * Keeps the shared list of scene objects and runs it each frame. update advances the player cat,
 * then each listed object, dropping any object that sets removeRequested, then tests every pair of
 * hitboxes and calls onCollide on both objects. render draws in layers: paintOverlay for all
 * objects, the timer queue, the cat, paint for all objects, then paintUnder through drawOverlay.
 * sendEvent and spawnItem create props from numeric event ids and publish them through static
 * fields. The constructor must run first, because it creates the list that the static methods use.
 */
package app.game;

import app.game.com.renderedideas.platform.Countdown;
import app.game.com.renderedideas.platform.ObjectList;

import javax.microedition.lcdui.Graphics;

public final class GameManager {

    /**
     * Replaced, not duplicated, on event 403 in state 3: the old instance is removed from the list
     * before the new one is added.
     */
    public static Overlay bathTubItem;
    // set by an object during its update to have it removed from the list
    public static boolean removeRequested = false;
    /**
     * Every scene object that is updated, drawn, hit-tested and given pointer input. List order
     * sets the draw order within each layer and the order of collision callbacks.
     */
    public static ObjectList gameObjects;
    // the same list under the name CatGameScreen uses
    public static ObjectList entities;
    /**
     * Queue of Countdown entries, counted down in update and painted by render.
     */
    private static MessageQueue timers;

    public static CatBedEntity bed;
    /**
     * The player cat, which is updated, painted and given pointer input directly, before the list
     * is walked.
     */
    private CatPlayer cat;
    public static BookItem dropItemC;
    public static Bucket bucket;
    public static Stool stool;
    public static MouseSprite mouseHoleGame;
    public static BouncingSprite ratToy;
    public static Hoop duck;
    public static AnimatedIcon shower;
    public static Bottle bottle;
    /**
     * Finger hint that WoolBall shows when it is created; sendEvent moves it to the end of the
     * list after every event.
     */
    public static FingerHint heroSelector;
    public static TapTutorial scoreBoard;
    // the same tap hint under the name CatGameScreen uses
    public static TapTutorial tutorial;
    private static FingerHint eventHandler;
    public static Box box;
    public static Spider dropItemB;
    public static WoolBall woolBall;
    public static TrapHammer ringGame;
    public static Hurdle hurdleGame;
    /**
     * Its position points place the cats, level sprites and draggable items in state 4.
     */
    public static ButtonLayout buttonLayout;
    // named only by the bed-scene game (state 4), which the game never enters: declarations only
    static Flag dropTarget;
    static ButtonLayout hudLayout;
    /**
     * Created on event 604 with 701 when fish is chosen or 702 for cat food; when neither is
     * chosen it keeps its old value.
     */
    public static PaddleEntity panelItem;

    public GameManager() {
        // Both names refer to one list, so objects added under either name are seen by update,
        // render and input.
        entities = gameObjects = new ObjectList();
        timers = new MessageQueue();
        cat = new CatPlayer();

        this.buttonLayout = new ButtonLayout();
        // Called once here, before any event can read its points.
        this.buttonLayout.layout();

        heroSelector = new FingerHint();
        // scoreBoard and tutorial name a single TapTutorial instance.
        scoreBoard = tutorial = new TapTutorial();
        eventHandler = new FingerHint();
    }

    public final void update() {
        // Cleared at the start of every frame, so a shift has to be set again each frame to last.
        CatGameScreen.cameraShift = 0d;

        cat.update();
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject gameObj = (GameObject) gameObjects.get(i);
            // Cleared before each call so that a flag left by the previous object cannot remove
            // this one.
            removeRequested=false;
            gameObj.update();
            if (GameManager.removeRequested) { // the object asked to be removed during its update
                gameObjects.remove(gameObj);
                // Steps back so the object that follows the removed one is not skipped. For
                // example, removing index 2 of 5 makes the old index 3 the new index 2, and the
                // loop visits index 2 again.
                i--;
            }
        }

        if (!(Flag.flagA)) {
            Flag.flagA = false;
            Flag.flagB = false;
            Flag.flagC = false;
        }

        for (int i = 0; i < timers.queue.size(); i++) {
            Point rTemp;
            Countdown countdown = (Countdown) timers.queue.get(i);
            rTemp = null;
            rTemp.x += rTemp.x;
            rTemp.y += rTemp.y;

            long now = System.currentTimeMillis();
            // Elapsed time is measured from the entry's own lastTime, so each countdown loses real
            // milliseconds whatever the frame rate. For example, remaining 1000 with 300 ms since
            // the last update leaves 700.
            long elapsedTime = now - countdown.lastTime;
            countdown.remaining -= (int) elapsedTime; //reducing countdown by elapsed time
            countdown.lastTime = now; //resetting last time to now

            if (countdown.remaining <= 0) { //if countdown remaining equals 0 or less
                // Drop the first queued timer
                timers.queue.removeAt(0);
                if (timers.queue.size() > 0) {
                    timers.queue.get(0);
                }
            }
        }

        if (GameManager.box != null) {
            for (int i = 0; i < gameObjects.size(); i++) {
                gameObjects.get(i);
            }
        }

        // Handle collisions
        for (int i = 0; i < gameObjects.size(); i++) {
            // Each unordered pair is tested once because j starts after i, so 4 objects give 6
            // tests; on a hit both objects are told.
            GameObject iterItem1 = (GameObject) gameObjects.get(i);

            for (int j = i + 1; j < gameObjects.size(); j++) {
                GameObject iterItem2 = (GameObject) gameObjects.get(j);

                // Objects without a hitbox take no part in collisions.
                if (iterItem1.hitbox == null || iterItem2.hitbox == null) {
                    continue;
                }
                // The comparisons are strict, so rectangles that only share an edge do not count
                // as touching, for example one with right 50 and another with left 50.
                boolean intersect = iterItem1.hitbox.right > iterItem2.hitbox.left && iterItem1.hitbox.left < iterItem2.hitbox.right && iterItem1.hitbox.top < iterItem2.hitbox.bottom && iterItem1.hitbox.bottom > iterItem2.hitbox.top;

                if (intersect) {
                    iterItem1.onCollide(iterItem2);
                    iterItem2.onCollide(iterItem1);
                }
            }
        }
    }

    public final void render(Graphics canvas) {
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);
            obj.paintOverlay(canvas);

        }

        timers.paint(canvas);

        // Drawn after the paintOverlay pass and the queue, so the cat appears above them but below
        // every object's paint.
        cat.paint(canvas);

        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);

            obj.paint(canvas);

        }

        // Overlay
        drawOverlay(canvas);
        timers.paint(canvas);
    }

    /**
     * Acts on the event according to CatGameScreen.currentState. An id that does not match the
     * state adds nothing, but the four fixed helpers at the end are still moved to the end of the
     * list.
     */
    public final void sendEvent(int eventId) {
        switch (CatGameScreen.currentState) {
            case 2:
                switch (eventId) {
                    case (605):
                        // Event 605 in state 2 empties the scene, so only the bed and the helpers
                        // added back below remain.
                        gameObjects.clear();
                        bed = new CatBedEntity();
                        gameObjects.add(bed);
                        break;
                }
                break;

            case 3:
                switch (eventId) {
                    case (403):
                        gameObjects.remove(heroSelector);
                        gameObjects.remove(bathTubItem);
                        bathTubItem = new Overlay();
                        gameObjects.add(bathTubItem);
                        break;
                    case (606):
                        shower = new AnimatedIcon();
                        gameObjects.add(shower);
                        break;
                    case (607):
                        bucket = new Bucket();
                        gameObjects.add(bucket);
                        break;
                    case (608):
                        // The toy starts at 80% of the screen width; on a 240-wide screen that is
                        // x 192.
                        ratToy = new BouncingSprite((int) (Screen.screenWidth * 0.8));
                        gameObjects.add(ratToy);
                        break;
                    case (609):
                        duck = new Hoop((int) (Screen.screenWidth * 0.8));
                        gameObjects.add(duck);
                        break;
                    case (611):
                        stool = new Stool();
                        gameObjects.add(stool);
                        break;
                }
                break;
            case 4:
                gameObjects.add(new Flag());

                // Choose the target levels, the first two distinct
                int targetLevel1 = app.game.com.renderedideas.platform.Countdown.random(1, 7);
                // If both picks match, the second one is moved. A 6 pairs with 5; any other value
                // takes the next one up, so 2 and 2 become 2 and 3.
                int targetLevel2 = app.game.com.renderedideas.platform.Countdown.random(1, 7);
                if (targetLevel1 == targetLevel2) {
                    if (targetLevel1 == 6) {
                        targetLevel2 = 5;
                    } else {
                        targetLevel2 += 1;
                    }
                }
                // The pair 3 and 5 is avoided in either order by raising the first level: 3,5
                // becomes 4,5 and 5,3 becomes 6,3.
                if (targetLevel1 == 3 && targetLevel2 == 5) {
                    targetLevel1++;
                } else if (targetLevel2 == 3 && targetLevel1 == 5) {
                    targetLevel1++;
                }
                int targetLevel3 = app.game.com.renderedideas.platform.Countdown.random(7, 11);

                // Add 3 cats with those targetLevels
                gameObjects.add(new CatSprite(targetLevel1, buttonLayout.leftPos.x, buttonLayout.leftPos.y));
                gameObjects.add(new CatSprite(targetLevel2, buttonLayout.rightPos.x, buttonLayout.rightPos.y));
                gameObjects.add(new CatSprite(targetLevel3, buttonLayout.midLeftPos.x, buttonLayout.midLeftPos.y));


                // Add the items
                gameObjects.add(new LevelSprite(targetLevel1, buttonLayout.row1Left.x, buttonLayout.row1Left.y));
                gameObjects.add(new LevelSprite(targetLevel2, buttonLayout.row1Right.x, buttonLayout.row1Right.y));
                gameObjects.add(new DraggableSprite(buttonLayout.row2Left.x, buttonLayout.row2Left.y));
                gameObjects.add(new DraggableSprite(buttonLayout.row2Right.x, buttonLayout.row2Right.y));
                gameObjects.add(new DraggableSpriteVariant(buttonLayout.row3Left.x, buttonLayout.row3Left.y));
                gameObjects.add(new DraggableSpriteVariant(buttonLayout.row3Right.x, buttonLayout.row3Right.y));

                gameObjects.add(new HudOverlay());

                // Overlay
                gameObjects.add(new StageTransition(targetLevel1, targetLevel2, targetLevel3));
                break;
        }

        // each one once: every event re-adds them
        gameObjects.remove(cat);
        gameObjects.remove(heroSelector);
        gameObjects.remove(scoreBoard);
        gameObjects.remove(eventHandler);
        // Adding these after the event's objects puts all four last in the list, so their update
        // and paint run after the new props.
        gameObjects.add(cat);
        gameObjects.add(heroSelector);
        gameObjects.add(scoreBoard);
        gameObjects.add(eventHandler);

    }

    /**
     * Static, so callers without the manager instance can add props. It only works after the
     * constructor has created gameObjects. Unknown ids add nothing.
     */
    public static void spawnItem(int eventId) {
        switch(eventId) {
            case (601):
                box = new Box();
                gameObjects.add(box);
                break;
            case (602):
                dropItemB = new Spider();
                gameObjects.add(dropItemB);
                break;
            case (603):
                dropItemC = new BookItem();
                gameObjects.add(dropItemC);
                break;
            case (610):
                bottle = new Bottle((int) (Screen.screenWidth * 0.15));
                gameObjects.add(bottle);
                break;

            case (604):
                // fishChosen wins when both flags are set.
                if (CatGameScreen.fishChosen) {
                    panelItem = new PaddleEntity(701);
                    gameObjects.add(panelItem);
                } else if (CatGameScreen.catFoodChosen) {
                    panelItem = new PaddleEntity(702);
                    gameObjects.add(panelItem);
                }

                break;
        }
    }

    public final void pointerPressed(int x, int y) {



        // The cat receives the press before any listed object.
        cat.onPointerPressed(x,y);
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);

            obj.onPointerPressed(x,y);
        }

    }

    public final void pointerReleased(int x, int y) {

        cat.onPointerReleased(x,y);
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);

            obj.onPointerReleased(x,y);
        }

    }

    public final void pointerDragged(int x, int y) {
        cat.onPointerDragged(x,y);
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);
            // Prints each object's typeId on every drag event.
            System.out.println(new StringBuffer().append("  ....  ").append(obj.typeId).toString());
            obj.onPointerDragged(x,y);
        }

    }

    /**
     * Calls paintUnder on every object. render calls it after the paint pass, so these draws land
     * on top of that pass.
     */
    public static void drawOverlay(Graphics canvas) {
        for (int i = 0; i < gameObjects.size(); i++) {
            GameObject obj = (GameObject) gameObjects.get(i);

            obj.paintUnder(canvas);

        }
    }
}
