package app.game;

import app.game.com.renderedideas.platform.Frame;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SpriteImage;

public final class Assets {

	static SpriteImage livingRoomBg;
	public static SpriteImage livingRoomForeground;

	public static SpriteImage soundOnButton, soundOffButton,settingsButton;
	public static SpriteImage bedroomButton;
	public static SpriteImage bathroomButton;
	public static SpriteImage kitchenButton;
	public static SpriteImage miniGamesButton;

	public static SpriteImage spiderButton, boxButton, bookButton, toyFishButton;
	public static SpriteImage fishButton ;
	public static SpriteImage fishButtonAlt;
	public static SpriteImage catFoodButton;
	public static SpriteImage toysButton, listButton;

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
 
	public static SpriteImage smallBedroomImage;
	public static SpriteImage bigBedroomImage;

	public static SpriteImage closeButton, ballImage, yarnImage;
	public static SpriteImage boxItem, spiderItem, bookItem, dishItem, fishItem, catFoodItem, toyFishItem;
	
	//Arrays of items
	public static SpriteImage[] penItems;
	public static SpriteImage[] paperItems;
	public static SpriteImage[] boxItems, spiderItems, bookItems;
	public static SpriteImage[] fishItems, catFoodItems, toyFishItems;
	public static SpriteImage[] shelfItems, rugItems;
	
	

	public static int slotCount;
	
	public static String[] frameKeys;
	public static PlatformParams frameCache;

	public static void clearCache() {
		if (frameCache == null) {
			return;
		}
		frameCache.table.clear();
		frameCache = null;
		frameKeys = null;
	}

	static Point playerFrameHolder;


	public static void loadCommonImages() {
		try {

			//Living Room
			new SpriteImage("cuCat_LivingRoom/LivingroomFinalBg.png");
			livingRoomForeground = new SpriteImage("cuCat_LivingRoom/livingRoomFordGround");
			livingRoomBg = new SpriteImage("cuCat_LivingRoom/LivingroomFinalBg.png");
			
			//Bottom bar buttons.
			settingsButton = new SpriteImage("images/finalButtons/Setting.png");
			soundOnButton = new SpriteImage("images/finalButtons/sound_on.png");
			soundOffButton = new SpriteImage("images/finalButtons/sound_off.png");
			bedroomButton = new SpriteImage("images/finalButtons/Bedroom.png");
			bathroomButton = new SpriteImage("images/finalButtons/Bathroom.png");
			closeButton = new SpriteImage("images/finalButtons/Close.png");
			miniGamesButton = new SpriteImage("images/finalButtons/MiniGames.png");
			
			//LivingRoom Necessary Assets
			boxItem = 	new SpriteImage("images/cucatAssets/Box1.png");
			boxItems = new SpriteImage[]{boxItem};
			spiderItem = new SpriteImage("images/cucatAssets/spider.png");
			spiderItems = new SpriteImage[]{spiderItem};
			bookItem = new SpriteImage("images/cucatAssets/book.png");
			bookItems = new SpriteImage[]{bookItem};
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
			toysButton = new SpriteImage("images/finalButtons/Toys.png");
			listButton = new SpriteImage("images/finalButtons/list.png");
			boxButton = new SpriteImage("images/finalButtons/Box.png");
			bookButton = new SpriteImage("images/finalButtons/Book.png");
			fishButton = new SpriteImage("images/finalButtons/Fish.png");
			fishButtonAlt = new SpriteImage("images/finalButtons/fishButton.png");
			catFoodButton = new SpriteImage("images/finalButtons/catFood.png");
			
			// Small Bedroom
			smallBedroomImage = new SpriteImage("images/bedroom/small.png");
			// Big Bedroom
			new SpriteImage("images/bedroom/big.png");
			
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void releaseCommonImages() {
		livingRoomForeground = null;

		soundOnButton = null;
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
		toysButton = null;
		listButton = null;


		//Living Room Assets
		fishItems = null;
		catFoodItems = null;

		smallBedroomImage = null;
		closeButton = null;
		
		boxItem = null;
		boxItems = null;
		spiderItems = null;
		spiderButton = null;
		spiderItems = null;
		bookItem = null;
		bookItems = null;
		bookButton = null;
	}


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

	public static Frame[] loadPlayerFrames(int animationID) {

		if (frameCache.get(frameKeys[animationID]) != null) {
			CachedFrames cachedFrames = (CachedFrames) frameCache.get(frameKeys[animationID]);
			cachedFrames.useCount++;
			return cachedFrames.frames;
		}

		// Keep evicting the least used cached frames until loading succeeds
		while (true) {
			try {
				long memFree = Runtime.getRuntime().freeMemory();
				Frame[] loadFrames = Frame.load(frameKeys[animationID]);

				frameCache.put(frameKeys[animationID], new CachedFrames(loadFrames, 1));

				System.out.println("Loaded: " + frameKeys[animationID]);
				System.out.println("Used :" + (memFree - Runtime.getRuntime().freeMemory()));
				return loadFrames;

			} catch (Throwable th) {
				System.out.println("Memory full, trying to replace player states" + frameCache.keys().length);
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

				if (minCountKey == null) {
					System.out.println("COULD NOT LOAD PLAYER FRAMES(PLAYER DICTIONARY ALREADY EMPTY)");
					return null;
				}





				// remove the entry with the lowest useCount
				long memFree = Runtime.getRuntime().freeMemory();
				CachedFrames removedFrames = (CachedFrames) frameCache.table.remove(minCountKey);

				for (int i = 0; i < ((CatPlayer) CatPlayer.instance).animation.frameSets.length; i++) {
					if (((CatPlayer) CatPlayer.instance).animation.frameSets[i] == removedFrames.frames) {
						((CatPlayer) CatPlayer.instance).animation.frameSets[i] = null;
						break;
					}
				}

				System.gc();
				System.out.println("Freed :" + (memFree - Runtime.getRuntime().freeMemory()));
			}
		}
	}
}
