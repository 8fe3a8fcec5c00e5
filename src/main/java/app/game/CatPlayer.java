/*
 * Drives the player cat in a room-based pet game. update() runs once per frame. It advances the
 * cat's needs, then steers the cat from CatGameScreen.currentState and whichever room or minigame
 * objects GameManager currently holds, then advances the animator and hitbox. Touch handlers do
 * three jobs: they start drags onto a bed, box or stool, snap or return the cat on release, and
 * launch the ring and hurdle jumps. onExit picks the next animation from the one that is current.
 * Static flags and frame counters are shared with other classes. Touch handlers or other code
 * switch them on, update() counts them up, and when a count passes its limit the cat changes
 * animation.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SoundClip;
import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

/**
 * GameObject supplies the position, velocity, animation, hitbox, typeId and origin fields used
 * throughout. The constructor creates each of them before update() or paint() can touch them.
 */
public final class CatPlayer
        extends GameObject {
    /**
     * Captured once at construction from the current screen size; resetPosition in state 1 uses
     * them. On a 240x320 screen they are (120, 192).
     */
    private int idleY = (int) (0.6f * Screen.screenHeight);
    private int idleX = (int) (0.5f * Screen.screenWidth);
    /**
     * Written only by resetPosition in state 2. They are the return point when a drag toward the
     * bed is released off the bed.
     */
    private int savedX;
    private int savedY;
    /**
     * Points at the most recently constructed cat. Several methods here call through it rather
     * than through this, which is the same object when only one cat exists.
     */
    public static CatPlayer instance;
    /**
     * Added to velocity.y on each physics step of the ring, hurdle and fall motions. It is also
     * the g in the ring launch-speed formula, so changing it alters both the arc and the launch
     * speed.
     */
    private float gravity = 1.0f;
    private Point touchPoint;
    public boolean facingRight;
    /**
     * Gates the ring jump. A tap launches only while it is true, the launch clears it, and landing
     * or the ring reset in onExit sets it again, so one tap gives one jump.
     */
    private boolean ringJumpReady;
    /**
     * One-shot guards for the two sounds tied to frames 9 and 4 of animation 22 in update().
     */
    private boolean endSoundPlayedA;
    private boolean endSoundPlayedB;
    CatNeedsTracker needs;
    /**
     * Counts how many more times the cat may turn around at a screen margin while wandering.
     * moveHorizontal decrements it on each turn, and the walk and run starters reset it to 3. Once
     * it reaches zero near the screen centre, the cat drops into randomIdle.
     */
    private int bounceCount;
    /**
     * Counts frames while dishWaiting is on. Past 1000, with only the box present, the cat plays
     * animation 8.
     */
    public static int dishTimer;
    /**
     * waitFrames counts while waiting is on and is zeroed on every frame that waitDone is set;
     * waitTotal counts frames while waitDone is set. Together they form a two-stage timer for the
     * dropItemC case in state 1.
     */
    private static int waitFrames;
    public static boolean waiting;
    public static int waitTotal;
    public static boolean waitDone;
    /**
     * sleepFrames grows only while sleeping is true. The bed drop in onPointerReleased turns
     * sleeping on, and update() wakes the cat once the count passes 200.
     */
    public static int sleepFrames;
    public static boolean sleeping;
    public static boolean dishWaiting;
    /**
     * Frame counter for eating; after 400 frames update() starts the eat animation and arms the
     * empty-dish timer below.
     */
    public static boolean eatingActive;
    public static int eatFrames;
    /**
     * Second stage after eating: emptyDishFrames counts while emptyDishTimerOn is set, and past
     * 800 frames emptyDish is raised.
     */
    public static boolean emptyDishTimerOn;
    public static int emptyDishFrames;
    public static boolean emptyDish;
    /**
     * True while the player holds the cat. update() then shows animation 13 every frame, and
     * onPointerDragged moves the cat to the pointer.
     */
    public boolean dragging;
    /**
     * Where the cat stood when a box drag (or a stool drag on a placed stool) began; a miss on
     * release puts it back here.
     */
    private int grabX;
    private int grabY;
    /**
     * Static start point of a stool drag begun from animation 7, used when that drop misses the
     * stool.
     */
    private static int stoolGrabX;
    private static int stoolGrabY;
    /**
     * Sign applied to velocity.x during the ring jump: +1 jumps rightward, -1 leftward, set at
     * launch from which half of the screen the cat is on.
     */
    private int direction = 1;
    // builds the room's animation set into this.animation (see CatAnimations)
    public CatAnimations animations;

    /**
     * Public entry points for other objects; each only forwards to a behaviour method further
     * down.
     */
    public final void resetAction() {
        this.idle();
    }

    public final void reactToPanelItem() {
        this.moveTowardTarget();
    }

    public final void reactToRatToy() {
        this.runToTarget();
    }

    /**
     * Rebuilds the whole animator from a fresh frame cache. It is called from the constructor and
     * can be called again to reload.
     */
    final void initAnimations() {
        // Frees any frames from an earlier load before the cache and key list are replaced, so
        // repeated calls do not stack images.
        Assets.releasePlayerAssets();
        Assets.frameCache = new PlatformParams();
        Assets.frameKeys = new String[]{"player/standing/Idle_1", "player/standing/Idle_2", "player/standing/Idle_3", "player/standing/Idle_4", "player/standing/Idle_5", "player/Walk/walk", "player/Run/Run", "player/Wriggling/Wriggling", "player/sideJump/PlayJump_Side", "player/catPick/Picks", "player/standing/IdleTransitionSit", "player/playFrontJump/PlayJumpFront", "player/catCry/Cry", "player/catLift/liftingCat", "player/Eat/EatSide", "player/walkPunch/WalkPunch_R", "player/jump/Jump", "player/Punch/PunchLeft", "player/Massage/Massage"};
        // The previous animator is dropped entirely, so any animation state it held is lost.
        this.animation = null;
        this.animation = new ImageAnimator(this);
        // Assets.getImage is called with indices 0 to 18, matching the 19 entries of frameKeys set
        // just above. The second argument is 1000 for most sets, with 200, 800 and 500 on a few.
        // The order of these calls must stay as written, because code elsewhere in this class
        // selects animations by index.
        this.animation.setFrames(Assets.getImage(0), 1000);
        this.animation.setFrames(Assets.getImage(1), 1000);
        this.animation.setFrames(Assets.getImage(2), 1000);
        this.animation.setFrames(Assets.getImage(3), 1000);
        this.animation.setFrames(Assets.getImage(4), 200);
        this.animation.setFrames(Assets.getImage(5), 800);
        this.animation.setFrames(Assets.getImage(6), 500);
        this.animation.setFrames(Assets.getImage(7), 1000);
        this.animation.setFrames(Assets.getImage(8), 1000);
        this.animation.setFrames(Assets.getImage(9), 1000);
        this.animation.setFrames(Assets.getImage(10), 1000);
        this.animation.setFrames(Assets.getImage(11), 1000);
        this.animation.setFrames(Assets.getImage(12), 1000);
        this.animation.setFrames(Assets.getImage(13), 1000);
        this.animation.setFrames(Assets.getImage(14), 800);
        this.animation.setFrames(Assets.getImage(15), 1000);
        this.animation.setFrames(Assets.getImage(16), 1000);
        this.animation.setFrames(Assets.getImage(17), 1000);
        this.animation.setFrames(Assets.getImage(18), 1000);
    }

    /**
     * Order matters here. instance is published before initAnimations runs, and position and
     * velocity are created before the hitbox, which is built from this object last.
     */
    public CatPlayer() {
        this.needs = new CatNeedsTracker();
        this.typeId = 301;
        new SpriteImage("images/shadow.png");
        instance = this;
        this.touchPoint = new Point();
        this.animation = new ImageAnimator(this);
        this.ringJumpReady = true;
        this.initAnimations();
        this.position = new Point();
        this.velocity = new Point();
        // The cat starts at the horizontal centre and 65% down the screen, for example (120, 208)
        // on a 240x320 screen. bounceCount starts at 2, so it turns at the margins only twice
        // before it can settle.
        this.position.x = (int) (0.5f * Screen.screenWidth);
        this.position.y = (int) (0.65f * Screen.screenHeight);
        this.bounceCount = 2;
        this.velocity.y = 1;
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
    }

    @Override
    public final void paint(Graphics graphics) {
        // Frames are drawn centred on position. In the mouse-hole minigame the cat is drawn 24% of
        // the screen height lower than its logical position, for example 76 pixels on a 320-high
        // screen. Hit tests still use the undrawn position.
        if (CatGameScreen.mouseHoleGameActive) {
            SpriteImage.drawFrame(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2 + (int) (Screen.screenHeight * 0.24), this.facingRight);
        } else {
            SpriteImage.drawFrame(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2, this.facingRight);
        }
    }

    @Override
    public final void paintUnder(Graphics graphics) {
    }

    @Override
    public final void paintOverlay(Graphics graphics) {
    }

    /**
     * Places the cat for the current screen state. States without a case, and state 5 with no
     * minigame, keep or get the default ring start. On 240x320, state 2 puts the cat at (192,
     * 192), and the state 5 ring start is (31, 240).
     */
    public final void resetPosition() {
        switch (CatGameScreen.currentState) {
            case 4: {
                this.position.y = (int) (0.6f * Screen.screenHeight);
                this.position.x = (int) (0.5f * Screen.screenWidth);
                break;
            }
            case 1: {
                this.position.y = this.idleY;
                this.position.x = this.idleX;
                break;
            }
            // Only this state records the start point, so a failed bed drop returns the cat here.
            case 2: {
                this.position.y = (int) (0.6f * Screen.screenHeight);
                this.position.x = (int) (0.8f * Screen.screenWidth);
                this.savedX = this.position.x;
                this.savedY = this.position.y;
                break;
            }
            case 3: {
                this.position.y = (int) (0.6f * Screen.screenHeight);
                this.position.x = (int) (0.5f * Screen.screenWidth);
                break;
            }
            // The hurdle check comes first, so if both minigame flags were set, the hurdle
            // placement wins.
            case 5: {
                if (CatGameScreen.hurdleGameActive) {
                    System.out.println("huddle game position");
                    this.position.y = (int) (Screen.screenHeight * 0.65);
                    this.position.x = (int) (0.8f * Screen.screenWidth);
                    break;
                }
                if (CatGameScreen.mouseHoleGameActive) {
                    System.out.println("hole game position");
                    this.position.y = Screen.screenHeight / 2;
                    this.position.x = Screen.screenWidth / 2;
                    break;
                }
                this.position.x = (int) (0.13f * Screen.screenWidth);
                this.position.y = (int) (Screen.screenHeight * 0.75);
            }
        }
    }

    @Override
    public final boolean onCollide(GameObject gameObject) {
        return false;
    }

    @Override
    public final void onExit() {
        // Chooses the follow-up when the current animation ends, by screen state and animation
        // index. Animations without a case keep their state, since nothing is played.
        switch (CatGameScreen.currentState) {
            case 4: {
                if (this.animation.currentAnimation == 26) {
                    System.currentTimeMillis();
                    this.idle();
                    break;
                }
                switch (this.animation.currentAnimation) {
                    case 5: {
                        Flag.active = false;
                        this.idle();
                        break;
                    }
                    case 4: {
                        this.idle();
                        break;
                    }
                }
                break;
            }
            // States 2 and 1 use the same table. Sit-down (9) leads to crying, crying (10) leads
            // back to idle via 6/5? No: 10 plays cry, 8 plays 7, 6 and 5 return to idle, and 11
            // and 7 start a walk toward the current target. Any exception from those calls is
            // printed and swallowed, so the animation simply stays where it was.
            case 2: {
                try {
                    switch (this.animation.currentAnimation) {
                        case 9: {
                            this.playSitDown();
                            break;
                        }
                        case 10: {
                            this.playCry();
                            break;
                        }
                        // instance is used here, which is this same cat when only one exists.
                        case 8: {
                            instance.animation.play(7, false, -1);
                            break;
                        }
                        case 6: {
                            this.idle();
                            break;
                        }
                        case 5: {
                            this.idle();
                            break;
                        }
                        case 11: {
                            this.moveTowardTarget();
                            break;
                        }
                        case 7: {
                            this.moveTowardTarget();
                            break;
                        }
                    }
                    break;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            }
            case 1: {
                try {
                    switch (this.animation.currentAnimation) {
                        case 9: {
                            this.playSitDown();
                            break;
                        }
                        case 10: {
                            this.playCry();
                            break;
                        }
                        case 8: {
                            instance.animation.play(7, false, -1);
                            break;
                        }
                        case 6: {
                            this.idle();
                            break;
                        }
                        case 5: {
                            this.idle();
                            break;
                        }
                        case 11: {
                            this.moveTowardTarget();
                            break;
                        }
                        case 7: {
                            this.moveTowardTarget();
                            break;
                        }
                    }
                    break;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            }
            case 5: {
                switch (this.animation.currentAnimation) {
                    // In state 5, animation 21 ends differently per minigame. In the ring game it
                    // resets the cat to the start spot (31, 240 on 240x320) and re-arms the jump.
                    // Otherwise the cat is put back on the 65% line and starts running.
                    case 21: {
                        if (GameManager.ringGame != null) {
                            System.out.println("inside reset player in ring");
                            this.ringJumpReady = true;
                            this.position.x = (int) (0.13f * Screen.screenWidth);
                            this.position.y = (int) (Screen.screenHeight * 0.75);
                            this.idle();
                            break;
                        }
                        this.position.y = (int) (Screen.screenHeight * 0.65f);
                        this.playRun();
                        break;
                    }
                    // Within the ring game the end of animation 16 is ignored, because update()
                    // ends the jump itself when the cat lands.
                    case 16: {
                        if (GameManager.ringGame != null) break;
                        this.idle();
                        break;
                    }
                    // Animation 20 ending leads straight to the fall animation, which playFall
                    // will not restart if it is already playing.
                    case 20: {
                        this.playFall();
                    }
                }
                break;
            }
            case 3: {
                switch (this.animation.currentAnimation) {
                    case 21: {
                        System.out.println("Inside wash complete state");
                        this.reactToBed();
                        break;
                    }
                    // The wash sequence moves from 20 to 21, with the wash sound played once at
                    // the switch. It clears the bathroom highlight and stamps the bath time; when
                    // 21 ends, reactToBed follows.
                    case 20: {
                        this.animation.play(21, false, 8);
                        SoundManager.playSound(IntConstants.soundCatWash);
                        CatGameScreen.bathroomHighlight = false;
                        this.needs.setLastBathTime(System.currentTimeMillis());
                        break;
                    }
                    // Ending animation 15 starts a run toward the target and applies the first
                    // step of movement at once.
                    case 15: {
                        this.runToTarget();
                        this.moveHorizontal();
                        break;
                    }
                    case 11: {
                        this.moveTowardTarget();
                        break;
                    }
                    // The duck is marked caught only if it still exists; the caught flag also
                    // stops update() from chasing it again.
                    case 16: {
                        if (GameManager.duck == null) break;
                        this.animation.play(7, true, -1);
                        GameManager.duck.caught = true;
                        break;
                    }
                    // Without a stool, animation 8 ending in state 3 is left as is.
                    case 8: {
                        if (GameManager.stool == null) break;
                        instance.animation.play(7, false, -1);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void update() {
        // Needs are updated before any behaviour check, so the checks below see this frame's
        // values.
        this.needs.updateNeeds();
        // The eat sound is requested on every frame while animation 14 runs, not once.
        if (this.animation.currentAnimation == 14) {
            SoundManager.playSound(IntConstants.soundEat);
        }
        // Once the wool ball is within 50 pixels horizontally, animation 7 is requested each frame
        // unless animation 18 is playing.
        if (CatGameScreen.currentState == 2 && GameManager.woolBall != null) {
            int n = GameManager.woolBall.position.x - this.position.x;
            if (Math.abs(n) < 50 && this.animation.currentAnimation != 18) {
                this.animation.play(7, false, -1);
            }
        }
        // When the bucket is within 10% of the screen width (24 px on a 240-wide screen), the cat
        // is snapped to the bucket's near edge and plays animation 19. For example, a 40-wide
        // bucket at x=100 and a cat at x=80 give the cat x=80.
        if (CatGameScreen.currentState == 3 && GameManager.bucket != null) {
            int n;
            if (GameManager.bucket.position.x > this.position.x) {
                n = GameManager.bucket.position.x - this.position.x;
                if (Math.abs(n) < Screen.screenWidth * 0.1) {
                    System.out.println("inside bucketat right");
                    this.position.x = GameManager.bucket.position.x - GameManager.bucket.animation.getImageWidth() / 2;
                    this.enterBucket();
                }
            } else if (GameManager.bucket.position.x < this.position.x) {
                System.out.println("inside bucket left");
                n = GameManager.bucket.position.x - this.position.x;
                if (Math.abs(n) < Screen.screenWidth * 0.1) {
                    this.position.x = GameManager.bucket.position.x + GameManager.bucket.animation.getImageWidth() / 2;
                    this.enterBucket();
                }
            }
        }
        // While running (15) with the rat toy to the left, the cat is turned left at speed 1; a
        // toy on the right leaves velocity as it was.
        if (GameManager.ratToy != null && this.animation.currentAnimation == 15) {
            System.out.println("aaaaaaaaaaaaaaaaaaa");
            if (GameManager.ratToy.position.x < this.position.x) {
                System.out.println("inside mouse object run");
                this.facingRight = false;
                this.velocity.x = -1;
            }
        }
        // In the mouse-hole minigame the cat simply follows the last pointer position each frame.
        if (CatGameScreen.currentState == 5 && GameManager.mouseHoleGame != null) {
            this.position.x = CatGameScreen.pointerX;
            this.position.y = CatGameScreen.pointerY;
        }
        if (CatGameScreen.currentState == 5 && GameManager.ringGame != null) {
            if (this.animation.currentAnimation == 16) {
                // the jump only advances on every other frame
                if (GameManager.ringGame.jumpStepDue) {
                    // velocity.x holds the launch magnitude and direction gives its sign; y gains
                    // gravity each step. For example, vy going -12, -11, ... 0 ... up to a landing
                    // takes many steps, each two frames long.
                    this.position.x += this.velocity.x * this.direction;
                    this.position.y += this.velocity.y;
                    this.velocity.y = (int) ((float) this.velocity.y + this.gravity);
                    GameManager.ringGame.jumpStepDue = false;
                } else {
                    GameManager.ringGame.jumpStepDue = true;
                }
                // The jump frame is picked from vertical speed. Rising fast (-12..-8 exclusive)
                // gives frame 0, rising slowly gives 1, apex (0) gives 2, falling slowly gives 3,
                // and falling fast (8..15 exclusive) gives 4. Exactly -8 or 8 match no range, so
                // the previous frame stays.
                if (this.animation.currentAnimation == 16) {
                    if (this.velocity.y > -12 && this.velocity.y < -8) {
                        this.animation.frameIndex = 0;
                    }
                    if (this.velocity.y > -8 && this.velocity.y < 0) {
                        this.animation.frameIndex = 1;
                    } else if (this.velocity.y == 0) {
                        this.animation.frameIndex = 2;
                    } else if (this.velocity.y > 0 && this.velocity.y < 8) {
                        this.animation.frameIndex = 3;
                    } else if (this.velocity.y > 8 && this.velocity.y < 15) {
                        this.animation.frameIndex = 4;
                    }
                }
                // Landing line is 75% of the screen height (240 on 320). Crossing it clamps the
                // cat, idles it, re-arms the next jump and scores one point.
                int n = (int) (Screen.screenHeight * 0.75);
                if (this.position.y > n) {
                    System.out.println(new StringBuffer().append("setting on right table").append(this.position.x).toString());
                    this.position.y = n;
                    instance.idle();
                    this.ringJumpReady = true;
                    CatGameScreen.ringScore.addPoint();
                }
            }
            // Animation 20 falls under gravity every frame (not every other frame). At 70% of the
            // screen height the cat is clamped there and the fall animation starts.
            if (this.animation.currentAnimation == 20) {
                this.position.y += this.velocity.y;
                this.velocity.y = (int) ((float) this.velocity.y + this.gravity);
                if (this.position.y > Screen.screenHeight * 0.7) {
                    this.playFall();
                    this.position.y = (int) (Screen.screenHeight * 0.7);
                }
            }
        }
        // The hurdle jump moves only vertically; the hurdles scroll instead. It starts at vy = -10
        // and gains 1 every other frame, so it rises for about 20 frames.
        if (CatGameScreen.currentState == 5 && GameManager.hurdleGame != null) {
            if (this.animation.currentAnimation == 22) {
                if (GameManager.hurdleGame.jumpStepDue) {
                    this.position.y += this.velocity.y;
                    this.velocity.y = (int) ((float) this.velocity.y + this.gravity);
                    GameManager.hurdleGame.jumpStepDue = false;
                } else {
                    GameManager.hurdleGame.jumpStepDue = true;
                }
                // Frame 0 covers -14..-2 exclusive, frame 1 covers just below zero, and frame 2
                // covers 0..16 exclusive. vy equal to -2 or 0 keeps the previous frame.
                if (this.animation.currentAnimation == 22) {
                    if (this.velocity.y > -14 && this.velocity.y < -2) {
                        this.animation.frameIndex = 0;
                    }
                    if (this.velocity.y > -2 && this.velocity.y < 0) {
                        this.animation.frameIndex = 1;
                    } else if (this.velocity.y > 0 && this.velocity.y < 16) {
                        this.animation.frameIndex = 2;
                    }
                }
                // Landing at 65% of the screen height resumes running (which sets the slow scroll)
                // and sets Hurdle.started, so the next tap can jump again.
                if (this.position.y > Screen.screenHeight * 0.65) {
                    this.position.y = (int) (Screen.screenHeight * 0.65);
                    instance.playRun();
                    Hurdle.started = true;
                    this.facingRight = false;
                }
            }
            // Animation 21 here falls every frame and stops at the run line, without changing
            // animation.
            if (this.animation.currentAnimation == 21) {
                this.position.y += this.velocity.y;
                this.velocity.y = (int) ((float) this.velocity.y + this.gravity);
                if (this.position.y > Screen.screenHeight * 0.65) {
                    this.position.y = (int) (Screen.screenHeight * 0.65);
                }
            }
        }
        // After the timer passes 800 frames, the timer stops and emptyDish is raised; both steps
        // need a panel item to exist.
        if (emptyDishTimerOn) {
            ++emptyDishFrames;
        }
        if (emptyDishFrames > 800 && GameManager.panelItem != null) {
            emptyDishTimerOn = false;
            emptyDish = true;
            emptyDishFrames = 0;
        }
        // On each update while emptyDish stays true and a panel item exists, the eat sound is
        // stopped, if it is loaded, and reactToBed runs.
        if (emptyDish && GameManager.panelItem != null) {
            SoundClip clip;
            if (SoundManager.soundPool != null && (clip = (SoundClip) SoundManager.soundPool.get(IntConstants.soundEat)) != null) {
                clip.stop();
            }
            System.out.println("inside Empty dish");
            this.reactToBed();
        }
        if (eatingActive) {
            ++eatFrames;
        }
        // After 400 counted frames the cat is set on the 65% line and starts eating. facingRight
        // is set false when the dish is to its right, true when it is to its left, and left
        // unchanged when x is equal. Both feed-time fields are stamped, and the empty-dish timer
        // is started.
        if (eatFrames > 400 && GameManager.panelItem != null) {
            eatFrames = 0;
            System.out.println("inside Eat dish");
            instance.position.y = (int) (0.65f * Screen.screenHeight);
            if (this.position.x < GameManager.panelItem.position.x) {
                instance.facingRight = false;
            }
            if (this.position.x > GameManager.panelItem.position.x) {
                instance.facingRight = true;
            }
            this.animation.play(14, true, -1);
            CatGameScreen.panelHighlight = false;
            instance.needs.lastFeedTime = System.currentTimeMillis();
            instance.needs.setLastFeedTime(System.currentTimeMillis());
            instance.needs.resetEmptied();
            emptyDishTimerOn = true;
        }
        // Requested on every frame of a drag, so the held animation overrides anything chosen
        // above.
        if (this.dragging) {
            this.animation.play(13, false, -1);
        }
        if (sleeping) {
            ++sleepFrames;
        }
        // The wake check does not test sleeping. sleepFrames only grows while sleeping and is
        // zeroed here, so this fires once, about 200 frames after the drop on the bed.
        if (CatGameScreen.currentState == 2 && GameManager.bed != null && sleepFrames > 200) {
            sleeping = false;
            sleepFrames = 0;
            this.facingRight = false;
            this.needs.setLastBedroomTime(System.currentTimeMillis());
            CatGameScreen.bedroomHighlight = false;
            this.needs.resetEmptied();
            this.animation.play(20, false, -1);
        }
        if (waiting) {
            ++waitFrames;
        }
        // While waitDone is set, waitFrames stays at zero and waitTotal grows by one per frame.
        if (waitDone) {
            waitFrames = 0;
            ++waitTotal;
        }
        // First stage: after 300 waiting frames in animation 17, the cat switches to animation 4
        // and waitDone starts the second counter.
        if (CatGameScreen.currentState == 1 && GameManager.dropItemC != null && this.animation.currentAnimation == 17 && waitFrames > 300 && GameManager.panelItem == null && GameManager.box == null) {
            this.animation.play(4, true, -1);
            waitDone = true;
        }
        // Second stage: past 1000 frames of waitTotal, the cat plays animation 7 and the first
        // stage is reset. This check does not reset waitTotal.
        if (CatGameScreen.currentState == 1 && GameManager.dropItemC != null && waitTotal > 1000 && GameManager.panelItem == null && GameManager.box == null) {
            waitDone = false;
            waitFrames = 0;
            this.animation.play(7, false, -1);
        }
        // With only dropItemB present, a cat within 20% of the screen width (48 px on 240) runs
        // and moves each frame. Farther away it cries, and playCry requests the cry sound on every
        // such frame.
        if (CatGameScreen.currentState == 1 && GameManager.dropItemB != null && GameManager.dropItemC == null && GameManager.box == null && GameManager.panelItem == null && GameManager.bottle == null) {
            int n = this.position.x - GameManager.dropItemB.position.x;
            if (Math.abs(n) < Screen.screenWidth * 0.2) {
                this.runToTarget();
                this.moveHorizontal();
            } else {
                this.playCry();
            }
        }
        // With only the bottle present, the cat plays animation 8 once it is within 20 pixels;
        // until then it keeps running and moving each frame.
        if (CatGameScreen.currentState == 1 && GameManager.bottle != null && GameManager.dropItemC == null && GameManager.box == null && GameManager.panelItem == null && GameManager.dropItemB == null) {
            int n = this.position.x - GameManager.bottle.position.x;
            if (Math.abs(n) < 20) {
                this.animation.play(8, false, 1);
            } else {
                this.runToTarget();
                this.moveHorizontal();
            }
        }
        // A rat toy that is not waiting is chased in states 2 and 3. runToTarget is called every
        // frame, so the direction is re-aimed continually.
        if ((CatGameScreen.currentState == 3 || CatGameScreen.currentState == 2) && GameManager.ratToy != null && !GameManager.ratToy.waiting) {
            this.runToTarget();
            this.moveHorizontal();
        }
        // An uncaught duck is followed in state 3 each frame, re-aiming and moving.
        if (CatGameScreen.currentState == 3 && GameManager.duck != null && !GameManager.duck.caught) {
            this.moveTowardTarget();
            this.moveHorizontal();
        }
        if (dishWaiting) {
            ++dishTimer;
        }
        // The dish timer fires only when the box is the sole item among box, dropItemB, dropItemC
        // and panelItem; firing resets the timer and stops it.
        if (GameManager.box != null && GameManager.dropItemB == null && GameManager.dropItemC == null && GameManager.panelItem == null && dishTimer > 1000) {
            dishTimer = 0;
            dishWaiting = false;
            this.animation.play(8, false, 1);
        }
        // The stool wait fires only when bucket, duck and rat toy are all absent; it resets
        // Stool's counter and flag before playing animation 8.
        if (GameManager.stool != null && GameManager.bucket == null && GameManager.duck == null && GameManager.ratToy == null && Stool.waitCounter > 1000) {
            Stool.waitCounter = 0;
            Stool.stoolActive = false;
            this.animation.play(8, false, 1);
        }
        // Walking (5) keeps moving while any of these target objects exists, and running (6) while
        // the rat toy or wool ball exists. The blocks below cover free wandering with no objects.
        if ((GameManager.dropItemC != null || GameManager.box != null || GameManager.panelItem != null || GameManager.bucket != null || GameManager.stool != null || GameManager.bathTubItem != null) && this.animation.currentAnimation == 5) {
            this.moveHorizontal();
        }
        if ((GameManager.ratToy != null || GameManager.woolBall != null) && this.animation.currentAnimation == 6) {
            this.moveHorizontal();
        }
        // Free wandering: in states 1 to 3, with no room objects and turns left, the walk moves
        // each frame. The run block below differs only in its object list.
        boolean bl = this.animation.currentAnimation == 5 && (CatGameScreen.currentState == 1 || CatGameScreen.currentState == 2 || CatGameScreen.currentState == 3) && this.bounceCount >= 0 && GameManager.box == null && GameManager.dropItemB == null && GameManager.panelItem == null && GameManager.dropItemC == null && GameManager.bed == null && GameManager.bathTubItem == null && GameManager.bucket == null && GameManager.ratToy == null && GameManager.duck == null && GameManager.bottle == null && GameManager.stool == null;
        if (bl) {
            this.moveHorizontal();
        }
        if (this.animation.currentAnimation == 6 && (CatGameScreen.currentState == 1 || CatGameScreen.currentState == 2 || CatGameScreen.currentState == 3) && this.bounceCount >= 0 && GameManager.box == null && GameManager.dropItemB == null && GameManager.dropItemC == null && GameManager.panelItem == null && GameManager.bathTubItem == null && GameManager.bucket == null && GameManager.ratToy == null && GameManager.duck == null && GameManager.bottle == null && GameManager.stool == null && GameManager.woolBall == null) {
            this.moveHorizontal();
        }
        // Once all turns are used and the cat crosses the centre band, it stops in randomIdle with
        // three turns restored. The band is [w/2, w/2 + 5% of w), so x from 120 to 131 on a
        // 240-wide screen.
        if (this.bounceCount <= 0 && this.position.x >= Screen.screenWidth / 2 && this.position.x < Screen.screenWidth / 2 + Screen.screenWidth * 0.05 && GameManager.box == null && GameManager.dropItemB == null && GameManager.dropItemC == null && GameManager.panelItem == null && GameManager.bed == null && GameManager.bucket == null && GameManager.ratToy == null && GameManager.duck == null && GameManager.stool == null && GameManager.ratToy == null && GameManager.woolBall == null) {
            this.randomIdle();
            this.bounceCount = 3;
        }
        // Each sound plays the first time its frame is seen in animation 22; frame 9 is checked
        // first, and the else means only one can fire per update.
        if (this.animation.currentAnimation == 22 && this.animation.frameIndex == 9 && !this.endSoundPlayedA) {
            SoundManager.playSound(IntConstants.boxedThree);
            this.endSoundPlayedA = true;
        } else if (this.animation.currentAnimation == 22 && this.animation.frameIndex == 4 && !this.endSoundPlayedB) {
            SoundManager.playSound(IntConstants.boxedTwo);
            this.endSoundPlayedB = true;
        }
        // Frames set by hand above are what animation.update() starts from, and the hitbox is
        // refreshed last so it matches this frame's position.
        this.animation.update();
        this.hitbox.updateBounds(this, 0, 0);
    }

    // Moves the cat and scrolls the camera once it reaches the screen margins; at the margins the cat turns around.
    public final void moveHorizontal() {
        // rightX and leftX are the background's edges before any scroll this call, so the scroll
        // decision uses the layout from the previous frame.
        this.position.x += this.velocity.x;
        CatGameScreen.leftX = CatGameScreen.centerX - Assets.mainMenuBackground.getWidth() / 2;
        CatGameScreen.rightX = CatGameScreen.centerX + Assets.mainMenuBackground.getWidth() / 2;
        // Right margin at 80% of width (192 on 240). A cat pushed to 195 gives cameraShift 3, is
        // clamped to 192, and the background centre moves left by 3 while its right edge is still
        // past the screen. Only when the background cannot scroll does a rightward cat reverse,
        // losing one turn.
        if (this.position.x >= 0.8 * Screen.screenWidth) {
            CatGameScreen.cameraShift = this.position.x - 0.8 * Screen.screenWidth;
            this.position.x = (int) (0.8 * Screen.screenWidth);
            if (CatGameScreen.rightX > Screen.screenWidth) {
                CatGameScreen.centerX = (int) (CatGameScreen.centerX - CatGameScreen.cameraShift);
            } else if (this.velocity.x > 0) {
                this.velocity.x = -this.velocity.x;
                --this.bounceCount;
                this.facingRight = false;
            }
            if (CatGameScreen.rightX == Screen.screenWidth) {
                return;
            }
        } else if (this.position.x <= 0.3f * Screen.screenWidth) {
            CatGameScreen.cameraShift = this.position.x - 0.3f * Screen.screenWidth;
            this.position.x = (int) (0.3 * Screen.screenWidth);
            if (CatGameScreen.leftX < 0) {
                CatGameScreen.centerX = (int) (CatGameScreen.centerX - CatGameScreen.cameraShift);
                return;
            }
            if (this.velocity.x < 0) {
                this.velocity.x = -this.velocity.x;
                --this.bounceCount;
                this.facingRight = !this.facingRight;
            }
        }
    }

    /**
     * Chooses a walking velocity from the first present object in the fixed order box, dropItemC,
     * panel item, bucket, duck, stool. Speed is 2, or 1 for duck and stool, and 2 to the right
     * with none. An object level with the cat leaves velocity.x unchanged.
     */
    public final void moveTowardTarget() {
        if (GameManager.box != null) {
            if (GameManager.box.position.x < this.position.x) {
                this.velocity.x = -2;
            }
            if (GameManager.box.position.x > this.position.x) {
                this.velocity.x = 2;
            }
        } else if (GameManager.dropItemC != null) {
            if (GameManager.dropItemC.position.x < this.position.x) {
                System.out.println("move book @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                this.velocity.x = -2;
            }
            if (GameManager.dropItemC.position.x > this.position.x) {
                this.velocity.x = 2;
            }
        } else if (GameManager.panelItem != null) {
            // The panel item is approached only until it is within about one and a half cat
            // widths, so the cat stops steering beside the dish rather than on it.
            if (GameManager.panelItem.position.x + this.animation.getImageWidth() < this.position.x - this.animation.getImageWidth() / 2) {
                this.velocity.x = -2;
            }
            if (GameManager.panelItem.position.x - this.animation.getImageWidth() > this.position.x + this.animation.getImageWidth() / 2) {
                this.velocity.x = 2;
            }
        } else if (GameManager.bucket != null) {
            System.out.println(new StringBuffer().append("inside bucket velocity").append(this.velocity.x).toString());
            if (GameManager.bucket.position.x < this.position.x) {
                this.velocity.x = -2;
            } else {
                this.velocity.x = 2;
            }
        } else if (GameManager.duck != null) {
            // A duck that is not moving leaves the cat's velocity unchanged.
            if (GameManager.duck.velocity.x != 0) {
                if (GameManager.duck.position.x + GameManager.duck.animation.getImageWidth() / 2 < this.position.x - this.animation.getImageWidth() / 2) {
                    this.velocity.x = -1;
                } else if (GameManager.duck.position.x - GameManager.duck.animation.getImageWidth() / 2 > this.position.x + this.animation.getImageWidth() / 2) {
                    this.velocity.x = 1;
                }
            }
        } else if (GameManager.stool != null) {
            if (GameManager.stool.position.x + this.animation.getImageWidth() / 2 < this.position.x - this.animation.getImageWidth() / 2) {
                this.velocity.x = -1;
            }
            if (GameManager.stool.position.x - this.animation.getImageWidth() / 2 > this.position.x + this.animation.getImageWidth() / 2) {
                this.velocity.x = 1;
            }
        } else {
            this.velocity.x = 2;
        }
        // Every call restores three turns and starts walking (5). Facing follows the sign of
        // velocity.x, and zero counts as facing left.
        this.bounceCount = 3;
        this.animation.play(5, false, -1);
        if (this.velocity.x > 0) {
            this.facingRight = true;
        } else {
            this.facingRight = false;
        }
    }

    /**
     * Returns to animation 0 facing left, and calls resetEmptied on the needs tracker, which every
     * transition to idle here also goes through.
     */
    public final void idle() {
        this.needs.resetEmptied();
        this.facingRight = false;
        this.animation.play(0, false, -1);
    }

    public final void reactToBathToy() {
        this.facingRight = false;
        this.animation.play(1, false, -1);
    }

    /**
     * Unlike moveTowardTarget, these checks are not exclusive. Later matches overwrite earlier
     * ones, so the wool ball wins over the bottle, rat toy and dropItemB. With none present and no
     * hurdle game the speed is 3 rightward; with the hurdle game, velocity is kept as it was.
     */
    public final void runToTarget() {
        this.bounceCount = 3;
        if (GameManager.dropItemB != null) {
            if (GameManager.dropItemB.position.x >= this.position.x) {
                this.velocity.x = -2;
            } else {
                this.velocity.x = 3;
            }
        }
        // A waiting rat toy is ignored, and a toy within its width of the cat leaves velocity
        // unchanged.
        if (GameManager.ratToy != null && !GameManager.ratToy.waiting) {
            if (GameManager.ratToy.position.x + GameManager.ratToy.animation.getImageWidth() / 2 < this.position.x) {
                System.out.println("inside set run state +");
                this.velocity.x = -1;
            } else if (GameManager.ratToy.position.x - GameManager.ratToy.animation.getImageWidth() > this.position.x) {
                System.out.println("inside set run state -1");
                this.velocity.x = 1;
            }
        }
        if (GameManager.bottle != null) {
            if (GameManager.bottle.position.x >= this.position.x) {
                this.velocity.x = 3;
            } else {
                this.velocity.x = -2;
            }
        }
        if (GameManager.woolBall != null) {
            if (GameManager.woolBall.position.x >= this.position.x) {
                this.velocity.x = 3;
            } else {
                this.velocity.x = -3;
            }
        }
        if (GameManager.dropItemB == null && GameManager.ratToy == null && GameManager.bottle == null && GameManager.hurdleGame == null && GameManager.woolBall == null) {
            this.velocity.x = 3;
        }
        this.animation.play(6, false, -1);
        if (this.velocity.x > 0) {
            this.facingRight = true;
        } else {
            this.facingRight = false;
        }
    }

    /**
     * The checks run in order and each one can reset dragging. In state 2 with both bed and box
     * present, the box check decides the final value.
     */
    public final void onPointerPressed(int n, int n2) {
        // A touch within the cat's image grabs it for the bed drag, unless animation 19 or 20 is
        // playing; a touch elsewhere cancels dragging.
        if (CatGameScreen.currentState == 2 && GameManager.bed != null) {
            if (this.isTouchInside(n, n2, 1.0f) && (this.animation.currentAnimation == 19 || this.animation.currentAnimation == 20)) {
                this.dragging = false;
            } else if (this.isTouchInside(n, n2, 1.0f)) {
                this.dragging = true;
            } else {
                this.dragging = false;
            }
        }
        // A 1.5x touch area is used. A cat in animation 7 is grabbed with its start point saved
        // and the dish timer zeroed. A cat already above the box top can also be grabbed, keeping
        // the old start point.
        if ((CatGameScreen.currentState == 1 || CatGameScreen.currentState == 2) && GameManager.box != null) {
            if (this.isTouchInside(n, n2, 1.5f) && this.animation.currentAnimation == 7) {
                this.grabX = this.position.x;
                this.grabY = this.position.y;
                System.out.println(new StringBuffer().append("cctp").append(this.grabX).append("...........").append(this.grabY).toString());
                this.dragging = true;
                dishTimer = 0;
            } else if (this.isTouchInside(n, n2, 1.5f) && this.position.y < GameManager.box.position.y - GameManager.box.animation.getImageHeight() / 2) {
                this.dragging = true;
            } else {
                this.dragging = false;
            }
        }
        // The stool drag is only offered on touch-capable devices, and it resets Stool's wait
        // counter when grabbing from animation 7.
        if (CatGameScreen.currentState == 3 && GameManager.stool != null && GameMIDlet.instance.isTouchSupported()) {
            if (this.isTouchInside(n, n2, 1.5f) && this.animation.currentAnimation == 7) {
                stoolGrabX = this.position.x;
                stoolGrabY = this.position.y;
                this.dragging = true;
                Stool.waitCounter = 0;
            } else if (this.isTouchInside(n, n2, 1.5f) && Stool.stoolPlaced) {
                this.grabX = this.position.x;
                this.grabY = this.position.y;
                this.dragging = true;
            } else {
                this.dragging = false;
            }
        }
        // A tap on the cat in the ring game launches one jump if ringJumpReady allows. The jump
        // heads away from the half of the screen the cat is on.
        if (CatGameScreen.currentState == 5 && GameManager.ringGame != null && this.isTouchInside(n, n2, 1.5f) && this.ringJumpReady) {
            System.out.println("is position inside cat");
            this.ringJumpReady = false;
            System.out.println("inside ring jump is true");
            this.animation.play(16, false, 1);
            // launch speed for a 60 degree jump across the ring distance
            float f = Math.abs(Screen.screenWidth * 0.13f - Screen.screenWidth * 0.9f);
            // Projectile range R = v² sin(2θ) / g solved for v, with 2θ = 120° and R the distance
            // between the two ring spots (77% of width). On a 240-wide screen R = 184.8 and v ≈
            // 14.6.
            float f2 = (float) Math.sqrt(f * this.gravity / Math.sin(Math.toRadians(120.0)));
            if (this.position.x > 0.5f * Screen.screenWidth) {
                System.out.println("inside cat jump flip false");
                this.facingRight = false;
                this.direction = -1;
            } else {
                System.out.println("inside cat jump flip true");
                this.facingRight = true;
                this.direction = 1;
            }
            // A new velocity Point is assigned, built from v split into horizontal and vertical
            // parts with the vertical part negated so the cat rises first; both are truncated to
            // int.
            this.velocity = new Point((int) (f2 * MathUtil.cos(60.0f)), (int) (-f2 * MathUtil.sin(60.0f)));
        }
        // A tap during the hurdle game jumps only while Hurdle.started is set, clearing it so taps
        // mid-air are ignored, and speeds the scroll to -8 until landing.
        if (CatGameScreen.currentState == 5 && CatGameScreen.hurdleGameActive && this.isTouchInside(n, n2, 1.5f)) {
            System.out.println("inside hurdle is true");
            if (Hurdle.started) {
                this.animation.play(22, false, 1);
                this.velocity.y = -10;
                CatGameScreen.scrollSpeed = -8;
                Hurdle.started = false;
            }
        }
    }

    /**
     * Resolves a drag that ended, for each drop target in turn. The pointer position on release is
     * also stored in touchPoint.
     */
    public final void onPointerReleased(int n, int n2) {
        if (CatGameScreen.currentState == 2 && GameManager.bed != null && this.dragging) {
            this.dragging = false;
            CatBedEntity catBedEntity = GameManager.bed;
            // The drop counts only strictly inside the bed image rectangle centred on the bed. The
            // cat is then set on the bed's top centre and starts sleeping. A miss restores the
            // spot saved by resetPosition and plays animation 0.
            boolean bl = n > catBedEntity.position.x - Assets.bedImage.getWidth() / 2 && n < catBedEntity.position.x + Assets.bedImage.getWidth() / 2 && n2 > catBedEntity.position.y - Assets.bedImage.getHeight() / 2 && n2 < catBedEntity.position.y + Assets.bedImage.getHeight() / 2;
            if (bl) {
                this.dragging = false;
                this.position.x = GameManager.bed.position.x;
                this.position.y = GameManager.bed.position.y - GameManager.bed.animation.getImageHeight() / 2;
                this.facingRight = false;
                this.animation.play(19, false, -1);
                sleeping = true;
            } else {
                this.animation.play(0, true, -1);
                this.position.x = this.savedX;
                this.position.y = this.savedY;
            }
        }
        if ((CatGameScreen.currentState == 1 || CatGameScreen.currentState == 2) && GameManager.box != null && this.dragging) {
            this.dragging = false;
            Box box = GameManager.box;
            // A box drop needs the pointer within the box's width and above its top edge. The cat
            // is then stacked on the box, lowered by 3% of the screen height, e.g. 9 px on 320,
            // and dish waiting stops.
            boolean bl = n > box.position.x - Assets.boxImage.getWidth() / 2 && n < box.position.x + Assets.boxImage.getWidth() / 2 && n2 < box.position.y - Assets.boxImage.getHeight() / 2;
            if (bl) {
                this.dragging = false;
                this.position.x = GameManager.box.position.x;
                this.position.y = GameManager.box.position.y - GameManager.box.animation.getImageHeight() / 2 - this.animation.getImageHeight() / 2 + (int) (Screen.screenHeight * 0.03f);
                this.idle();
                Box.catOnBox = true;
                dishWaiting = false;
            } else {
                this.animation.play(7, true, -1);
                System.out.println("else  @@@@@@@@@@@@@@@@@@@@@@@@@@@");
                System.out.println(new StringBuffer().append("idlehallPos").append(this.idleY).toString());
                this.position.x = this.grabX;
                this.position.y = this.grabY;
                System.out.println(new StringBuffer().append("posi").append(this.position.y).toString());
                Box.catOnBox = false;
            }
        }
        if (CatGameScreen.currentState == 3 && GameManager.stool != null && this.dragging) {
            this.dragging = false;
            Stool stool = GameManager.stool;
            // A stool drop uses the same test: it needs the pointer above the stool's top edge and
            // within its width. The cat is placed one full stool height plus 5% of the screen
            // above the stool's centre. A miss returns it to the static stool start point.
            boolean bl = n > stool.position.x - Assets.stoolImage.getWidth() / 2 && n < stool.position.x + Assets.stoolImage.getWidth() / 2 && n2 < stool.position.y - Assets.stoolImage.getHeight() / 2;
            if (bl) {
                System.out.println("pointer realese stool");
                this.dragging = false;
                this.position.x = GameManager.stool.position.x;
                this.position.y = GameManager.stool.position.y - GameManager.stool.animation.getImageHeight() - (int) (Screen.screenHeight * 0.05f);
                Stool.stoolPlaced = true;
                this.idle();
                Stool.stoolActive = false;
            } else {
                System.out.println("inside wrong destination");
                this.animation.play(7, true, -1);
                Stool.stoolPlaced = false;
                this.position.x = stoolGrabX;
                this.position.y = stoolGrabY;
            }
        }
        this.touchPoint.x = n;
        this.touchPoint.y = n2;
    }

    /**
     * The first matching object whose drag is not active returns from the whole method. The later
     * checks test the same flag, so skipping them changes nothing.
     */
    public final void onPointerDragged(int n, int n2) {
        if ((CatGameScreen.currentState == 1 || CatGameScreen.currentState == 2) && GameManager.box != null) {
            if (!this.dragging) return;
            this.dragging = true;
            this.position.x = n;
            this.position.y = n2;
        }
        if (CatGameScreen.currentState == 3 && GameManager.stool != null) {
            if (!this.dragging) return;
            this.dragging = true;
            this.position.x = n;
            this.position.y = n2;
        }
        if (CatGameScreen.currentState == 2 && GameManager.bed != null) {
            if (!this.dragging) return;
            this.dragging = true;
            this.position.x = n;
            this.position.y = n2;
        }
    }

    /**
     * Reverses horizontal speed and toggles facing. It does not check that facing matched the old
     * sign, so a mismatch stays mismatched.
     */
    public final void flipDirection() {
        if (this.facingRight) {
            this.facingRight = false;
            this.velocity.x = -this.velocity.x;
        } else {
            this.facingRight = true;
            this.velocity.x = -this.velocity.x;
        }
    }

    /**
     * Animation 10 is played with 1 as the third argument, as with other one-shot moves such as
     * the jumps, rather than -1.
     */
    private void playSitDown() {
        this.animation.play(10, false, 1);
    }

    private void playCry() {
        this.animation.play(12, false, -1);
        SoundManager.playSound(IntConstants.soundCatCry);
    }

    /**
     * Running also sets the background scroll speed to -2. Jumps speed the scroll up, and landing
     * calls this to slow it back down.
     */
    public final void playRun() {
        this.animation.play(24, false, -1);
        CatGameScreen.scrollSpeed = -2;
    }

    /**
     * The early return keeps the fall sound from repeating while update() keeps calling this
     * during a fall.
     */
    public final void playFall() {
        if (this.animation.currentAnimation == 21) {
            return;
        }
        SoundManager.playSound(IntConstants.soundCatFall);
        this.animation.play(21, false, 1);
    }

    /**
     * Besides animation 2 facing left, it sets bathroomPhase to 1005. If the bath icon is active,
     * it removes the shower and tub from the scene and nulls them. It saves BATHROOM_TUTS as
     * "False" the first time tutorials were still showing.
     */
    public final void reactToBed() {
        this.facingRight = false;
        this.animation.play(2, false, -1);
        CatGameScreen.bathroomPhase = 1005;
        if (AnimatedIcon.isActive) {
            GameManager.gameObjects.remove(GameManager.shower);
            GameManager.gameObjects.remove(GameManager.bathTubItem);
            AnimatedIcon.isActive = false;
            GameManager.shower = null;
            GameManager.bathTubItem = null;
            if (BathroomState.tutsVisible) {
                BathroomState.tutsVisible = false;
                PlatformUtils.saveString("BATHROOM_TUTS", "False");
            }
        }
    }

    /**
     * Same cleanup as reactToBed, with animation 3 instead of 2. Both run it whenever the cat
     * settles, so the bathroom items go away even outside a bath.
     */
    public final void randomIdle() {
        this.facingRight = false;
        this.animation.play(3, false, -1);
        CatGameScreen.bathroomPhase = 1005;
        if (AnimatedIcon.isActive) {
            GameManager.gameObjects.remove(GameManager.shower);
            GameManager.gameObjects.remove(GameManager.bathTubItem);
            AnimatedIcon.isActive = false;
            GameManager.shower = null;
            GameManager.bathTubItem = null;
            if (BathroomState.tutsVisible) {
                BathroomState.tutsVisible = false;
                PlatformUtils.saveString("BATHROOM_TUTS", "False");
            }
        }
    }

    /**
     * Called by update() after the cat is snapped beside the bucket.
     */
    private void enterBucket() {
        this.animation.play(19, false, 1);
    }

    // only the half extents are scaled by the factor, not the position
    public final boolean isTouchInside(int n, int n2, float f) {
        // The test is a strict rectangle around position. The half extents are integer-divided
        // before scaling, so a 41x30 image with factor 1.5 gives half extents of 30 and 22.5, and
        // a touch on the border is outside.
        if (n > this.position.x - this.animation.getImageWidth() / 2 * f && n < this.position.x + this.animation.getImageWidth() / 2 * f && n2 > this.position.y - this.animation.getImageHeight() / 2 * f && n2 < this.position.y + this.animation.getImageHeight() / 2 * f) {
            return true;
        }
        return false;
    }
}
