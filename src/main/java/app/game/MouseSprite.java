/*
 * A mouse that appears at one of nine fixed spots. Its looping animation drops it slightly on the
 * first frame; a tap inside its box scores a point and plays a sound, and a tap outside counts as
 * a miss. onExit replaces the GameManager's current mouse with a new one at a random spot. The
 * static flags are shared by every instance, so they survive each replacement.
 */
package app.game;

import app.game.com.renderedideas.platform.Frame;
import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.Platform;
import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class MouseSprite extends GameObject {

    private Frame[] frames;
    private int bobOffset; // vertical bob offset applied on the first frame
    static boolean tutorialShown;
    /**
     * When set, the next tap outside the mouse is not counted as a miss, and the flag is cleared.
     */
    static boolean ignoreTap;
    private Point spawnPoint;

    public MouseSprite(int i, int j) {
        typeId = 614;
        position = new Point();
        position.x = i;
        position.y = j;
        velocity = new Point();
        animation = new ImageAnimator(this);
        String mousePath = "images/playground/Mice/Mice";
        // load frames and reverse them
        Frame frames[];
        // The frames are copied in reverse, so the last frame loaded becomes frame 0 and plays
        // first.
        final Frame[] mouseAnimFrames = new Frame[(frames = Frame.load(mousePath)).length];
        for (int k = 0; k < frames.length; k++) {
            mouseAnimFrames[k] = frames[frames.length - 1 - k];
        }
        this.frames = mouseAnimFrames;
        if (GameMIDlet.instance.isTouchSupported()) {
            animation.setFrames(this.frames, 700); // set frame time to 700 if touch
        } else {
            animation.setFrames(this.frames, 2000); // or set frame time to 2000 if non-touch
        }
        animation.play(0, true, 1);
    }

    public final void update() {

        if (animation.frameIndex == 0) {
            // On frame 0 the sprite is pushed down by 4 percent of screen height, 12 px on a 320
            // px screen; the offset comes from the frame index before animation.update advances
            // it.
            bobOffset = (int) (Screen.height * 0.04f);
        } else {
            bobOffset = 0;
        }

        animation.update();
    }

    public final void paint(Graphics g) {
    }

    public final boolean onCollide(GameObject obj) {
        return false;
    }

    public final void onExit() {

        // get new spawn point
        int r = Platform.random(9);
        switch (r) {
            case 0:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.15),
                        (int) (Screen.height * 0.72));
                break;
            case 1:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.17),
                        (int) (Screen.height * 0.61));
                break;
            case 2:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.19),
                        (int) (Screen.height * 0.52));
                break;
            case 3:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.49),
                        (int) (Screen.height * 0.73));
                break;
            case 4:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.48),
                        (int) (Screen.height * 0.62));
                break;
            case 5:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.48),
                        (int) (Screen.height * 0.52));
                break;
            case 6:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.84),
                        (int) (Screen.height * 0.73));
                break;
            case 7:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.82),
                        (int) (Screen.height * 0.62));
                break;
            case 8:
                Assets.mouseSpawn = new Point((int) (Screen.width * 0.79),
                        (int) (Screen.height * 0.53));
                break;
            default:
                break;
        }
        spawnPoint = Assets.mouseSpawn;
        // The old mouse is removed before the new one is added, so gameObjects keeps the new
        // mouseHoleGame and not both; the new instance starts with fresh frames and no bob offset.
        GameManager.gameObjects.remove(GameManager.mouseHoleGame);
        GameManager.mouseHoleGame = new MouseSprite(spawnPoint.x, spawnPoint.y);
        GameManager.gameObjects.add(GameManager.mouseHoleGame);
    }

    public final void onPointerPressed(int i, int j) {

        // The test uses strict inequalities around position with the current image size, so a tap
        // exactly on an edge counts as outside.
        if (i > position.x - animation.getImageWidth() / 2 && i < position.x + animation.getImageWidth() / 2 && j > position.y - animation.getImageHeight() / 2 && j < position.y + animation.getImageHeight() / 2) {
            CatGameScreen.mouseHoleScore.addPoint();

            SoundManager.playSound(IntConstants.soundCatAngry);
        } else {

            if (ignoreTap) {
                ignoreTap = false;
                return;
            }

            CatGameScreen.mouseHoleScore.addMiss();
        }
    }

    public final void onPointerReleased(int i, int j) {
        System.out.println("pointer release " + position.y);
        // Every release resets CatGameScreen.pointerY to 86 percent of screen height, whether or
        // not the tap hit the mouse.
        CatGameScreen.pointerY = (int) (Screen.height * 0.86);
    }

    public final void onPointerDragged(int i, int j) {
    }

    public final void paintOverlay(Graphics g) {
        // Draws the current frame centred on position and shifted down by bobOffset.
        SpriteImage.draw(g,                                     // Graphics g
                animation.frames[animation.currentAnimation]
                [animation.frameIndex],         // SpriteImage image
                position.x - animation.getFrameWidth() / 2, // int x
                position.y - animation.getFrameHeight() / 2 + bobOffset); // int y
    }

    public final void paintUnder(Graphics gfx) {
    }
}
