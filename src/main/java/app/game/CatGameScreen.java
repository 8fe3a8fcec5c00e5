/*
 * Runs the cat game's one screen as a small state machine over the main menu, bedroom, bathroom,
 * bed scene, playground and game-complete views, chosen by the static currentState. A scene change
 * goes through loadState: it frees the old scene's assets with unloadState, switches currentState
 * and clears stateLoaded. The next update then loads the new scene's images and cat animations,
 * builds its buttons, sends pendingState to the GameManager and sets stateLoaded. While the static
 * loading flag is set, render draws a progress bar and the pointer handlers return at once.
 * Otherwise update runs the room idle timers and the GameManager, render layers backgrounds,
 * entities, panels and buttons, and key presses are turned into pointer presses, drags or
 * releases.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SpriteImage;
import app.game.com.renderedideas.platform.Storage;

import javax.microedition.lcdui.Graphics;

public final class CatGameScreen extends GameScreen {

	/**
	 * Set by loadState and, within this class, cleared only by render once the bar reaches 100;
	 * while it is true render draws the loading screen instead of the scene and all three pointer
	 * handlers return without acting.
	 */
	static boolean loading;
	/**
	 * Bar image drawn centred on the loading screen; it is created once in the constructor and is
	 * not freed by unloadState, so it stays available for every scene change.
	 */
	private SpriteImage loadingBar;
	/**
	 * Blink flags for the main menu buttons: while any is true, update toggles blinkOn and render
	 * draws that button only on frames where blinkOn is false, so it flashes. Tapping the
	 * bathroom, playground or toy button clears its own flag.
	 */
	static boolean playgroundHighlight;
	static boolean bathroomHighlight;
	static boolean panelHighlight;
	static boolean bedroomHighlight;
	static boolean toyHighlight;
	/**
	 * Width of the microphone button image, measured once in the constructor and used as the unit
	 * for nearly every button position and margin on the screen.
	 */
	private static int buttonWidth;
	/*
	 * 1 main menu, 2 bedroom, 3 bathroom, 4 bed scene, 5 playground, 6 game
	 * complete
	 */
	public static int currentState;
	static boolean spareFlag;
	/**
	 * Step of the bathroom sequence: render shows the tub, door, soap, shower or toy button for
	 * the values 1001 to 1005, and the soap and shower taps are accepted only in 1003 and 1004.
	 * Entering the bathroom from the menu sets 1003.
	 */
	public static int bathroomPhase;
	private GameManager gameManager;
	/**
	 * Horizontal bounds of the current background, recomputed whenever a scene loads as centerX
	 * minus and plus half the background width; centerX is always half the screen width.
	 */
	static int leftX;
	static int rightX;
	static int centerX;
	public static double cameraShift;
	private static int defaultDelay = 1000;
	private static int lastRandomTime;
	/**
	 * Idle timers, one pair per room: A for the main menu, B for the bedroom, C for the bathroom.
	 * The ticks count up and the delay counts down on each update in which no prop is out; a
	 * random cat action fires once the delay is below zero and the ticks pass 500.
	 */
	private static int idleTicksA;
	private int idleDelayA;
	private int idleDelayB;
	private static int idleTicksB;
	private int idleDelayC;
	private static int idleTicksC;
	/**
	 * Set with the tap's x when the menu is tapped while the dropItemB prop exists, so other code
	 * can react to where the player tapped; bottleTapX does the same for the bottle.
	 */
	static boolean spiderTapped;
	static int spiderTapX;
	static int bottleTapX;
	/**
	 * Whether the toy list is open in the menu, bedroom or bathroom. In the menu, opening it
	 * closes foodPanelOpen and the other way round, so at most one list shows at a time; every
	 * item choice closes it and unloadState resets it.
	 */
	private static boolean panelOpen;
	/**
	 * Whether the food list with the fish and cat food buttons is open on the main menu; it is
	 * opened and closed by the food button and closed by choosing either food.
	 */
	private static boolean foodPanelOpen;
	/**
	 * Record which food was last put in the dish, so pressing the same food again removes the dish
	 * and pressing the other food replaces it; the cat food branch always ends with catFoodChosen
	 * true and fishChosen false.
	 */
	public static boolean fishChosen;
	public static boolean catFoodChosen;
	private Button soundToggleButton;
	private Button soundOffButton;
	private Button viewButton;
	private Button bedroomButton;
	private Button bathroomButton;
	private Button playgroundButton;
	private Button spiderButton;
	private Button exitButton;
	private Button boxButton;
	private Button bookButton;
	private Button toyFishButton;
	private Button foodButton;
	private Button fishButton;
	private Button catFoodButton;
	private Button toyButton;
	private Button bedButton;
	private Button woolBallButton;
	private Point bedButtonPos;
	private Point woolBallPos;
	private Point soundPos;
	private Point viewPos;
	private Point bedroomPos;
	private Point bathroomPos;
	private Point firstPos;
	private Point secondPos;
	private Point spiderPos;
	private Point boxPos;
	private Point bookPos;
	private Point foodPos;
	private Point fishPos;
	private Point catFoodPos;
	private Point toyPos;
	private Point toyFishPos;
	private Button bucketButton;
	private Point bucketPos;
	private Button ratButton;
	private Point ratPos;
	private Button stoolButton;
	private Point stoolPos;
	private Button duckButton;
	private Point duckPos;
	private Point handShowerPos;
	private Button bathTubButton;
	private Point bathTubPos;
	private Point backPos;
	private Point bathDoorPos;
	private Button backButton;
	private Button bathDoorButton;
	private Point showerPos;
	private Button showerButton;
	private Point soapPos;
	private Button soapButton;
	/**
	 * Set by render when the bathroom reaches phase 1005 and cleared by unloadState; the bathroom
	 * toy button ignores taps until it is true.
	 */
	private boolean toyShown;
	private Point catBedPos;
	private Button catBedButton;
	private Button startButton;
	private Point bedPos;
	/**
	 * Gate for the bed scene: before it is set only the start button is drawn and accepts taps;
	 * after it the overlay is drawn and the cat bed button restarts the scene.
	 */
	static boolean startPressed;
	static boolean sceneReady, tutorialEnabled, achievementUnlocked; // named only by code the game never runs
	private Point unusedPos;
	private String catListenTime;
	/**
	 * Current blink phase for highlighted menu buttons; flipped by update every twelfth update
	 * while any highlight flag is set.
	 */
	private boolean blinkOn;
	private int blinkTicks;
	private Point exitPos;
	/**
	 * Set by onBack on the main menu; update then shows the quit dialog, exits on yes and clears
	 * the flag either way, so the dialog is shown from update rather than from the key handler.
	 */
	private boolean exitRequested;
	/**
	 * Flipped on each fire or select press; onKeyReleased uses it to send every other release as a
	 * drag instead of a pointer release, except while the mouse hole game runs.
	 */
	private boolean keyToggle;
	/**
	 * Percentage the loading bar may climb to; loadState sets 15, the scene loader in update
	 * raises it to 100, and render sets it back to 0 when loading ends.
	 */
	private int loadProgressTarget;
	/**
	 * Current bar percentage, raised by render each frame while below the target and compared
	 * against 100 to end loading.
	 */
	private int loadProgress;
	private int loadBarWidth;
	/**
	 * Bar width drawn on the previous frame; render covers the bar image from this offset to its
	 * right edge, so the visible part grows one frame behind loadBarWidth.
	 */
	private int lastLoadBarWidth;
	/**
	 * False from loadState until update has loaded assets and built buttons for currentState;
	 * update runs its loader only while it is false, once per scene change.
	 */
	private boolean stateLoaded;
	/**
	 * State number sent to the GameManager when the scene finishes loading; each caller sets it to
	 * the same value it passes to loadState.
	 */
	private int pendingState;
	/**
	 * Ensures the stored listen time is read from storage only once per screen instance; it
	 * becomes true only if the read and parse finish without an exception.
	 */
	private boolean catListenRead;
	private Button hurdleButton;
	private Button mouseHoleButton;
	private Button ringGameButton;
	private Point ringGamePos;
	/**
	 * Screen positions of the mini-game score labels, at 87 percent of the width and 5, 15 and 25
	 * percent of the height; public static so the HighScore drawing code can place text.
	 */
	public static Point bestPos;
	public static Point missedPos;
	public static Point scorePos;
	/**
	 * Best and current results of the three playground games, each bound to its own storage key; a
	 * game's score is saved when the player switches to another game.
	 */
	public static HighScore ringScore;
	public static HighScore hurdleScore;
	public static HighScore mouseHoleScore;
	/**
	 * Which playground game is shown; render and the game buttons keep at most one of the two
	 * flags true, and neither being true means the ring game.
	 */
	public static boolean hurdleGameActive;
	public static boolean mouseHoleGameActive;
	private ScrollingLayer hurdleTrack;
	/**
	 * Target point for the mouse hole game, starting at the screen centre and rewritten by pointer
	 * presses in the playground; on non-touch devices presses high on the screen move it near the
	 * bottom.
	 */
	static int pointerX = Screen.width / 2;
	static int pointerY = Screen.height / 2;
	/**
	 * Pixels the hurdle track moves on each update once the hurdle game has run 50 updates;
	 * negative, so the layer moves toward the left.
	 */
	public static int scrollSpeed = -3;
	/**
	 * Updates since the hurdle game was chosen; counted while hurdleGameActive and reset to 0 when
	 * the player leaves or picks another game.
	 */
	public static int hurdleFrames;
	/**
	 * Updates counted while the mouse hole game exists on a non-touch device; for the first 49 the
	 * missed count is held at 0.
	 */
	private static int mouseHoleTicks;
	/**
	 * ringTicks counts updates while the ring game exists on a non-touch device, and ringReady
	 * turns true once it passes 100, after which fire presses are routed through the ring game's
	 * own logic.
	 */
	private static int ringTicks;
	private static boolean ringReady;

	/**
	 * Measures the button unit, lays out every button anchor from screen size and that unit, then
	 * starts the main menu load so the first update builds it.
	 */
	public CatGameScreen() {

		// The microphone image is loaded only to read its width; the reference is dropped right
		// after, so the image itself is not kept.
		Assets.buttonWidth = (Assets.soundButtonImage = new SpriteImage(
				"images/finalButtons/mikebutton.png")).getWidth();
		Assets.soundButtonImage = null;
		buttonWidth = Assets.buttonWidth;

		// Starts on the main menu; returnToMenu below loads this same state.
		currentState = 1;

		gameManager = new GameManager();

		loadingBar = new SpriteImage("loadingBar.png");
		GameMIDlet.instance.enableGestures();

		// Right column anchors sit 0.6 button widths from the right edge. With a 240 by 320 screen
		// and a 40 pixel button: x is 216, and the rows land at y 64, 137 and 211 for 20, 43 and
		// 66 percent of the height.
		firstPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.2F));

		bathroomPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.43F));

		bedroomPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.2F));

		secondPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.66F));

		new Point((int) (buttonWidth * 0.6F), secondPos.y);

		// Left column mirrors the right one at 0.6 button widths from the left edge: with a 40
		// pixel button x is 24, giving the view button at y 211, sound at 137 and exit at 64 on a
		// 320 high screen.
		viewPos = new Point((int) (buttonWidth * 0.6F), secondPos.y);

		soundPos = new Point((int) (buttonWidth * 0.6F), (int) (Screen.height * 0.43F));

		exitPos = new Point((int) (buttonWidth * 0.6F), (int) (Screen.height * 0.2F));

		// Bottom row items sit at 89 percent of the height, 284 on a 320 high screen; the food row
		// is laid out right to left from the food button.
		foodPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.89));

		fishPos = new Point((int) (Screen.width - buttonWidth * 1.6), (int) (Screen.height * 0.89));

		catFoodPos = new Point((int) (Screen.width - buttonWidth * 2.6F), (int) (Screen.height * 0.89));

		// Anchor for the bedroom's living room button, on the left column at 40 percent of the
		// height.
		bedButtonPos = new Point((int) (buttonWidth * 0.6F), (int) (Screen.height * 0.4F));

		toyPos = new Point((int) (buttonWidth * 0.6F), (int) (Screen.height * 0.89F));

		// Centred item just left of the screen middle: with width 240 and a 40 pixel button, 120
		// minus 3.2 gives x 116. The rat button later uses the same formula so it shares this
		// spot.
		bookPos = new Point((int) (Screen.width / 2 - buttonWidth * 0.08F),
				(int) (Screen.height * 0.89));

		// Spider, wool ball and duck share 70 percent of the width, 168 on a 240 wide screen; they
		// belong to different scenes or lists, so they never show together.
		spiderPos = new Point((int) (Screen.width * 0.7), (int) (Screen.height * 0.89));

		toyFishPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.89));

		// Box sits 1.2 button widths left of centre, x 72 for the 240 by 40 example; the bathroom
		// bucket uses 1.3 widths, x 68.
		boxPos = new Point((int) (Screen.width / 2 - buttonWidth * 1.2F), (int) (Screen.height * 0.89));

		ratPos = new Point((int) (Screen.width / 2 - buttonWidth * 0.08F),
				(int) (Screen.height * 0.89));

		woolBallPos = new Point((int) (Screen.width * 0.7), (int) (Screen.height * 0.89));

		bucketPos = new Point((int) (Screen.width / 2 - buttonWidth * 1.3F), (int) (Screen.height * 0.89));

		duckPos = new Point((int) (Screen.width * 0.7), (int) (Screen.height * 0.89));

		stoolPos = new Point((int) (Screen.width - buttonWidth * 0.6F), (int) (Screen.height * 0.89));

		// The hand shower image is centred on this point whenever AnimatedIcon is active in the
		// bathroom.
		handShowerPos = new Point((int) (Screen.width * 1.2F), (int) (Screen.height * 0.12F));

		// These later assignments replace the fish and cat food anchors set above, so the food row
		// keeps these values: with a 240 wide screen and a 40 pixel button the buttons sit at x
		// 216, 168 and 120.
		catFoodPos = new Point((int) (Screen.width - buttonWidth * 3.0F), (int) (Screen.height * 0.89));

		fishPos = new Point((int) (Screen.width - buttonWidth * 1.8), (int) (Screen.height * 0.89));

		new Point((int) (Screen.width * 0.27F), (int) (Screen.height * 0.25F));

		// These anchors share Point objects with the menu anchors instead of copying them, so
		// changing the coordinates of one moves both buttons.
		bathTubPos = firstPos;

		// Back button centre half a button in from the top left corner, 20 by 20 for a 40 pixel
		// button; the playground's top row of game buttons is measured from its x.
		backPos = new Point(buttonWidth / 2, buttonWidth / 2);

		bathDoorPos = bathroomPos;

		soapPos = bedroomPos;

		showerPos = secondPos;

		// Bed scene anchors: the cat bed button sits half a button in from the bottom left corner,
		// and bedPos is the bottom left corner itself.
		catBedPos = new Point(buttonWidth / 2, Screen.height - buttonWidth / 2);

		bedPos = new Point(0, Screen.height);

		new Point(Screen.width / 2, Screen.height - buttonWidth);

		new Point(bathroomPos.x, bathroomPos.y);

		new Point(bathroomPos.x, viewPos.y);

		// Ring game button on the right column in the bottom row, 284 on a 320 high screen.
		ringGamePos = new Point(bathroomPos.x, (int) (Screen.height * 0.89));

		bestPos = new Point((int) (Screen.width * 0.87f), (int) (Screen.height * 0.05f));

		missedPos = new Point((int) (Screen.width * 0.87f), (int) (Screen.height * 0.15f));

		scorePos = new Point((int) (Screen.width * 0.87f), (int) (Screen.height * 0.25f));

		new Point(firstPos.x, (int) (Screen.height * 0.5F));

		new Point(bathroomPos.x, (int) (Screen.height * 0.28F));

		unusedPos = new Point(bedroomPos.x, (int) (Screen.height * 0.73F));

		new Point(buttonWidth / 2, (int) (Screen.height * 0.5F));

		new Point((int) (Screen.width * 0.2F), Screen.height - buttonWidth);
		new Point((int) (Screen.width * 0.4F), Screen.height - buttonWidth);
		new Point((int) (Screen.width * 0.6F), Screen.height - buttonWidth);
		new Point((int) (Screen.width * 0.8F), Screen.height - buttonWidth);

		// Goes through the same path as leaving a scene: sets loading, clears stateLoaded and
		// primes the menu idle delay, so the first update loads the menu.
		returnToMenu();

		pendingState = 1;

		// Each score is tied to its own storage key; the same keys are passed to save when the
		// player switches games, so they must stay in step.
		ringScore = new HighScore("ringJumpHighScore");

		hurdleScore = new HighScore("huddleGameHighScore");

		mouseHoleScore = new HighScore("mouseHoleHighScore");

		// A failure to create the shared sound pool is only printed, so the screen is still built
		// without it.
		try {
			SoundManager.soundPool = new PlatformParams();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a switch to the given scene. It shows the loading screen, resets the bar, frees the
	 * current scene with unloadState while currentState still names it, then stores the new state
	 * and resets the cat; the actual loading happens on the next update because stateLoaded is
	 * left false. Callers set pendingState first.
	 */
	private void loadState(int state) {
		// Turns the hero selector off and marks the tutorial finished before clearing the entity
		// list, so neither carries into the new scene.
		GameManager.heroSelector.enabled = false;
		GameManager.tutorial.finished = true;
		System.out.println("Inside tapm tuts dis load screen");
		GameManager.entities.clear();

		// Bar restarts at 0 with a target of 15; the loader in update raises the target to 100 for
		// the menu, bedroom, bathroom and playground.
		lastLoadBarWidth = 0;
		loading = true;
		PlatformUtils.beginLoading();
		loadProgressTarget = 15;
		loadProgress = 0;

		stateLoaded = false;
		GameManager.heroSelector.paused = true;
		// Must run before currentState is reassigned, since unloadState picks what to free from
		// currentState; swapping the two lines would free the new scene's assets instead of the
		// old ones.
		unloadState();

		currentState = state;
		// The cat gets a fresh position object before resetPosition, so earlier code holding the
		// old Point no longer moves the cat.
		CatPlayer.instance.position = new Point();

		CatPlayer.instance.resetPosition();

		CatPlayer.instance.needs.updateNeeds();

		CatPlayer.instance.resetAction();

		CatPlayer.instance.resetAction();

	}

	/**
	 * Runs one frame of logic: scrolls the hurdle track, drives the idle timer of the current
	 * room, finishes a pending scene load, updates the GameManager, handles a pending quit, counts
	 * the non-touch mini-game ticks and blinks highlighted menu buttons.
	 */
	public final void update() {

		if (GameManager.shower != null) {
			System.out.println("shower is on");
		}

		// Counted every update while the hurdle game is active, even outside the playground; reset
		// by the game buttons, onBack and the back button.
		if (hurdleGameActive) {
			hurdleFrames++;
		}

		// The track starts moving only after 50 updates of the hurdle game, then moves scrollSpeed
		// pixels on each update.
		if (currentState == 5) {
			if (hurdleGameActive) {

				if (hurdleFrames > 50) {
					hurdleTrack.scroll(scrollSpeed);

				}
			}
		}

		switch (currentState) {
		case 1:
			// The menu timer runs only while none of the five menu props is out; placing any prop
			// freezes both counters until it is removed.
			if (GameManager.box == null && GameManager.dropItemC == null && GameManager.dropItemB == null
					&& GameManager.bottle == null && GameManager.panelItem == null) {
				// timers and random actions
				idleDelayA--;
				// idleDelayA drops toward zero while idleTicksA keeps climbing; both must pass
				// their limits before the cat does something on its own.
				idleTicksA++;

				if ((idleDelayA < 0 && GameManager.box == null && GameManager.dropItemB == null
						&& GameManager.dropItemC == null && GameManager.panelItem == null && GameManager.bed == null
						&& GameManager.bottle == null)) {
					// After an action the ticks restart at 200 or 0, so the next pick comes at
					// least 301 or 501 updates later; case 0 leaves the ticks above 500, so
					// another pick follows on the next update. For example, ticks at 501 and a
					// pick of 2 sets 200, and the next pick needs 301 more updates.
					if ((idleTicksA > 500)) {
						System.currentTimeMillis();
						int r = PlatformUtils.random(6);
						lastRandomTime = (int) System.currentTimeMillis();
						// The six cases cover results 0 to 5 of the random call; the same table is
						// used in all three rooms.
						switch (r) {
						case 0:
							CatPlayer.instance.resetAction();
							break;
						case 1:
							CatPlayer.instance.reactToBathToy();
							idleTicksA = 200;
							break;
						case 2:
							CatPlayer.instance.reactToBed();
							idleTicksA = 200;
							break;
						case 3:
							CatPlayer.instance.randomIdle();
							idleTicksA = 200;
							break;
						case 4:
							CatPlayer.instance.reactToPanelItem();
							idleTicksA = 0;
							break;
						case 5:
							CatPlayer.instance.reactToRatToy();
							idleTicksA = 0;
							break;
						}
					}
				}
			}

			break;

		case 2:
			// The bedroom timer stops while a bed, rat toy, box or wool ball is out; the inner
			// test also waits for the menu props, which unloadState nulls on leaving the menu.
			if (GameManager.bed == null && GameManager.ratToy == null
					&& GameManager.box == null && GameManager.woolBall == null)
			// just idle time
			{
				idleDelayB--;
				idleTicksB++;

				if ((idleDelayB < 0 && GameManager.box == null && GameManager.dropItemB == null
						&& GameManager.dropItemC == null && GameManager.panelItem == null && GameManager.bed == null
						&& GameManager.ratToy == null && GameManager.box == null && GameManager.woolBall == null)) {
					if ((idleTicksB > 500)) {
						System.currentTimeMillis();
						int r = PlatformUtils.random(6);
						lastRandomTime = (int) System.currentTimeMillis();
						switch (r) {
						case 0:
							CatPlayer.instance.resetAction();
							break;
						case 1:
							CatPlayer.instance.reactToBathToy();
							idleTicksB = 200;
							break;
						case 2:
							CatPlayer.instance.reactToBed();
							idleTicksB = 200;
							break;
						case 3:
							CatPlayer.instance.randomIdle();
							idleTicksB = 200;
							break;
						case 4:
							CatPlayer.instance.reactToPanelItem();
							idleTicksB = 0;
							break;
						case 5:
							CatPlayer.instance.reactToRatToy();
							idleTicksB = 0;
							break;
						}
					}
				}
			}
			break;

		case 3:
			// The bathroom timer stops while the bucket, duck, rat toy, stool, tub item or shower
			// is present; the inner test repeats those checks along with the menu props.
			if (GameManager.bucket == null && GameManager.duck == null
					&& GameManager.ratToy == null && GameManager.stool == null
					&& GameManager.bathTubItem == null && GameManager.shower == null) {
				idleDelayC--;
				idleTicksC++;

				if ((idleDelayC < 0 && GameManager.box == null && GameManager.dropItemB == null
						&& GameManager.dropItemC == null && GameManager.panelItem == null
						&& GameManager.bed == null && GameManager.shower == null
						&& GameManager.bucket == null
						&& GameManager.bathTubItem == null
						&& GameManager.ratToy == null
						&& GameManager.duck == null
						&& GameManager.stool == null)) {
					if ((idleTicksC > 500)) {
						System.currentTimeMillis();
						int r = PlatformUtils.random(6);
						lastRandomTime = (int) System.currentTimeMillis();
						switch (r) {
						case 0:
							CatPlayer.instance.resetAction();
							break;
						case 1:
							CatPlayer.instance.reactToBathToy();
							idleTicksC = 200;
							break;
						case 2:
							CatPlayer.instance.reactToBed();
							idleTicksC = 200;
							break;
						case 3:
							CatPlayer.instance.randomIdle();
							idleTicksC = 200;
							break;
						case 4:
							CatPlayer.instance.reactToPanelItem();
							idleTicksC = 0;
							break;
						case 5:
							CatPlayer.instance.reactToRatToy();
							idleTicksC = 0;
							break;
						}
					}
				}
			}

			break;

		default:
		}

		// Input state is updated every frame, including while the loading screen shows.
		InputHandler.update();

		// Runs once after each loadState: frees any leftovers of the target scene, loads its
		// images and animations, creates its buttons, then tells the GameManager which state was
		// entered.
		if (!stateLoaded) {
			// currentState already names the new scene here, so this clears that scene's own asset
			// and prop references before they are loaded again.
			unloadState();

			switch (currentState) {

			// Loads the main menu; the target steps from 50 to 100 within the same update, so the
			// bar climbs straight to 100.
			case 1:
				// main menu
				CatPlayer.instance.initAnimations();
				loadProgressTarget = 50;

				Assets.loadMainMenu();

				centerX = Screen.width / 2;
				// The horizontal bounds are taken from the menu background width, so they change
				// with the image used by each scene.
				leftX = centerX - (Assets.mainMenuBackground.getWidth() / 2);
				rightX = centerX + (Assets.mainMenuBackground.getWidth() / 2);
				loadProgressTarget = 100;

				break;

			// Bedroom loading first drops the cat's old frames, starts a fresh frame cache and
			// sets the keys for this room; each add call then passes one index of that list, 0 to
			// 20 in order, with a second argument of 1000 apart from the values set on a few
			// entries.
			case 2: {
				CatPlayer player = CatPlayer.instance;
				Assets.releasePlayerAssets();
				Assets.frameCache = new PlatformParams();
				Assets.frameKeys = new String[] { "player/standing/Idle_1", "player/standing/Idle_2",
						"player/standing/Idle_3", "player/standing/Idle_4", "player/standing/Idle_5",
						"player/Walk/walk", "player/Run/Run", "player/Wriggling/Wriggling",
						"player/sideJump/PlayJump_Side", "player/catPick/Picks",
						"player/standing/IdleTransitionSit", "player/playFrontJump/PlayJumpFront",
						"player/catCry/Cry", "player/catLift/liftingCat", "player/Eat/EatSide",
						"player/walkPunch/WalkPunch_R", "player/jump/Jump", "player/Punch/PunchLeft",
						"player/Massage/Massage", "player/sleep/sleep1/sleep_1", "player/sleep/sleep2/sleep_2" };
				// A fresh CatAnimations replaces the old one so animations from the previous scene
				// cannot remain; indices added here are the ones the animation play calls use
				// later.
				player.animations = null;
				player.animations = new CatAnimations(player);
				player.animations.add(Assets.animationAt(0), 1000);
				player.animations.add(Assets.animationAt(1), 1000);
				player.animations.add(Assets.animationAt(2), 1000);
				player.animations.add(Assets.animationAt(3), 1000);
				player.animations.add(Assets.animationAt(4), 200);
				player.animations.add(Assets.animationAt(5), 800);
				player.animations.add(Assets.animationAt(6), 500);
				player.animations.add(Assets.animationAt(7), 1000);
				player.animations.add(Assets.animationAt(8), 1000);
				player.animations.add(Assets.animationAt(9), 1000);
				player.animations.add(Assets.animationAt(10), 1000);
				player.animations.add(Assets.animationAt(11), 1000);
				player.animations.add(Assets.animationAt(12), 1000);
				player.animations.add(Assets.animationAt(13), 1000);
				player.animations.add(Assets.animationAt(14), 800);
				player.animations.add(Assets.animationAt(15), 1000);
				player.animations.add(Assets.animationAt(16), 1000);
				player.animations.add(Assets.animationAt(17), 1000);
				player.animations.add(Assets.animationAt(18), 1000);
				player.animations.add(Assets.animationAt(19), 1000);
				player.animations.add(Assets.animationAt(20), 1000);

				loadProgressTarget = 50;

				// Bedroom images: background, shadow, bed, box, rat toy and wool ball, each with
				// the button image shown in the toy list, plus the list and back images;
				// unloadState for state 2 nulls most of these again.
				Assets.bedroomBackground = new SpriteImage(
						"images/bedroom/FinalBedroom.png");

				Assets.livingRoomButtonImage = new SpriteImage(
						"images/finalButtons/LivingRoom2.png");

				Assets.shadowImage = new SpriteImage(
						"images/bedroom/small.png");

				Assets.bedImage = new SpriteImage(
						"images/cucatAssets/bed.png");

				Assets.toysButtonImage = new SpriteImage(
						"images/finalButtons/Toys.png");

				Assets.boxImage = new SpriteImage(
						"images/cucatAssets/Box1.png");

				Assets.boxButtonImage = new SpriteImage(
						"images/finalButtons/Box.png");

				Assets.ratButtonImage = new SpriteImage(
						"images/finalButtons/Rat.png");

				Assets.woolBallButtonImage = new SpriteImage(
						"images/finalButtons/WoolBall.png");

				Assets.listImage = new SpriteImage(
						"images/finalButtons/list.png");

				// Props that take a frame array receive a one-element array holding their single
				// image.
				Assets.bedFrames = new SpriteImage[] { Assets.bedImage };

				Assets.boxFrames = new SpriteImage[] { Assets.boxImage };

				Assets.ratToyImage = new SpriteImage(
						"images/cucatAssets/ratToy.png");

				Assets.ratToyFrames = new SpriteImage[] { Assets.ratToyImage };

				Assets.woolBallImage = new SpriteImage(
						"images/cucatAssets/wool-ball.png");

				Assets.woolBallFrames = new SpriteImage[] { Assets.woolBallImage };

				Assets.backButtonImage = new SpriteImage(
						"images/finalButtons/back.png");

				centerX = Screen.width / 2;
				leftX = centerX - (Assets.bedroomBackground.getWidth() / 2);
				rightX = centerX + (Assets.bedroomBackground.getWidth() / 2);

				loadProgressTarget = 100;

				break;
			}

			// Bathroom loading follows the bedroom pattern with 22 frame keys, indices 0 to 21,
			// which replace the sleep frames with the bucket stand and the two wash animations.
			case 3: {
				CatPlayer player = CatPlayer.instance;
				Assets.releasePlayerAssets();
				Assets.frameCache = new PlatformParams();
				Assets.frameKeys = new String[] { "player/standing/Idle_1", "player/standing/Idle_2",
						"player/standing/Idle_3", "player/standing/Idle_4", "player/standing/Idle_5",
						"player/Walk/walk", "player/Run/Run", "player/Wriggling/Wriggling",
						"player/sideJump/PlayJump_Side", "player/catPick/Picks",
						"player/standing/IdleTransitionSit", "player/playFrontJump/PlayJumpFront",
						"player/catCry/Cry", "player/catLift/liftingCat", "player/Eat/EatSide",
						"player/walkPunch/WalkPunch_R", "player/jump/Jump", "player/Punch/PunchLeft",
						"player/Massage/Massage", "player/bucketStand/BucketStand_Side",
						"player/catWash/Wash_start/Wash_start", "player/catWash/Wash_end/Wash_end" };
				player.animations = null;
				player.animations = new CatAnimations(player);
				player.animations.add(Assets.animationAt(0), 1000);
				player.animations.add(Assets.animationAt(1), 1000);
				player.animations.add(Assets.animationAt(2), 1000);
				player.animations.add(Assets.animationAt(3), 1000);
				player.animations.add(Assets.animationAt(4), 200);
				player.animations.add(Assets.animationAt(5), 800);
				player.animations.add(Assets.animationAt(6), 500);
				player.animations.add(Assets.animationAt(7), 1000);
				player.animations.add(Assets.animationAt(8), 1000);
				player.animations.add(Assets.animationAt(9), 1000);
				player.animations.add(Assets.animationAt(10), 1000);
				player.animations.add(Assets.animationAt(11), 1000);
				player.animations.add(Assets.animationAt(12), 1000);
				player.animations.add(Assets.animationAt(13), 1000);
				player.animations.add(Assets.animationAt(14), 800);
				player.animations.add(Assets.animationAt(15), 500);
				player.animations.add(Assets.animationAt(16), 1000);
				player.animations.add(Assets.animationAt(17), 1000);
				player.animations.add(Assets.animationAt(18), 1000);
				player.animations.add(Assets.animationAt(19), 800);
				player.animations.add(Assets.animationAt(20), 1000);
				player.animations.add(Assets.animationAt(21), 1000);

				loadProgressTarget = 50;

				// Bathroom images: background, toy list, bucket, rat, stool and duck with their
				// buttons, soap and shower buttons, soap, bubble, the two shower images and the
				// hand shower.
				Assets.bathroomBackground = new SpriteImage(
						"images/bathroom/finalBathRoom.png");

				Assets.listImage = new SpriteImage(
						"images/finalButtons/list.png");

				Assets.bucketButtonImage = new SpriteImage(
						"images/finalButtons/bucket.png");

				Assets.shadowImage = new SpriteImage(
						"images/bedroom/small.png");

				new SpriteImage(
						"images/bedroom/big.png");

				Assets.bucketImage = new SpriteImage(
						"images/bathroom/bucket.png");

				Assets.bucketFrames = new SpriteImage[] { Assets.bucketImage };

				Assets.ratButtonImage = new SpriteImage(
						"images/finalButtons/Rat.png");

				Assets.ratToyImage = new SpriteImage(
						"images/cucatAssets/ratToy.png");

				Assets.ratToyFrames = new SpriteImage[] { Assets.ratToyImage };

				Assets.stoolButtonImage = new SpriteImage(
						"images/finalButtons/Stool.png");

				Assets.stoolImage = new SpriteImage(
						"images/cucatAssets/Stool.png");

				Assets.stoolFrames = new SpriteImage[] { Assets.stoolImage };

				Assets.duckButtonImage = new SpriteImage(
						"images/finalButtons/duck.png");

				Assets.duckImage = new SpriteImage(
						"images/cucatAssets/Duck/duck.png");

				Assets.backButtonImage = new SpriteImage(
						"images/finalButtons/back.png");

				Assets.toysButtonImage = new SpriteImage(
						"images/finalButtons/Toys.png");

				Assets.soapButtonImage = new SpriteImage(
						"images/finalButtons/soap.png");

				Assets.showerButtonImage = new SpriteImage(
						"images/finalButtons/shower.png");

				Assets.soapImage = new SpriteImage(
						"images/bathroom/soap.png");

				Assets.bubbleImage = new SpriteImage(
						"images/bathroom/bubble.png");

				Assets.shower1Image = new SpriteImage(
						"images/bathroom/shower/shower1.png");

				Assets.shower2Image = new SpriteImage(
						"images/bathroom/shower/shower2.png");

				Assets.handShowerImage = new SpriteImage(
						"images/bathroom/shower/handShower.png");

				(new SpriteImage[1])[0] = Assets.handShowerImage;

				Assets.showerFrames = new SpriteImage[] { null, null };

				(new SpriteImage[1])[0] = null;

				Assets.soapFrames = new SpriteImage[] { Assets.soapImage };

				// The toy list starts closed on each bathroom visit.
				panelOpen = false;

				centerX = Screen.width / 2;
				leftX = centerX - (Assets.bathroomBackground.getWidth() / 2);
				rightX = centerX + (Assets.bathroomBackground.getWidth() / 2);

				loadProgressTarget = 100;
				break;
			}

			// Playground loading: the three game backgrounds and buttons, hurdle and ring images,
			// the score labels, the panel and background for the completion view, then 25 frame
			// keys with 25 add calls whose last reuses index 22.
			case 5: {
				Assets.ringBackground = new SpriteImage(
						"images/playground/ringBg.png");

				Assets.whakHoleBackground = new SpriteImage(
						"images/playground/whakHoleBG.png");

				Assets.hurdlesBackground = new SpriteImage(
						"images/playground/hurdlesBg.png");

				Assets.ringGameButtonImage = new SpriteImage(
						"images/finalButtons/RingGame.png");

				Assets.hurdlesButtonImage = new SpriteImage(
						"images/finalButtons/Hurdles.png");

				Assets.whakHoleButtonImage = new SpriteImage(
						"images/finalButtons/WhakHole.png");

				Assets.hurdlesImage = new SpriteImage(
						"images/cucatAssets/Hurdles.png");

				Assets.hurdlesFrames = new SpriteImage[] { Assets.hurdlesImage };

				Assets.ringImage = new SpriteImage(
						"images/playground/Ring/ring.png");
				System.out.println("inside playgd load ring");
				Assets.ring2Image = new SpriteImage(
						"images/playground/Ring/ring2.png");

				Assets.ringFrames = new SpriteImage[] { Assets.ringImage };

				new SpriteImage(
						"images/playground/ScoreBoard/scoreBoard.png");

				Assets.bestHudImage = new SpriteImage(
						"images/playground/ScoreBoard/Hud/Best.png");

				Assets.missedHudImage = new SpriteImage(
						"images/playground/ScoreBoard/Hud/Missed.png");

				Assets.scoreHudImage = new SpriteImage(
						"images/playground/ScoreBoard/Hud/Score.png");

				Assets.grayPanelImage = new SpriteImage(
						"images/play/grayPanel.png");

				Assets.playBackground = new SpriteImage(
						"images/play/bg.png");

				Assets.backButtonImage = new SpriteImage(
						"images/finalButtons/back.png");

				CatPlayer player = CatPlayer.instance;
				Assets.releasePlayerAssets();
				Assets.frameCache = new PlatformParams();
				Assets.frameKeys = new String[] { "player/standing/Idle_1", "player/standing/Idle_2",
						"player/standing/Idle_3", "player/standing/Idle_4", "player/standing/Idle_5",
						"player/Walk/walk", "player/Run/Run", "player/Wriggling/Wriggling",
						"player/sideJump/PlayJump_Side", "player/catPick/Picks",
						"player/standing/IdleTransitionSit", "player/playFrontJump/PlayJumpFront",
						"player/catCry/Cry", "player/catLift/liftingCat", "player/Eat/EatSide",
						"player/walkPunch/WalkPunch_R", "player/jump/Jump", "player/Punch/PunchLeft",
						"player/Massage/Massage", "player/Ring_Jump/Jump_Ring/Jump_Ring",
						"player/Ring_Jump/Crash/Crash", "player/Ring_Jump/Fall/Fall",
						"player/Ring_Run/Ring_Run", "player/catHand/CatHand", "player/Ring_Run/Ring_Run" };
				player.animations = null;
				player.animations = new CatAnimations(player);
				player.animations.add(Assets.animationAt(0), 1000);
				player.animations.add(Assets.animationAt(1), 1000);
				player.animations.add(Assets.animationAt(2), 1000);
				player.animations.add(Assets.animationAt(3), 1000);
				player.animations.add(Assets.animationAt(4), 200);
				player.animations.add(Assets.animationAt(5), 800);
				player.animations.add(Assets.animationAt(6), 500);
				player.animations.add(Assets.animationAt(7), 1000);
				player.animations.add(Assets.animationAt(8), 1000);
				player.animations.add(Assets.animationAt(9), 1000);
				player.animations.add(Assets.animationAt(10), 1000);
				player.animations.add(Assets.animationAt(11), 1000);
				player.animations.add(Assets.animationAt(12), 1000);
				player.animations.add(Assets.animationAt(13), 1000);
				player.animations.add(Assets.animationAt(14), 800);
				player.animations.add(Assets.animationAt(15), 1000);
				player.animations.add(Assets.animationAt(16), 1000);
				player.animations.add(Assets.animationAt(17), 1000);
				player.animations.add(Assets.animationAt(18), 1000);
				player.animations.add(Assets.animationAt(19), 1000);
				player.animations.add(Assets.animationAt(20), 1000);
				player.animations.add(Assets.animationAt(21), 1000);
				player.animations.add(Assets.animationAt(22), 1000);
				player.animations.add(Assets.animationAt(23), 1000);
				player.animations.add(Assets.animationAt(22), 500);

				loadProgressTarget = 50;

				centerX = Screen.width / 2;
				leftX = centerX - (Assets.ringBackground.getWidth() / 2);
				rightX = centerX + (Assets.ringBackground.getWidth() / 2);

				loadProgressTarget = 100;

				// The ring game is created on entry, so it is the game running until the player
				// picks hurdles or the mouse hole game.
				GameManager.ringGame = new TrapHammer();
				GameManager.entities.add(GameManager.ringGame);

				// The hint hand is shown at the cat on the first bathroom visit or when hints are
				// switched on.
				if (BathroomState.firstVisit || MainMenuScreen.showHints) {
					GameManager.tutorial.showAt(new Point(CatPlayer.instance.position.x,
							CatPlayer.instance.position.y));
				}

				// The track scrolled by update during the hurdle game; unloadState drops it when
				// the playground is left.
				hurdleTrack = new ScrollingLayer(Assets.hurdlesBackground);

				break;
			}

			default:
				break;
			}

			// Buttons are created after the assets above, since each one takes an image loaded by
			// the same scene; the bed scene has no asset branch.
			switch (currentState) {
			case 1:
				this.soundToggleButton = new Button(soundPos.x, soundPos.y, Assets.soundButtonImage);
				this.soundOffButton = new Button(soundPos.x, soundPos.y, Assets.soundOffButton);
				this.viewButton = new Button(viewPos.x, viewPos.y, Assets.settingsButton);
				this.bedroomButton = new Button(bedroomPos.x, bedroomPos.y, Assets.bedroomButton);
				this.bathroomButton = new Button(bathroomPos.x, bathroomPos.y, Assets.bathroomButton);
				new Button(secondPos.x, secondPos.y, null);
				// The playground button reuses the right column x with the lower row y shared with
				// the view button.
				playgroundButton = new Button(bathroomPos.x, viewPos.y, Assets.miniGamesButton);
				exitButton = new Button(exitPos.x, exitPos.y, Assets.closeButton);
				boxButton = new Button(boxPos.x, boxPos.y, Assets.boxButton);
				spiderButton = new Button(spiderPos.x, spiderPos.y, Assets.spiderButton);
				toyFishButton = new Button(toyFishPos.x, toyFishPos.y, Assets.toyFishButton);
				bookButton = new Button(bookPos.x, bookPos.y, Assets.bookButton);
				// The food button uses the alternate fish image, while the fish choice inside the
				// food list uses the regular one.
				foodButton = new Button(foodPos.x, foodPos.y, Assets.fishButtonAlt);
				fishButton = new Button(fishPos.x, fishPos.y, Assets.fishButton);
				catFoodButton = new Button(catFoodPos.x, catFoodPos.y, Assets.catFoodButton);
				toyButton = new Button(toyPos.x, toyPos.y, Assets.toysButtonImage);
				break;

			case 2:
				// Bedroom buttons; the box, rat and wool ball buttons are drawn only inside the
				// open toy list, the others are drawn in the button pass.
				boxButton = new Button(boxPos.x, boxPos.y, Assets.boxButtonImage);
				backButton = new Button(backPos.x, backPos.y, Assets.backButtonImage);
				bedButton = new Button(bedButtonPos.x, bedButtonPos.y, Assets.livingRoomButtonImage);
				toyButton = new Button(toyPos.x, toyPos.y, Assets.toysButtonImage);
				ratButton = new Button(ratPos.x, ratPos.y, Assets.ratButtonImage);
				woolBallButton = new Button(woolBallPos.x, woolBallPos.y, Assets.woolBallButtonImage);

				break;

			case 3:

				// Bathroom buttons; which of the tub, door, soap, shower and toy buttons is drawn
				// depends on bathroomPhase, and the four item buttons appear only in the open toy
				// list.
				bathTubButton = new Button(bathTubPos.x, bathTubPos.y, null);
				backButton = new Button(backPos.x, backPos.y, Assets.backButtonImage);
				bathDoorButton = new Button(bathDoorPos.x, bathDoorPos.y, null);
				soapButton = new Button(soapPos.x, soapPos.y, Assets.soapButtonImage);
				showerButton = new Button(showerPos.x, showerPos.y, Assets.showerButtonImage);
				toyButton = new Button(toyPos.x, toyPos.y, Assets.toysButtonImage);

				bucketButton = new Button(bucketPos.x, bucketPos.y, Assets.bucketButtonImage);
				ratButton = new Button(ratPos.x, ratPos.y, Assets.ratButtonImage);
				duckButton = new Button(duckPos.x, duckPos.y, Assets.duckButtonImage);
				stoolButton = new Button(stoolPos.x, stoolPos.y, Assets.stoolButtonImage);

				break;

			case 4:

				backButton = new Button(backPos.x, backPos.y, Assets.backButtonImage);
				catBedButton = new Button(catBedPos.x, catBedPos.y, null);
				startButton = new Button(bedPos.x + ((SpriteImage) null).getWidth() / 2,
						(int) (bedPos.y - ((SpriteImage) null).getHeight() * 0.7), null);
				break;

			case 5:

				backButton = new Button(backPos.x, backPos.y, Assets.backButtonImage);

				// The playground game buttons are rebuilt only when neither game flag is set;
				// onBack and the back button clear both flags, so a fresh visit gets the top row
				// layout.
				if (!mouseHoleGameActive && !hurdleGameActive) {
					hurdleButton = new Button(backPos.x + (int) (Screen.width * 0.2),
							buttonWidth / 2, Assets.hurdlesButtonImage);
					mouseHoleButton = new Button(backPos.x + (int) (Screen.width * 0.4),
							buttonWidth / 2, Assets.whakHoleButtonImage);
					ringGameButton = new Button(ringGamePos.x, ringGamePos.y,
							Assets.ringGameButtonImage);

					// The ring game is already running on entry, so its button starts hidden.
					ringGameButton.hidden = true;

				}
				break;

			default:
				break;
			}

			// Sent after every button exists and before stateLoaded is set, so the GameManager
			// sees the state that started the load.
			gameManager.sendEvent(pendingState);

			stateLoaded = true;
		}

		// The GameManager is updated every frame, after any pending load, so new scene entities
		// are updated on the same frame they are added.
		gameManager.update();

		// The yes or no dialog is opened from update, not from onBack, and the flag is cleared
		// whatever the answer, so a no returns to the menu with one prompt per back press.
		if (exitRequested) {
			if (GameMIDlet.instance.showYesNoDialog("Exit", "Quit Game?")) {
				GameMIDlet.instance.exit();
			}
			exitRequested = false;
		}

		// On non-touch devices the missed count of the mouse hole game is held at 0 for its first
		// 49 counted updates.
		if (GameManager.mouseHoleGame != null) {
			if (!GameMIDlet.instance.isTouchSupported()) {
				mouseHoleTicks++;
				System.out.println("ho" + mouseHoleTicks);

				if (mouseHoleTicks < 50) {
					mouseHoleScore.missed = 0;
				}
			}
		}

		// On non-touch devices the ring game turns ready after 100 counted updates; onKeyPressed
		// checks ringReady before routing key taps through the ring game branch.
		if (GameManager.ringGame != null) {

			if (!GameMIDlet.instance.isTouchSupported()) {

				ringTicks++;
				System.out.println("ri" + ringTicks);
				if (ringTicks > 100) {
					ringReady = true;
				}
			}

		}

		// Main menu work that can throw runs inside the try, so a failed read or parse is printed
		// instead of stopping the update.
		switch (currentState) {
		case 1:
			try {
				if (!catListenRead) {
					// If parseInt throws, the catch prints it and catListenRead stays false, so
					// the read repeats on the next update and the blink step is skipped for that
					// update.
					catListenTime = Storage.read("catListemTime");

					if (catListenTime != null) {
						Integer.parseInt(catListenTime);
					}

					catListenRead = true;
				}

				// blink the highlighted menu buttons
				if (playgroundHighlight || bathroomHighlight || bedroomHighlight || panelHighlight
						|| toyHighlight) {
					// The phase flips when the counter passes 10 and the counter restarts at 0, so
					// blinkOn changes once every 12 updates while any highlight is set.
					if (blinkTicks > 10) {
						blinkOn = !blinkOn;
						blinkTicks = 0;
					} else {
						blinkTicks++;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
		}

	}

	/**
	 * Draws one frame: the loading bar while loading, otherwise the scene background, the
	 * GameManager's entities, the scene's panels, shadows and overlays, then its buttons, with the
	 * InputHandler drawn last in both cases.
	 */
	public final void render(Graphics g, float realDt) {

		if (loading) {

			SpriteImage.fillRect(g, 0, 0, Screen.width, Screen.height, "CCED6B");

			// The bar gains one percent of the screen width per frame while below the target; with
			// a 240 wide screen it gains 2 percent per frame and takes 50 frames from 0 to 100.
			if (loadProgress < loadProgressTarget) {
				loadProgress += (int) (Screen.width * 0.01);
			}

			// Converts the percentage to screen pixels: with width 240 and progress 50, the width
			// is 120.
			loadBarWidth = (int) (Screen.width * loadProgress / 100.0f);

			// The bar image is centred horizontally and placed with its centre at 70 percent of
			// the height.
			int barX = (int) (Screen.width * 0.5) - loadingBar.getWidth() / 2;
			int barY = (int) (Screen.height * 0.7) - loadingBar.getHeight() / 2;

			SpriteImage.drawImage(g, loadingBar, barX, barY);

			// covers the part of the bar that is not loaded yet
			SpriteImage.fillRectRgb(g, barX + lastLoadBarWidth, barY,
					loadingBar.getWidth() - lastLoadBarWidth, loadingBar.getHeight(), 0, 0, 102);

			lastLoadBarWidth = loadBarWidth;

			// Reaching 100 ends loading here, not in update, so the bar finishes its climb before
			// the scene is drawn; the target goes back to 0 for the next load.
			if (loadProgress >= 100) {
				loading = false;
				loadProgressTarget = 0;
				PlatformUtils.finishLoading();
			}

		}

		else {
			switch (currentState) {
			case 1:
				// Each background is centred on the screen using its own width and height, so
				// images larger than the screen are cropped evenly on both sides.
				SpriteImage.drawImage(g, Assets.mainMenuBackground,
						centerX - Assets.mainMenuBackground.getWidth() / 2,
						Screen.height / 2 - Assets.mainMenuBackground.getHeight() / 2);
				break;
			case 2:
				SpriteImage.drawImage(g, Assets.bedroomBackground,
						centerX - Assets.bedroomBackground.getWidth() / 2,
						Screen.height / 2 - Assets.bedroomBackground.getHeight() / 2);
				break;

			case 3:
				SpriteImage.drawImage(g, Assets.bathroomBackground,
						centerX - Assets.bathroomBackground.getWidth() / 2,
						Screen.height / 2 - Assets.bathroomBackground.getHeight() / 2);

				// In the bathroom the toy list and its four item buttons are drawn under the
				// GameManager's entities, whereas the menu and bedroom lists are drawn over them.
				if (panelOpen) {
					SpriteImage.drawImage(g, Assets.listImage, toyPos.x,
							toyPos.y - Assets.toysButtonImage.getHeight() / 2);
					bucketButton.draw(g);
					ratButton.draw(g);
					duckButton.draw(g);
					stoolButton.draw(g);
				}
				// The hand shower is drawn centred on its anchor while AnimatedIcon is active;
				// unloadState clears that flag on leaving the bathroom.
				if (AnimatedIcon.isActive) {
					SpriteImage.drawImage(g, Assets.handShowerImage, handShowerPos.x
							- Assets.handShowerImage.getWidth() / 2,
							handShowerPos.y - Assets.handShowerImage.getHeight() / 2);
				}

				break;

			case 4:
				SpriteImage.drawImage(g, (SpriteImage) null, centerX - Assets.mainMenuBackground.getWidth() / 2,
						Screen.height / 2 - Assets.mainMenuBackground.getHeight() / 2);

				if (!startPressed) {
					startButton.draw(g);
				}

				break;

			case 5:
				// Drawing the active game also clears the other game's flag, keeping at most one
				// game flag set; with neither set, the ring game background and score are drawn.
				if (hurdleGameActive) {

					mouseHoleGameActive = false;

					hurdleTrack.paint(g);

					hurdleScore.draw(g);
				}

				else if (mouseHoleGameActive) {

					SpriteImage.drawImage(g, Assets.whakHoleBackground,
							centerX - Assets.whakHoleBackground.getWidth() / 2,
							Screen.height / 2 - Assets.whakHoleBackground.getHeight() / 2);

					hurdleGameActive = false;

					mouseHoleScore.draw(g);
				}

				else {

					SpriteImage.drawImage(g, Assets.ringBackground,
							centerX - Assets.ringBackground.getWidth() / 2, Screen.height
									/ 2 - Assets.ringBackground.getHeight() / 2);

					mouseHoleGameActive = false;
					hurdleGameActive = false;

					ringScore.draw(g);
				}

				break;

			default:
				break;
			}

			// Entities are drawn between the backgrounds and the overlay pass, so panels, shadows
			// and buttons appear on top of the cat and its props.
			gameManager.render(g);

			switch (currentState) {
			case 1:

				// The menu overlay is centred but moved 30 pixels down from the screen middle.
				SpriteImage.drawImage(g, Assets.mainMenuOverlay,
						centerX - Assets.mainMenuOverlay.getWidth() / 2,
						Screen.height / 2 + 30 - Assets.mainMenuOverlay.getHeight() / 2);

				// The toy list image is drawn from the toy button's x with its top half a toy
				// button above the button's centre; the box, spider and book buttons are drawn
				// over it.
				if (panelOpen) {
					SpriteImage.drawImage(g, Assets.listImage, toyPos.x,
							toyPos.y - Assets.toysButtonImage.getHeight() / 2);
					boxButton.draw(g);
					spiderButton.draw(g);
					bookButton.draw(g);
				}

				if (foodPanelOpen) {
					// The food list extends to the left of the food button, ending at the button's
					// centre, and is drawn at the same height as the toy list.
					SpriteImage.drawImage(g, Assets.listImage, foodButton.centerX - Assets.listImage.getWidth(),
							foodButton.centerY - Assets.toysButtonImage.getHeight() / 2);
					fishButton.draw(g);
					catFoodButton.draw(g);
				}

				// While the player drags the box, a shadow is drawn at the box's top left corner,
				// worked out from its centre and frame size.
				if (GameManager.box != null && CatPlayer.instance.dragging) {
					SpriteImage.drawImage(
							g,
							Assets.shadowImage,
							GameManager.box.position.x
									- GameManager.box.animation.getFrameWidth() / 2,
							GameManager.box.position.y
									- GameManager.box.animation.getFrameHeight() / 2);
				}
				break;

			case 2:

				if (panelOpen) {
					SpriteImage.drawImage(g, Assets.listImage, toyPos.x,
							toyPos.y - Assets.toysButtonImage.getHeight() / 2);
					boxButton.draw(g);
					ratButton.draw(g);
					woolBallButton.draw(g);

				}
				// The bed takes precedence over the box; its shadow sits 9.5 percent of the screen
				// width left of the bed position and 5 pixels above it.
				if (GameManager.bed != null && CatPlayer.instance.dragging) {
					SpriteImage.drawImage(g, Assets.shadowImage,
							(int) (GameManager.bed.position.x - Screen.width * 0.095),
							GameManager.bed.position.y - 5);
				}

				else if (GameManager.box != null && CatPlayer.instance.dragging) {
					SpriteImage.drawImage(
							g,
							Assets.shadowImage,
							GameManager.box.position.x
									- GameManager.box.animation.getFrameWidth() / 2,
							GameManager.box.position.y
									- GameManager.box.animation.getFrameHeight() / 2);
				}

				break;

			case 3:

				// The stool's shadow shows only while it is dragged and not yet placed.
				if (GameManager.stool != null && CatPlayer.instance.dragging && !Stool.stoolPlaced) {
					SpriteImage.drawImage(
							g,
							Assets.shadowImage,
							GameManager.stool.position.x
									- GameManager.stool.animation.getFrameWidth() / 2,
							GameManager.stool.position.y
									- GameManager.stool.animation.getFrameHeight() / 2);
				}
				break;

			case 4:

				if (startPressed) {
					GameManager.drawOverlay(g);
				}

				break;

			case 5:
				GameManager.drawOverlay(g);
				break;

			// Completion view: the play background and a centred panel, the two centred headings,
			// then the score and best of whichever game flag is set, with the ring game as the
			// fallback.
			case 6:

				SpriteImage.drawImage(g, Assets.playBackground, 0, 0);

				SpriteImage.drawImage(g, Assets.grayPanelImage, Screen.width / 2 - Assets.grayPanelImage.getWidth() / 2,
						Screen.height / 2 - Assets.grayPanelImage.getHeight() / 2);

				HighScore.font.drawString("GAME COMPLETE", g, (int) (Screen.width * 0.5f
						- HighScore.font.stringWidth("GAME COMPLETE") / 2),
						(int) (Screen.height * 0.15f));
				HighScore.font.drawString("TAP TO CONTINUE", g, (int) (Screen.width * 0.5f
						- HighScore.font.stringWidth("TAP TO CONTINUE") / 2),
						(int) (Screen.height * 0.8f));

				if (hurdleGameActive) {

					// The text's left edge is placed so the label, not the whole string, is
					// centred; longer numbers extend further right.
					HighScore.font.drawString("SCORE: " + hurdleScore.score, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("SCORE: ") / 2),
							(int) (Screen.height * 0.4f));
					HighScore.font.drawString("BEST : " + hurdleScore.best, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("BEST: ") / 2),
							(int) (Screen.height * 0.5f));

				} else if (mouseHoleGameActive) {

					HighScore.font.drawString("SCORE: " + mouseHoleScore.score, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("SCORE: ") / 2),
							(int) (Screen.height * 0.4f));
					HighScore.font.drawString("BEST : " + mouseHoleScore.best, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("BEST: ") / 2),
							(int) (Screen.height * 0.5f));
				}

				else {

					HighScore.font.drawString("SCORE: " + ringScore.score, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("SCORE: ") / 2),
							(int) (Screen.height * 0.4f));
					HighScore.font.drawString("BEST : " + ringScore.best, g,
							(int) (Screen.width * 0.5f - HighScore.font
									.stringWidth("SCORE: ") / 2),
							(int) (Screen.height * 0.5f));

				}

				break;

			default:
				break;
			}

			// Buttons are drawn last so they stay above every entity and overlay.
			switch (currentState) {
			case 1:

				soundToggleButton.draw(g);
				// The sound off image is drawn over the sound button, on the same anchor, when
				// sound is disabled.
				if (!GameBootstrap.soundEnabled)
					soundOffButton.draw(g);
				viewButton.draw(g);
				exitButton.draw(g);

				// The same as drawing when the button is not highlighted or blinkOn is false, so a
				// highlighted button disappears on every other blink phase.
				if ((bathroomHighlight && !blinkOn) || !bathroomHighlight) {
					bathroomButton.draw(g);
				}

				if ((panelHighlight && !blinkOn) || !panelHighlight) {
					foodButton.draw(g);
				}

				if ((playgroundHighlight && !blinkOn) || !playgroundHighlight) {
					playgroundButton.draw(g);
				}

				if ((bedroomHighlight && !blinkOn) || !bedroomHighlight) {
					bedroomButton.draw(g);
				}

				if ((toyHighlight && !blinkOn) || !toyHighlight) {
					toyButton.draw(g);
				}

				// The toy fish button is drawn in this last pass, on top of the open toy list,
				// unlike the box, spider and book buttons drawn in the overlay pass.
				if (panelOpen) {
					toyFishButton.draw(g);
				}

				break;

			case 2:
				backButton.draw(g);
				bedButton.draw(g);
				toyButton.draw(g);

				break;

			case 3:
				// the bathroom phase decides which tool button is shown
				switch(bathroomPhase){
				case 1001:
					bathTubButton.draw(g);
					break;
					
				case 1002:
					bathDoorButton.draw(g);
					break;
					
				case 1003:
					soapButton.draw(g);
					toyButton.hidden = true;
					ratButton.hidden = true;
					duckButton.hidden = true;
					bucketButton.hidden = true;
					stoolButton.hidden = true;
					break;
					
				case 1004:
					showerButton.draw(g);
					toyButton.hidden = false;
					break;
					
				case 1005:
					toyShown = true;
					ratButton.hidden = false;
					duckButton.hidden = false;
					bucketButton.hidden = false;
					stoolButton.hidden = false;
					toyButton.draw(g);
					break;

				default:
					break;
				}

				// The back button is drawn in every bathroom phase.
				backButton.draw(g);

				break;

			case 4:
				backButton.draw(g);

				catBedButton.draw(g);
				break;

			case 5:

				backButton.draw(g);

				hurdleButton.draw(g);
				mouseHoleButton.draw(g);

				// The ring game button is drawn only while one of the other two games is active,
				// since the ring game is the one running otherwise.
				if (hurdleGameActive || mouseHoleGameActive) {
					ringGameButton.draw(g);
				}

				break;

			default:
				break;
			}

		}
		// Drawn in every frame, including the loading frames.
		InputHandler.render(g);
	}

	/**
	 * Forwards the key to the InputHandler and turns fire or select into a pointer press. Once the
	 * ring game is ready, or while the hurdle game exists, a press on a visible game or back
	 * button goes to the cursor and any other press is sent at the cat's position; otherwise it
	 * goes to the cursor.
	 */
	public final void onKeyPressed(int key) {
		System.out.println("./..... " + key);
		InputHandler.keyPressed(key);

		// these key codes act like a tap at the cursor
		if (key == InputHandler.KEY_FIRE || key == InputHandler.KEY_SELECT) {
			// Flipped on every fire or select press, which makes onKeyReleased alternate between
			// drag and release.
			keyToggle = !keyToggle;

			// The ring game branch needs both the ring game entity and ringReady, so before 100
			// counted updates a ring press falls through to the later branches.
			if (GameManager.ringGame != null && ringReady) {
				System.out.println("inside ring#####################");
				if (backButton.contains(InputHandler.cursor.x,
						InputHandler.cursor.y)
						|| hurdleButton.contains(InputHandler.cursor.x,
								InputHandler.cursor.y)
						|| mouseHoleButton.contains(InputHandler.cursor.x,
								InputHandler.cursor.y)) {
					this.onPointerPressed(InputHandler.cursor.x,
							InputHandler.cursor.y);
				} else {
					this.onPointerPressed(
							CatPlayer.instance.position.x,
							CatPlayer.instance.position.y);
				}
			}

			else if (GameManager.hurdleGame != null) {
				System.out.println("inside ring#####################");
				if (backButton.contains(InputHandler.cursor.x,
						InputHandler.cursor.y)
						|| ringGameButton.contains(InputHandler.cursor.x,
								InputHandler.cursor.y)
						|| mouseHoleButton.contains(InputHandler.cursor.x,
								InputHandler.cursor.y)) {
					this.onPointerPressed(InputHandler.cursor.x,
							InputHandler.cursor.y);
				} else {
					this.onPointerPressed(
							CatPlayer.instance.position.x,
							CatPlayer.instance.position.y);
				}
			}

			else {
				System.out.println("inside else#####################");
				this.onPointerPressed(InputHandler.cursor.x,
						InputHandler.cursor.y);
			}
		}
	}

	/**
	 * Forwards the key to the InputHandler, then delivers fire or select as a pointer release at
	 * the cursor when keyToggle is off or the mouse hole game runs; when keyToggle is on, any
	 * released key is sent as a drag at the cursor with the key code as the pointer id.
	 */
	public final void onKeyReleased(int key) {
		InputHandler.keyReleased(key);

		if (!keyToggle || GameManager.mouseHoleGame != null) {
			if (key == InputHandler.KEY_FIRE || key == InputHandler.KEY_SELECT) {
				System.out.println("inside key releas...........");
				if (GameManager.mouseHoleGame != null) {
					System.out.println("key relesed");
					// The mouse hole target drops to 90 percent of the screen height before the
					// release is sent.
					pointerY = (int) (Screen.height * 0.9);
				}
				this.onPointerReleased(InputHandler.cursor.x,
						InputHandler.cursor.y);
			}
		} else {
			this.onPointerDragged(key, InputHandler.cursor.x,
					InputHandler.cursor.y);
		}
	}

	/**
	 * Handles a tap for the current scene: menu buttons change scenes, toggle sound, open lists or
	 * place props; room buttons place or remove props; playground buttons switch games. Each scene
	 * except the completion view then passes the tap on to the GameManager. Taps during loading
	 * are dropped.
	 */
	public final void onPointerPressed(int x, int y) {

		if (loading) {
			return;
		}

		switch (currentState) {
		case 1:

			// While the cat plays animation 27 or 28, menu buttons ignore taps, but the
			// GameManager still receives them below.
			if (CatPlayer.instance.animation.currentAnimation != 27
					&& CatPlayer.instance.animation.currentAnimation != 28) {
				// Taps anywhere record their x for the spider and bottle props before the buttons
				// are checked, so a button tap also counts as a prop tap.
				if (currentState == 1 && GameManager.dropItemB != null) {
					spiderTapped = true;
					spiderTapX = x;
				}

				if (currentState == 1 && GameManager.bottle != null) {
					Bottle.tapped = true;
					bottleTapX = x;
				}

				// Entering the bathroom sets a 500 update idle delay and starts the tub sequence
				// at the soap step; pendingState is set before loadState, so the GameManager is
				// told state 3 once loading finishes.
				if (bathroomButton.contains(x, y)) {

					GameManager.heroSelector.paused = true;

					bathroomHighlight = false;

					pendingState = 3;
					loadState(3);
					idleDelayC = 500;

					bathroomPhase = 1003;
				}

				else if (bedroomButton.contains(x, y)) {

					GameManager.heroSelector.paused = true;

					pendingState = 2;
					loadState(2);
					gameManager.sendEvent(currentState);

					idleDelayB = 500;

				}

				else if (playgroundButton.contains(x, y)) {

					GameManager.heroSelector.paused = true;

					CatPlayer.instance.needs.setLastPlayTime(System
							.currentTimeMillis());
					playgroundHighlight = false;
					pendingState = 5;
					loadState(5);
					this.gameManager.sendEvent(currentState);
				}

				else if (soundToggleButton.contains(x, y)) {
					GameManager.heroSelector.paused = true;

					System.out.println("soundEnable" + GameBootstrap.soundEnabled);
					if (GameBootstrap.soundEnabled) {
						System.out.println("false sound");
						GameBootstrap.soundEnabled = false;
					} else {
						System.out.println("true sound");
						GameBootstrap.soundEnabled = true;
					}
					PlatformUtils.setSetting("soundEnable", String.valueOf(GameBootstrap.soundEnabled));

				}

				else if (viewButton.contains(x, y)) {
					GameBootstrap.switchView(202);
				}

				else if (toyButton.contains(x, y)) {

					CatPlayer.instance.needs.setLastToyListTime(System
							.currentTimeMillis());

					toyHighlight = false;

					if (panelOpen) {
						if (toyButton.contains(x, y)) {
							panelOpen = false;
						}
					}

					else {

						if (foodPanelOpen) {
							foodPanelOpen = false;
							panelOpen = true;
						} else {
							panelOpen = true;
						}
					}
				}

				else if (exitButton.contains(x, y)) {
					onBack();
				}

				else if (boxButton.contains(x, y) && panelOpen) {

					idleDelayA = 500;
					panelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemC = null;
					GameManager.panelItem = null;
					GameManager.dropItemB = null;
					GameManager.bottle = null;

					// A spawnItem code is passed when the box is missing; when present it is
					// removed instead, so the same button both shows and hides it.
					if (GameManager.box == null) {
						GameManager.spawnItem(601);

					}

					else {
						GameManager.entities.remove(GameManager.box);
						GameManager.box = null;
						CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

					}

					// Clearing the dish wait flag and timer here stops an earlier feeding state
					// from carrying over once the toy replaces the dish.
					CatPlayer.dishWaiting = false;
					CatPlayer.dishTimer = 0;
				}

				else if (((spiderButton.contains(x, y)) && panelOpen)) {
					idleDelayA = 500;
					panelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemC = null;
					GameManager.panelItem = null;
					GameManager.box = null;
					GameManager.bottle = null;

					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

					if (GameManager.dropItemB == null) {

						GameManager.spawnItem(602);

					}

					else {
						GameManager.entities.remove(GameManager.dropItemB);
						GameManager.dropItemB = null;
					}

					CatPlayer.dishWaiting = false;
					CatPlayer.dishTimer = 0;
					CatPlayer.instance.animation.play(0, true,
							-1);
				}

				else if (bookButton.contains(x, y) && panelOpen) {

					idleDelayA = 500;

					panelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemB = null;
					GameManager.panelItem = null;
					GameManager.bottle = null;

					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

					GameManager.box = null;

					if (GameManager.dropItemC == null) {

						GameManager.spawnItem(603);

					}

					else {
						GameManager.entities.remove(GameManager.dropItemC);
						GameManager.dropItemC = null;
					}

					CatPlayer.dishWaiting = false;
					CatPlayer.dishTimer = 0;
					CatPlayer.instance.animation.play(0, true,
							-1);
				}

				else if (toyFishButton.contains(x, y) && panelOpen) {

					idleDelayA = 500;

					panelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemB = null;
					GameManager.panelItem = null;
					GameManager.box = null;
					GameManager.dropItemC = null;

					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

					if (GameManager.bottle == null) {

						GameManager.spawnItem(610);

					}

					else {

						GameManager.entities.remove(GameManager.bottle);
						GameManager.bottle = null;
					}

					CatPlayer.instance.animation.play(0, true,
							-1);
				}

				else if (foodButton.contains(x, y)) {

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemC = null;
					GameManager.dropItemB = null;
					GameManager.bottle = null;

					if (GameManager.box != null) {

						GameManager.box = null;
						CatPlayer.instance.position.y = (int) (0.6f * Screen.height);
					}
					if (foodPanelOpen) {

						if (foodButton.contains(x, y)) {
							foodPanelOpen = false;
						}

					} else {

						if (panelOpen) {

							panelOpen = false;
							foodPanelOpen = true;

						} else {

							foodPanelOpen = true;
						}

					}
				}

				else if (fishButton.contains(x, y) && foodPanelOpen) {

					idleDelayA = 500;

					foodPanelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemC = null;
					GameManager.dropItemB = null;
					GameManager.box = null;
					GameManager.bottle = null;

					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

					// Only this branch removes the dish; the other two spawn a new one, having
					// already taken the old one out of the entity list above.
					if (GameManager.panelItem != null && fishChosen) {
						GameManager.entities.remove(GameManager.panelItem);
						GameManager.panelItem = null;
					} else if (GameManager.panelItem != null && catFoodChosen) {
						fishChosen = true;
						catFoodChosen = false;

						GameManager.spawnItem(604);

					} else {
						fishChosen = true;
						GameManager.spawnItem(604);

					}

					catFoodChosen = false;

					CatPlayer.eatingActive = false;

					CatPlayer.emptyDish = false;
					CatPlayer.dishTimer = 0;
					CatPlayer.eatFrames = 0;
					CatPlayer.instance.reactToPanelItem();
				}

				else if (catFoodButton.contains(x, y) && foodPanelOpen) {

					idleDelayA = 500;

					foodPanelOpen = false;

					GameManager.entities.remove(GameManager.dropItemB);
					GameManager.entities.remove(GameManager.dropItemC);
					GameManager.entities.remove(GameManager.box);
					GameManager.entities.remove(GameManager.panelItem);
					GameManager.entities.remove(GameManager.bottle);

					GameManager.dropItemC = null;
					GameManager.dropItemB = null;
					GameManager.box = null;
					GameManager.bottle = null;

					if (GameManager.panelItem != null && catFoodChosen) {
						GameManager.entities.remove(GameManager.panelItem);
						GameManager.panelItem = null;
					} else {
						if (fishChosen) {
							fishChosen = false;
						}
						catFoodChosen = true;
						GameManager.spawnItem(604);
					}

					catFoodChosen = true;
					fishChosen = false;

					CatPlayer.eatingActive = false;
					CatPlayer.instance.position.y = (int) (0.6f
							* Screen.height);

					CatPlayer.emptyDish = false;
					CatPlayer.dishTimer = 0;
					CatPlayer.eatFrames = 0;
					CatPlayer.instance.reactToPanelItem();
				}
			}
			// Every main menu tap also reaches the GameManager, whether or not a button handled
			// it.
			gameManager.pointerPressed(x, y);
			break;

		case 2:
			// The back check is not chained to the buttons below, so the same tap is still tested
			// against the bedroom buttons after the return to the menu starts.
			if (backButton.contains(x, y)) {
				returnToMenu();
				CatPlayer.sleeping = false;
				CatPlayer.sleepFrames = 0;
			}

			// The bed button clears the other bedroom props and moves the cat to 70 percent of the
			// width and 60 percent of the height; with no bed it sends event 605, and with a bed
			// it removes it and wakes the cat.
			if (bedButton.contains(x, y)) {

				idleDelayB = 500;

				GameManager.entities.remove(GameManager.woolBall);
				GameManager.woolBall = null;
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.ratToy = null;
				GameManager.entities.remove(GameManager.box);
				GameManager.box = null;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);
				CatPlayer.instance.position.x = (int) (0.7f * Screen.width);

				if (GameManager.bed == null) {
					gameManager.sendEvent(605);
					CatPlayer.instance.reactToBed();

				} else {
					GameManager.entities.remove(GameManager.bed);
					GameManager.bed = null;
					CatPlayer.instance.reactToBed();
					CatPlayer.sleeping = false;
					CatPlayer.sleepFrames = 0;
				}
			}

			else if (toyButton.contains(x, y)) {
				if (panelOpen) {
					if (toyButton.contains(x, y)) {
						panelOpen = false;
					}
				}

				else if (!toyButton.hidden) {
					panelOpen = true;
				}
			}

			else if (boxButton.contains(x, y) && panelOpen) {

				idleDelayB = 500;
				panelOpen = false;
				GameManager.entities.remove(GameManager.woolBall);
				GameManager.woolBall = null;
				GameManager.entities.remove(GameManager.bed);
				GameManager.bed = null;
				CatPlayer.instance.resetAction();
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.ratToy = null;

				if (GameManager.box == null) {
					GameManager.box = new Box();
					GameManager.entities.add(GameManager.box);
					// the hint hand is drawn over the box, as sendEvent draws it over the other new objects
					GameManager.entities.remove(GameManager.heroSelector);
					GameManager.entities.add(GameManager.heroSelector);

				} else {
					GameManager.entities.remove(GameManager.box);
					GameManager.box = null;
					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);
				}
			}

			else if ((ratButton.contains(x, y)) && panelOpen) {

				idleDelayB = 500;
				panelOpen = false;
				GameManager.entities.remove(GameManager.woolBall);
				GameManager.woolBall = null;
				GameManager.entities.remove(GameManager.bed);
				GameManager.bed = null;
				CatPlayer.instance.resetAction();
				GameManager.entities.remove(GameManager.box);
				GameManager.box = null;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.ratToy == null) {

					// The rat toy is created at 80 percent of the screen width.
					GameManager.ratToy = new BouncingSprite((int) (Screen.width * .8));

					GameManager.entities.add(GameManager.ratToy);

				} else {

					GameManager.entities.remove(GameManager.ratToy);
					GameManager.ratToy = null;
				}
			}

			else if (woolBallButton.contains(x, y) && panelOpen) {

				idleDelayB = 500;
				panelOpen = false;
				GameManager.entities.remove(GameManager.bed);
				GameManager.bed = null;
				CatPlayer.instance.resetAction();
				GameManager.entities.remove(GameManager.box);
				GameManager.box = null;
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.ratToy = null;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.woolBall == null) {
					GameManager.woolBall = new WoolBall();
					GameManager.entities.add(GameManager.woolBall);
				} else {
					GameManager.entities.remove(GameManager.woolBall);
					GameManager.woolBall = null;
				}
			}
			
			// Bedroom taps always reach the GameManager after the button handling.
			gameManager.pointerPressed(x, y);
			break;

		case 3:

			// The bathroom back button starts the return to the menu; the other bathroom buttons
			// are in an else chain, so they are skipped for this tap.
			if (backButton.contains(x, y)) {
				returnToMenu();
			}

			else if (toyButton.contains(x, y) && toyShown) {
				System.out.println("inside bathroom toy button" + toyShown);
				if (panelOpen) {
					if (toyButton.contains(x, y)) {
						panelOpen = false;
					}
				}

				else {
					System.out.println("toy button not hide");
					panelOpen = true;
				}
			}

			else if (bucketButton.contains(x, y) && panelOpen) {

				// The bucket uses a 200 update idle delay, while the other bathroom items use 500.
				idleDelayC = 200;
				GameManager.entities.remove(GameManager.bathTubItem);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.bucket);
				GameManager.entities.remove(GameManager.duck);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.stool);

				GameManager.bathTubItem = null;
				GameManager.ratToy = null;
				GameManager.duck = null;
				GameManager.stool = null;
				panelOpen = false;
				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.bucket == null) {

					gameManager.sendEvent(607);
					CatPlayer.instance.animation.play(11, false, 1);
				} else {
					GameManager.entities.remove(GameManager.bucket);
					GameManager.bucket = null;
					CatPlayer.instance.resetAction();
					CatPlayer.instance.position.y = (int) (0.6f * Screen.height);
				}

			}

			else if (ratButton.contains(x, y) && panelOpen) {

				idleDelayC = 500;

				GameManager.entities.remove(GameManager.bathTubItem);
				GameManager.entities.remove(GameManager.bucket);
				GameManager.entities.remove(GameManager.duck);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.stool);

				GameManager.bathTubItem = null;
				GameManager.bucket = null;
				GameManager.duck = null;
				GameManager.stool = null;
				panelOpen = false;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.ratToy == null) {

					gameManager.sendEvent(608);
					CatPlayer.instance.reactToRatToy();
					CatPlayer.instance.moveHorizontal();
				} else {
					GameManager.entities.remove(GameManager.ratToy);
					GameManager.ratToy = null;
				}
			} else if (duckButton.contains(x, y) && panelOpen) {

				idleDelayC = 500;

				GameManager.entities.remove(GameManager.bathTubItem);
				GameManager.entities.remove(GameManager.bucket);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.duck);
				GameManager.entities.remove(GameManager.stool);

				GameManager.bathTubItem = null;
				GameManager.bucket = null;
				GameManager.ratToy = null;
				GameManager.stool = null;
				panelOpen = false;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.duck == null) {

					CatPlayer.instance.reactToBathToy();
					gameManager.sendEvent(609);

				} else {
					GameManager.entities.remove(GameManager.duck);
					GameManager.duck = null;
				}
			}

			else if (stoolButton.contains(x, y) && panelOpen) {
				idleDelayC = 500;

				GameManager.entities.remove(GameManager.bathTubItem);
				GameManager.entities.remove(GameManager.bucket);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.duck);
				GameManager.entities.remove(GameManager.stool);

				GameManager.bathTubItem = null;
				GameManager.bucket = null;
				GameManager.ratToy = null;
				GameManager.duck = null;
				panelOpen = false;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				if (GameManager.stool == null) {
					gameManager.sendEvent(611);
					CatPlayer.instance.reactToBathToy();
				} else {
					GameManager.entities.remove(GameManager.stool);
					GameManager.stool = null;
				}

			} else if (soapButton.contains(x, y)&&bathroomPhase == 1003) {

				panelOpen = false;

				toyButton.hidden = true;

				GameManager.entities.remove(GameManager.bathTubItem);
				GameManager.entities.remove(GameManager.bucket);
				GameManager.entities.remove(GameManager.ratToy);
				GameManager.entities.remove(GameManager.duck);
				GameManager.entities.remove(GameManager.stool);

				GameManager.bathTubItem = null;
				GameManager.bucket = null;
				GameManager.ratToy = null;
				GameManager.duck = null;
				GameManager.stool = null;

				CatPlayer.instance.position.y = (int) (0.6f * Screen.height);

				gameManager.sendEvent(403);
				CatPlayer.instance.resetAction();

			}

			else if (showerButton.contains(x, y) && bathroomPhase == 1004) {

				idleDelayC = 500;

				panelOpen = false;

				gameManager.sendEvent(606);
				CatPlayer.instance.animation.play(20, false, 6);

				showerButton.hidden = true;

			}
			gameManager.pointerPressed(x, y);
			break;

		case 4:

			// The first tap on the start button begins the bed scene and closes the tutorial; the
			// back button resets the bed timer and returns to the menu.
			if (!startPressed && startButton.contains(x, y)) {
				startPressed = true;
				GameManager.tutorial.finished = true;
			}

			else if (backButton.contains(x, y)) {

				BedTimer.reset();

				returnToMenu();
			}

			// After the start, the cat bed button restarts the scene: it clears the finish and
			// fall flags and the score, reloads state 4 and stops the bed timer.
			if (startPressed && catBedButton.contains(x, y)) {

				BedScene.finished = false;
				PlayerSprite.fallen = false;

				Sprite.score = 0;

				pendingState = 4;
				this.loadState(4);

				BedTimer.reset();
				BedTimer.running = false;

			}

			gameManager.pointerPressed(x, y);
			break;

		case 5:

			// For the mouse hole game on non-touch devices, a press in the top 30 percent of the
			// screen keeps its x but moves the target to 90 percent of the height; other presses,
			// and all presses on touch devices, use the tap point. With a 320 high screen, a tap
			// at y 50 gives a target y of 288.
			if (currentState == 5) {

				if (GameManager.mouseHoleGame != null && GameManager.ringGame == null) {
					if (!GameMIDlet.instance.isTouchSupported()) {
						if (y < (int) (Screen.height * 0.3f)) {
							pointerX = x;
							pointerY = (int) (Screen.height * 0.9);

						} else {
							String s2 = "inside else pointer press"
									+ InputHandler.cursor.y;
							System.out.println(s2);
							pointerX = x;
							pointerY = y;

						}
					} else {
						pointerX = x;
						pointerY = y;

					}

				}
			}

			// Leaving the playground clears all scores and counters and both game flags, and the
			// scores are not saved here.
			if (backButton.contains(x, y)) {
				System.out.println("inside back pointer press");
				resetScores();

				hurdleFrames = 0;

				ringTicks = 0;
				mouseHoleTicks = 0;

				returnToMenu();
				hurdleGameActive = false;
				mouseHoleGameActive = false;
			}

			else if (hurdleButton.contains(x, y)) {

				System.out.println("inside huddle button pointer press");

				hurdleButton.hidden = true;

				mouseHoleButton.hidden = false;

				ringGameButton.hidden = false;

				hurdleGameActive = true;

				mouseHoleGameActive = false;

				mouseHoleButton = new Button((int) (Screen.width * 0.08),
						(int) (Screen.height * 0.9), Assets.whakHoleButtonImage);

				ringGameButton = new Button((int) (Screen.width * 0.28),
						(int) (Screen.height * 0.9), Assets.ringGameButtonImage);
				GameManager.entities.remove(GameManager.ringGame);
				GameManager.ringGame = null;

				GameManager.entities.remove(GameManager.mouseHoleGame);
				GameManager.mouseHoleGame = null;

				mouseHoleTicks = 0;
				ringTicks = 0;

				CatPlayer.instance.resetPosition();

				// The hurdle hint is shown at most once per run of the game, and only on the first
				// bathroom visit or with hints on.
				if (!Hurdle.tutorialShown && (BathroomState.firstVisit || MainMenuScreen.showHints)) {
					GameManager.tutorial.showAt(new Point(CatPlayer.instance.position.x,
							CatPlayer.instance.position.y));

					Hurdle.tutorialShown = true;

				}

				GameManager.hurdleGame = new Hurdle((int) (Screen.width * 0.1));
				GameManager.entities.add(GameManager.hurdleGame);

				CatPlayer.instance.resetAction();
				CatPlayer.instance.playRun();
				// The scores of the two games being left are saved before every score is reset, so
				// their best values persist under their storage keys.
				ringScore.save("ringJumpHighScore");

				mouseHoleScore.save("mouseHoleHighScore");
				resetScores();
			}

			else if (mouseHoleButton.contains(x, y)) {

				System.out.println("pointer press mouse hole button");

				hurdleButton.hidden = false;

				mouseHoleButton.hidden = true;

				ringGameButton.hidden = false;

				mouseHoleGameActive = true;

				hurdleGameActive = false;

				ringGameButton = new Button((int) (Screen.width * 0.28),
						(int) (Screen.height * 0.9), Assets.ringGameButtonImage);

				hurdleButton = new Button((int) (Screen.width * 0.08),
						(int) (Screen.height * 0.9), Assets.hurdlesButtonImage);

				GameManager.entities.remove(GameManager.ringGame);
				GameManager.entities.remove(GameManager.hurdleGame);
				GameManager.ringGame = null;
				ringTicks = 0;
				GameManager.hurdleGame = null;

				hurdleFrames = 0;

				// Touch devices move the cat to the screen centre; key devices instead move the
				// cursor to the middle at 80 percent of the height, where key taps will land.
				if (GameMIDlet.instance.isTouchSupported()) {

					CatPlayer.instance.position.y = Screen.height / 2;
					CatPlayer.instance.position.x = Screen.width / 2;
				} else {

					System.out.println("inside else mouse hole game pointer press");

					InputHandler.cursor.x = Screen.width / 2;
					InputHandler.cursor.y = (int) (Screen.height * 0.8f);
				}

				if (!MouseSprite.tutorialShown)
					if (BathroomState.firstVisit || MainMenuScreen.showHints) {

						GameManager.tutorial.showAt(new Point(CatPlayer.instance.position.x,
								CatPlayer.instance.position.y));

						MouseSprite.tutorialShown = true;

					}

				GameManager.mouseHoleGame = new MouseSprite((int) (Screen.width * 0.15f), (int) (Screen.height * 0.72f));
				GameManager.entities.add(GameManager.mouseHoleGame);

				CatPlayer.instance.animation.play(23, false, 1);
				// The new mouse hole game is told to ignore a tap, so the press that chose it does
				// not also count as a move.
				MouseSprite.ignoreTap = true;
				ringScore.save("ringJumpHighScore");

				hurdleScore.save("huddleGameHighScore");
				resetScores();
			}

			else if (ringGameButton.contains(x, y)) {

				System.out.println("inside ring pointer press");

				hurdleButton.hidden = false;

				mouseHoleButton.hidden = false;

				ringGameButton.hidden = true;

				mouseHoleGameActive = false;

				hurdleGameActive = false;

				hurdleFrames = 0;

				GameManager.entities.remove(GameManager.ringGame);

				GameManager.entities.remove(GameManager.mouseHoleGame);
				GameManager.entities.remove(GameManager.hurdleGame);

				GameManager.mouseHoleGame = null;
				mouseHoleTicks = 0;
				GameManager.hurdleGame = null;
				GameManager.ringGame = null;

				CatPlayer.instance.resetPosition();

				hurdleButton = new Button(backPos.x + (int) (Screen.width * 0.2),
						buttonWidth / 2, Assets.hurdlesButtonImage);
				mouseHoleButton = new Button(backPos.x + (int) (Screen.width * 0.4),
						buttonWidth / 2, Assets.whakHoleButtonImage);

				GameManager.ringGame = new TrapHammer();
				GameManager.entities.add(GameManager.ringGame);

				mouseHoleScore.save("mouseHoleHighScore");
				hurdleScore.save("huddleGameHighScore");
				resetScores();

				CatPlayer.instance.resetAction();
			}

			gameManager.pointerPressed(x, y);
			break;

		// Any tap on the completion view clears the game ticks and scores and returns to the
		// playground without reloading it.
		case 6:
			GameProgress.ticks = 0;
			resetScores();
			currentState = 5;
			break;

		default:
			break;
		}
	}

	/**
	 * Returns to the main menu by loading state 1, cancels the bed scene start and the hero
	 * selector, and gives the menu a 500 update idle delay.
	 */
	private void returnToMenu() {
		pendingState = 1;
		this.loadState(1);
		startPressed = false;
		GameManager.heroSelector.enabled = false;

		idleDelayA = 500;
	}

	/**
	 * Clears the score and missed counts of all three games and the hurdle speed-up mark, then
	 * restores the ring game's vertical velocity to its start value when a ring game exists.
	 */
	private static void resetScores() {
		hurdleScore.missed = 0;
		ringScore.missed = 0;
		mouseHoleScore.missed = 0;
		hurdleScore.score = 0;
		Hurdle.lastSpeedUpScore = 0;
		ringScore.score = 0;
		mouseHoleScore.score = 0;

		if (GameManager.ringGame != null) {
			GameManager.ringGame.velocity.y = GameManager.ringGame.startVelocity.y;
		}
	}

	/**
	 * Releases during loading are dropped; otherwise they go straight to the GameManager.
	 */
	public final void onPointerReleased(int x, int y) {
		if (loading) {
			return;
		}

		gameManager.pointerReleased(x, y);
	}

	/**
	 * Drops the references held for the scene named by currentState so they can be collected, and
	 * clears its props and panel flags; loadState calls it for the scene being left and update
	 * calls it again for the scene being entered.
	 */
	private void unloadState() {

		switch (currentState) {
		// Leaving the main menu clears its props, the dish flag, dragging and both toggles, and
		// drops the menu buttons that update rebuilds on the next menu load.
		case 1:
			Assets.unloadMainMenu();
			GameManager.box = null;

			GameManager.dropItemB = null;
			GameManager.dropItemC = null;
			GameManager.panelItem = null;
			CatPlayer.emptyDish = false;
			GameManager.bottle = null;
			CatPlayer.instance.dragging = false;
			panelOpen = false;
			keyToggle = false;
			soundToggleButton = null;
			viewButton = null;
			bedroomButton = null;
			bathroomButton = null;
			exitButton = null;
			break;

		// Leaving the bedroom drops its images, frame arrays and props and closes the toy list and
		// key toggle.
		case 2:

			Assets.bedroomBackground = null;
			
			Assets.bedImage = null;
			Assets.boxImage = null;
			Assets.boxFrames = null;
			Assets.bedFrames = null;

			Assets.shadowImage = null;
			Assets.livingRoomButtonImage = null;

			Assets.ratToyFrames = null;
			Assets.ratToyImage = null;
			Assets.ratButtonImage = null;

			Assets.woolBallFrames = null;

			Assets.woolBallButtonImage = null;
			Assets.woolBallImage = null;

			Assets.toysButtonImage = null;

			GameManager.bed = null;
			GameManager.box = null;
			GameManager.ratToy = null;
			GameManager.woolBall = null;

			panelOpen = false;
			keyToggle = false;

			break;

		// Leaving the bathroom drops every bathroom image and prop, turns off the hand shower icon
		// and resets toyShown, so the toy list stays closed until phase 1005 comes round again.
		case 3:
			Assets.bathroomBackground = null;
			Assets.listImage = null;
			Assets.soapFrames = null;

			Assets.ratToyFrames = null;
			Assets.ratToyImage = null;
			Assets.ratButtonImage = null;

			Assets.duckButtonImage = null;
			Assets.duckImage = null;
			Assets.stoolButtonImage = null;

			Assets.stoolFrames = null;
			Assets.stoolImage = null;

			Assets.bucketImage = null;
			Assets.bucketButtonImage = null;

			Assets.bucketImage = null;

			Assets.toysButtonImage = null;

			Assets.shower1Image = null;
			Assets.shower2Image = null;
			Assets.handShowerImage = null;
			Assets.backButtonImage = null;
			Assets.bathTubImage = null;
			Assets.backButtonImage = null;
			Assets.closedDoorImage = null;
			Assets.openDoorImage = null;
			Assets.bathTubButtonImage = null;
			Assets.showerIconImage = null;
			Assets.soapButtonImage = null;
			Assets.showerButtonImage = null;
			Assets.soapImage = null;
			Assets.bubbleImage = null;
			Assets.showerFrames = null;

			GameManager.bucket = null;
			GameManager.bathTubItem = null;
			GameManager.shower = null;
			GameManager.duck = null;
			GameManager.stool = null;
			GameManager.ratToy = null;

			AnimatedIcon.isActive = false;

			panelOpen = false;
			toyShown = false;
			break;

		// Leaving the bed scene drops its scene images and the back button image.
		case 4:
			
			Assets.bedSceneImage14 = null;
			Assets.bedSceneImage10 = null;
			Assets.bedSceneImage12 = null;
			Assets.bedSceneImage11 = null;
			Assets.backButtonImage = null;
			Assets.bedSceneImage1 = null;
			Assets.bedSceneImage2 = null;
			Assets.bedSceneImage3 = null;
			Assets.bedSceneImage4 = null;
			Assets.bedSceneImage9 = null;
			Assets.bedSceneImage5 = null;
			Assets.bedSceneImage6 = null;
			Assets.bedSceneImage7 = null;
			Assets.bedSceneImage8 = null;
			Assets.bedSceneImage13 = null;
			Assets.bedSceneImage5 = null;
			Assets.bedSceneImage8 = null;

			break;

		// Leaving the playground drops its backgrounds, the hurdle track and all three game
		// references, and zeroes the non-touch tick counters.
		case 5:
			System.out.println("unloading play ground.......");
			Assets.miniGamesButton = null;
			Assets.ringBackground = null;
			Assets.whakHoleBackground = null;
			Assets.hurdlesBackground = null;
			Assets.playBackground = null;
			Assets.grayPanelImage = null;
			Assets.playgroundImage2 = null;
			Assets.playgroundImage3 = null;
			Assets.backButtonImage = null;
			Assets.playgroundImage1 = null;
			Assets.playgroundImage4 = null;

			hurdleTrack = null;

			GameManager.ringGame = null;
			GameManager.hurdleGame = null;
			GameManager.mouseHoleGame = null;

			mouseHoleTicks = 0;
			ringTicks = 0;

			break;

		default:
			break;
		}

	}

	/**
	 * Drags during loading are dropped; the pointer id is ignored and only the coordinates go to
	 * the GameManager.
	 */
	public final void onPointerDragged(int pointerId, int x, int y) {
		if (loading) {
			return;
		}

		gameManager.pointerDragged(x, y);
	}

	/**
	 * On the main menu back only asks update to show the quit dialog; in any other scene it
	 * returns to the menu and stops the mini-games.
	 */
	public final void onBack() {

		if (currentState == 1)
			exitRequested = true;

		else {
			returnToMenu();
			hurdleFrames = 0;
			hurdleGameActive = false;
			mouseHoleGameActive = false;
		}
	}

	/**
	 * Held keys produce no extra taps; only presses and releases are handled.
	 */
	public final void onKeyRepeated(int key) {
	}

	/**
	 * Frees the menu and cat assets and all sounds and turns gestures off; it is the counterpart
	 * of the constructor, which turned gestures on.
	 */
	public final void release() {
		Assets.unloadMainMenu();
		Assets.releasePlayerAssets();
		SoundManager.releaseAll();

		GameMIDlet.instance.disableGestures();
	}

}
