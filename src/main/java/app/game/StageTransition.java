/*
 * Steps through three stage ids. Each startStage loads that stage's images into Assets and copies
 * them here, and advanceStage moves from the first id to the second to the third, then marks the
 * sequence finished. update advances when the cat plays animation 4 while stageDone is false, or
 * once when pendingAdvance is set. paint, gated by the tutorial flag, shows the prompt image
 * before stageStarted and a number with an addend afterwards.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class StageTransition extends GameObject {
    private               float panelX;
    private               float panelY;
    private               int textX;
    private               SpriteImage promptImage;
    private               SpriteImage addendImage;
    private               SpriteImage numberImage;
    private int firstStage;
    private int secondStage;
    private int thirdStage;
    private boolean finished;
    /**
     * Static, so the current stage and step are shared by every instance.
     */
    static int currentStage;
    static    int currentStep;
    static boolean stageStarted;
    private static boolean stageDone;
    /**
     * When true, the next update advances one stage and clears the flag.
     */
    static boolean pendingAdvance;

    /**
     * startStage has to run before textX is computed, because textX reads numberImage, which
     * startStage loads. The panel sits at 30 percent of width and 20 percent of height, for
     * example (72, 64) on a 240x320 screen.
     */
    public StageTransition(final int firstStage, final int secondStage, final int thirdStage) {
        this.panelX = Screen.width * 0.3f;
        this.panelY = Screen.height * 0.2f;
        this.firstStage = firstStage;
        this.secondStage = secondStage;
        this.thirdStage = thirdStage;
        this.startStage(firstStage);
        this.textX = (int)(Screen.width * 0.3f - this.numberImage.getWidth());
        this.numberImage.getHeight();
    }

    private void startStage(final int stage) {
        // Resetting stageStarted makes paint show the new stage's prompt first.
        stageStarted = false;
        StageTransition.currentStage = stage;
        // Assets must load the stage before its image fields are copied, or the images of the
        // previous stage would be kept.
        Assets.loadStage(stage);
        Assets.loadStageAddend(stage);
        this.promptImage = Assets.promptImage;
        this.addendImage = Assets.addendImage;
        this.numberImage = Assets.numberImage;
        StageTransition.stageDone = true;
    }

    public final void update() {
        if (CatPlayer.instance.animation.currentAnimation == 4 && !StageTransition.stageDone) {
            this.advanceStage();
        } else if (StageTransition.pendingAdvance) {
            this.advanceStage();
            StageTransition.pendingAdvance = false;
        }
    }

    /**
     * A currentStage that matches none of the three ids leaves everything unchanged; on the third
     * id the sequence ends and paint draws nothing more.
     */
    private void advanceStage() {
        if (StageTransition.currentStage == this.thirdStage) {
            this.finished = true;
            StageTransition.stageDone = true;
        } else if (StageTransition.currentStage == this.firstStage) {
            this.startStage(this.secondStage);
        } else if (StageTransition.currentStage == this.secondStage) {
            this.startStage(this.thirdStage);
        }
    }

    public final void paint(final Graphics g) {
        if (!CatGameScreen.tutorialEnabled) {
            return;
        }
        if (this.finished) {
            return;
        }
        if (System.currentTimeMillis() < 2200) {
            return;
        }
        if (!StageTransition.stageStarted) {
            SpriteImage.draw(g, this.promptImage, (int) (this.panelX - this.promptImage.getWidth() / 2), (int) (this.panelY - ((SpriteImage) null).getHeight() * 0.2f - this.promptImage.getHeight() / 2));
        } else {
            SpriteImage.draw(g, this.numberImage, this.textX, (int) (this.panelY - ((SpriteImage) null).getHeight() * 0.2f - this.promptImage.getHeight() / 2));
            // The last stage shows only its number; earlier stages add " + " and the addend image
            // after it.
            if (StageTransition.currentStage != this.thirdStage) {
                ScoreScreen.scoreFont.drawText(" + ", g, (int) (this.textX + this.numberImage.getWidth() * 0.8f), (int) (this.panelY - ((SpriteImage) null).getHeight() * 0.2f - this.promptImage.getHeight() / 2));
                SpriteImage.draw(g, this.addendImage, this.textX + this.addendImage.getWidth() / 2 + ScoreScreen.scoreFont.measureWidth("  +"), (int) (this.panelY - ((SpriteImage) null).getHeight() * 0.2f - this.promptImage.getHeight() / 2));


            }
        }
    }

    public final void onExit() {
    }

    public final void onPointerPressed(final int x, final int y) {
    }

    public final void onPointerReleased(final int x, final int y) {
    }

    public final void onPointerDragged(final int x, final int y) {
    }

    public final void paintOverlay(final Graphics g) {
        if (!CatGameScreen.tutorialEnabled) {
            return;
        }
        if (this.finished) {
            return;
        }
        if (System.currentTimeMillis() < 2200) {
            return;
        }
        SpriteImage.draw(g, (SpriteImage) null, (int) (this.panelX - ((SpriteImage) null).getWidth() / 2), (int) (this.panelY - ((SpriteImage) null).getHeight() / 2));
    }

    public final void paintUnder(final Graphics gfx) {
    }

    public final boolean onCollide(final GameObject obj) {
        return false;
    }
}
