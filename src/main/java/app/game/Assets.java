/*
 * Static store for the game's sprite images and the cat's cached animation frames. The load
 * methods build each image from a resource path and assign it to a public field, and the unload
 * method sets the same fields back to null. The kitchen loaders pick one image pair by a numeric
 * type code. animationAt serves Frame arrays from frameCache, keyed by the names in frameKeys. On
 * a miss it loads them, and while loading fails it evicts the least used entry and retries.
 * frameKeys and frameCache must both be set before getImage or animationAt is called, and
 * releasePlayerAssets clears them.
 */
package app.game;

import app.game.com.renderedideas.platform.Frame;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SpriteImage;

public final class Assets {

	static SpriteImage mainMenuBackground;
	public static SpriteImage mainMenuOverlay;

	public static SpriteImage soundButtonImage, soundOffButton,settingsButton;
	public static SpriteImage bedroomButton;
	public static SpriteImage bathroomButton;
	public static SpriteImage kitchenButton;
	public static SpriteImage miniGamesButton;

	public static SpriteImage spiderButton, boxButton, bookButton, toyFishButton;
	public static SpriteImage fishButton ;
	public static SpriteImage fishButtonAlt;
	public static SpriteImage catFoodButton;
	public static SpriteImage toysButtonImage, listImage;

	public static SpriteImage dishButton, burgerButton, pizzaButton, omeletteButton;
	public static SpriteImage cabbageButton, cheeseButton, leavesButton, onionsButton, tomatoButton, meatButton;

	public static SpriteImage[] breadButtons;
	public static SpriteImage breadRollImage, breadBunImage, breadTopImage;
	public static SpriteImage[] breadRollItems;
	public static SpriteImage wrapImage, tortillaImage;
	public static SpriteImage pastaImage, riceImage, saladImage, soupImage;
	public static SpriteImage[] saladItems;
	public static SpriteImage sauceImage;
	public static SpriteImage[] sauceItems;
	public static SpriteImage spiceImage;
	public static SpriteImage[] spiceItems;
	public static SpriteImage ovenImage, panImage, grillImage, stoveImage;
	public static SpriteImage breadImage, stuffingImage, randomStuffingImage, readyFoodImage, plateImage, forkImage, knifeImage, cupImage, glassImage, bowlImage, trayImage, mugImage, napkinImage;

	public static SpriteImage tableImage, chairImage, lampImage, shelfImage, rugImage, pillowImage, blanketImage, curtainImage, windowImage, doorImage, 
	mirrorImage, clockImage, vaseImage, bookshelfImage, deskImage, penImage, paperImage;
 
	public static SpriteImage shadowImage;
	public static SpriteImage bigBedroomImage;

	public static SpriteImage closeButton, ballImage, yarnImage;
	public static SpriteImage boxImage, spiderItem, bookImage, dishItem, fishItem, catFoodItem, toyFishItem;
	
	//Arrays of items
	public static SpriteImage[] penItems;
	public static SpriteImage[] paperItems;
	public static SpriteImage[] boxFrames, spiderItems, bookFrames;
	public static SpriteImage[] fishItems, catFoodItems, toyFishItems;
	public static SpriteImage[] shelfItems, rugItems;
	
	

	public static int slotCount;
	
	/**
	 * Indexed by animation ID; each string is both the cache key and the name passed to
	 * Frame.load.
	 */
	public static String[] frameKeys;
	/**
	 * Maps each frame key to a CachedFrames entry; its table is cleared and trimmed directly,
	 * bypassing get and put.
	 */
	public static PlatformParams frameCache;

	// the living-room button size the screen lays its buttons out by
	public static int buttonWidth;

	// CatPlayer's name for the same cache look-up
	public static Frame[] getImage(int animationID) {
		return animationAt(animationID);
	}

	/**
	 * The null check makes repeated calls harmless, but animationAt will throw
	 * NullPointerException until frameCache and frameKeys are assigned again.
	 */
	public static void releasePlayerAssets() {
		if (frameCache == null) {
			return;
		}
		// Emptying the table itself means any other holder of this PlatformParams also sees it
		// empty, not just this field.
		frameCache.table.clear();
		frameCache = null;
		frameKeys = null;
	}

	static Point mouseSpawn;

	// Playground
	public static SpriteImage ringBackground, whakHoleBackground, hurdlesBackground;
	public static SpriteImage ringGameButtonImage, hurdlesButtonImage, whakHoleButtonImage;
	public static SpriteImage hurdlesImage, ringImage, ring2Image;
	public static SpriteImage[] hurdlesFrames, ringFrames;
	public static SpriteImage bestHudImage, missedHudImage, scoreHudImage, grayPanelImage, playBackground;
	public static SpriteImage playgroundImage1, playgroundImage2, playgroundImage3, playgroundImage4;

	// Bedroom and bathroom (loaded by CatGameScreen when it enters state 2 or 3); the back button is every room's
	public static SpriteImage backButtonImage;
	public static SpriteImage bedroomBackground, livingRoomButtonImage, bedImage, ratButtonImage, ratToyImage;
	public static SpriteImage woolBallButtonImage, woolBallImage, boxButtonImage;
	public static SpriteImage[] bedFrames, ratToyFrames, woolBallFrames;
	public static SpriteImage bathroomBackground, bucketButtonImage, bucketImage, stoolButtonImage, stoolImage;
	public static SpriteImage duckButtonImage, duckImage, soapButtonImage, showerButtonImage, soapImage, bubbleImage;
	public static SpriteImage shower1Image, shower2Image, handShowerImage;
	public static SpriteImage[] bucketFrames, stoolFrames, soapFrames, showerFrames;
	// never loaded: only released with the bathroom
	public static SpriteImage bathTubImage, closedDoorImage, openDoorImage, bathTubButtonImage, showerIconImage;

	// Code the game never runs: the bed scene (state 4), MouseSlider, and the items of the bed scene
	public static SpriteImage bedSceneImage1, bedSceneImage2, bedSceneImage3, bedSceneImage4, bedSceneImage5,
			bedSceneImage6, bedSceneImage7, bedSceneImage8, bedSceneImage9, bedSceneImage10, bedSceneImage11,
			bedSceneImage12, bedSceneImage13, bedSceneImage14;
	public static SpriteImage mouseImage, itemImage, levelImage, promptImage, addendImage, numberImage;

	static void loadItemImage() {
	}

	static void loadLevelImage(int level) {
	}

	static void loadStage(int stage) {
	}

	static void loadStageAddend(int stage) {
	}


	/**
	 * Any exception stops the remaining assignments and is only printed, so fields assigned before
	 * the failure keep their new images while every later field keeps its old value.
	 */
	public static void loadMainMenu() {
		try {

			//Living Room
			new SpriteImage("cuCat_LivingRoom/LivingroomFinalBg.png");
			mainMenuOverlay = new SpriteImage("cuCat_LivingRoom/livingRoomFordGround");
			mainMenuBackground = new SpriteImage("cuCat_LivingRoom/LivingroomFinalBg.png");
			
			//Bottom bar buttons.
			settingsButton = new SpriteImage("images/finalButtons/Setting.png");
			soundButtonImage = new SpriteImage("images/finalButtons/sound_on.png");
			soundOffButton = new SpriteImage("images/finalButtons/sound_off.png");
			bedroomButton = new SpriteImage("images/finalButtons/Bedroom.png");
			bathroomButton = new SpriteImage("images/finalButtons/Bathroom.png");
			closeButton = new SpriteImage("images/finalButtons/Close.png");
			miniGamesButton = new SpriteImage("images/finalButtons/MiniGames.png");
			
			//LivingRoom Necessary Assets
			boxImage = 	new SpriteImage("images/cucatAssets/Box1.png");
			// Each living-room item is also wrapped in a one-element array holding the same
			// object, for code that reads items as frame arrays.
			boxFrames = new SpriteImage[]{boxImage};
			spiderItem = new SpriteImage("images/cucatAssets/spider.png");
			spiderItems = new SpriteImage[]{spiderItem};
			bookImage = new SpriteImage("images/cucatAssets/book.png");
			bookFrames = new SpriteImage[]{bookImage};
			dishItem = new SpriteImage("images/cucatAssets/dish.png");
			fishItem = new SpriteImage("images/cucatAssets/Fish.png");
			catFoodItem = new SpriteImage("images/cucatAssets/catFood.png");
			final SpriteImage[] dishItemArray = new SpriteImage[1];
			dishItemArray[0] = dishItem;
			fishItems = new SpriteImage[]{fishItem};
			catFoodItems = new SpriteImage[]{catFoodItem};
			toyFishItem = new SpriteImage("images/cucatAssets/toyFishW.png");
			toyFishItems = new SpriteImage[]{toyFishItem};
			toyFishButton = new SpriteImage("images/finalButtons/toyFish.png");
			
			spiderButton = new SpriteImage("images/finalButtons/Spider.png");
			toysButtonImage = new SpriteImage("images/finalButtons/Toys.png");
			listImage = new SpriteImage("images/finalButtons/list.png");
			boxButton = new SpriteImage("images/finalButtons/Box.png");
			bookButton = new SpriteImage("images/finalButtons/Book.png");
			fishButton = new SpriteImage("images/finalButtons/Fish.png");
			fishButtonAlt = new SpriteImage("images/finalButtons/fishButton.png");
			catFoodButton = new SpriteImage("images/finalButtons/catFood.png");
			
			// Small Bedroom
			shadowImage = new SpriteImage("images/bedroom/small.png");
			// Big Bedroom
			new SpriteImage("images/bedroom/big.png");
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Drops references so the images can be collected; fields not listed here, such as
	 * mainMenuBackground, soundOffButton, toyFishButton and the dish and fish item images, keep
	 * their values.
	 */
	public static void unloadMainMenu() {
		mainMenuOverlay = null;

		soundButtonImage = null;
		settingsButton = null;
		bedroomButton = null;
		bathroomButton = null;
		kitchenButton = null;
		miniGamesButton = null;

		boxButton = null;
		spiderButton = null;
		boxButton = null;
		bookButton = null;
		fishButton = null;
		fishButtonAlt = null;
		catFoodButton = null;
		toysButtonImage = null;
		listImage = null;


		//Living Room Assets
		fishItems = null;
		catFoodItems = null;

		shadowImage = null;
		closeButton = null;
		
		boxImage = null;
		boxFrames = null;
		spiderItems = null;
		spiderButton = null;
		spiderItems = null;
		bookImage = null;
		bookFrames = null;
		bookButton = null;
	}


	/**
	 * Codes 1 to 10 each set a starting image and its finished-food image together, for example 7
	 * loads the raw and cooked meat; any other code leaves both fields unchanged.
	 */
	public static void loadBreadImages(int breadType) {
		switch (breadType) {
		case 1:
			breadImage = new SpriteImage("images/kitchen/bread/breadHotDog");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyHotDog");
			break;

		case 2:
			breadImage = new SpriteImage("images/kitchen/bread/breadBurger");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyBurger");
			break;

		case 3:
			breadImage = new SpriteImage("images/kitchen/bread/breadOmlette");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyOmelleteBread");
			break;

		case 4:
			breadImage = new SpriteImage("images/kitchen/bread/breadPizza");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyPizza");
			break;

		case 5:
			breadImage = new SpriteImage("images/kitchen/bread/BreadRoundOmellete");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyRoundOmellteBread");
			break;

		case 6:
			breadImage = new SpriteImage("images/kitchen/bread/longBurger.png");
			readyFoodImage = new SpriteImage("images/kitchen/readyFood/readyBurgerLong");
			break;

		case 7:
			breadImage = new SpriteImage("images/kitchen/nonVeg/raw/meat.png");
			readyFoodImage = new SpriteImage("images/kitchen/nonVeg/ready/meat.png");
			break;
			
		case 8:
			breadImage = new SpriteImage("images/kitchen/nonVeg/raw/potato.png");
			readyFoodImage = new SpriteImage("images/kitchen/nonVeg/ready/frenchFries.png");
			break;
			
		case 9:
			breadImage = new SpriteImage("images/kitchen/nonVeg/raw/prawns.png");
			readyFoodImage = new SpriteImage("images/kitchen/nonVeg/ready/prawns.png");
			break;
			
		case 10:
			breadImage = new SpriteImage("images/kitchen/nonVeg/raw/fish.png");
			readyFoodImage = new SpriteImage("images/kitchen/nonVeg/ready/fish.png");
			break;
		}
	}

	/**
	 * Codes 1 to 6 choose the stuffing image, with 3 and 5 loading the same file; any other code
	 * leaves stuffingImage unchanged.
	 */
	public static void loadStuffingImage(int stuffingToLoad) {
		switch (stuffingToLoad) {
		case 1:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/hotdog.png");
			break;

		case 2:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/mashroom.png");
			break;

		case 3:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/omellete.png");
			break;

		case 4:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/olives.png");
			break;

		case 5:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/omellete.png");
			break;

		case 6:
			stuffingImage = new SpriteImage("images/kitchen/stuffings/cabbage.png");
			break;
		}
	}

	/**
	 * The drawn index is returned whatever its value, so the caller can tell which stuffing was
	 * picked; only 0 to 4 assign randomStuffingImage, and any other value leaves it unchanged.
	 */
	public static int loadRandomStuffing() {
		int index = PlatformUtils.getRandomNumber(5);
		switch (index) {
		case 0:
			randomStuffingImage = new SpriteImage("images/kitchen/stuffings/meat.png");
			break;

		case 1:
			randomStuffingImage = new SpriteImage("images/kitchen/stuffings/leaves.png");
			break;

		case 2:
			randomStuffingImage = new SpriteImage("images/kitchen/stuffings/cheese.png");
			break;

		case 3:
			randomStuffingImage = new SpriteImage("images/kitchen/stuffings/onions.png");
			break;

		case 4:
			randomStuffingImage = new SpriteImage("images/kitchen/stuffings/tomato.png");
			break;
		}
		return index;
	}

	public static Frame[] animationAt(int animationID) {

		// A hit skips loading; useCount counts hits so often used animations survive eviction
		// longer, for example with counts 1 and 5 the entry with 1 is removed first.
		if (frameCache.get(frameKeys[animationID]) != null) {
			CachedFrames cachedFrames = (CachedFrames) frameCache.get(frameKeys[animationID]);
			cachedFrames.useCount++;
			return cachedFrames.frames;
		}

		// Keep evicting the least used cached frames until loading succeeds
		while (true) {
			try {
				// Free memory is sampled only so the log can show how much the load used.
				long memFree = Runtime.getRuntime().freeMemory();
				Frame[] loadFrames = Frame.load(frameKeys[animationID]);

				// A new entry starts with a useCount of 1, so a freshly loaded animation ranks
				// with the least used ones until it is requested again.
				frameCache.put(frameKeys[animationID], new CachedFrames(loadFrames, 1));

				System.out.println("Loaded: " + frameKeys[animationID]);
				System.out.println("Used :" + (memFree - Runtime.getRuntime().freeMemory()));
				return loadFrames;

			} catch (Throwable th) {
				System.out.println("Memory full, trying to replace player states" + frameCache.keys().length);
				// Strict less-than keeps the first key found among equal counts, and an entry
				// whose count reaches this sentinel is never picked.
				int minCount = 99999999;
				String minCountKey = null;
				Object keys[] = frameCache.keys();
				for (int i = 0; i < keys.length; i++) {
					CachedFrames cachedFrames = (CachedFrames) frameCache.get(keys[i]);
					if (cachedFrames.useCount < minCount) {
						minCount = cachedFrames.useCount;
						minCountKey = (String) keys[i];
					}
				}

				// Null here means the cache is empty (or every count is at the sentinel), so
				// callers of animationAt and getImage must handle a null result.
				if (minCountKey == null) {
					System.out.println("COULD NOT LOAD PLAYER FRAMES(PLAYER DICTIONARY ALREADY EMPTY)");
					return null;
				}





				// remove the entry with the lowest useCount
				long memFree = Runtime.getRuntime().freeMemory();
				// The free-memory sample taken before removal lets the log report how much the
				// eviction and collection released.
				CachedFrames removedFrames = (CachedFrames) frameCache.table.remove(minCountKey);

				// The player's animation still holds the evicted array, so its slot is cleared to
				// let the frames be collected; only the first matching slot is cleared, and
				// CatPlayer.instance must already exist.
				for (int i = 0; i < CatPlayer.instance.animation.frames.length; i++) {
					if (CatPlayer.instance.animation.frames[i] == removedFrames.frames) {
						CatPlayer.instance.animation.frames[i] = null;
						break;
					}
				}

				// Collection is requested before the loop retries the load, so the memory just
				// released can be used for it.
				System.gc();
				System.out.println("Freed :" + (memFree - Runtime.getRuntime().freeMemory()));
			}
		}
	}
}
