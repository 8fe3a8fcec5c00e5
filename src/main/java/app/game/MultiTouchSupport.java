/*
 * Optional multitouch support loaded by reflection. isAvailable tries to build the implementation
 * and stores it in instance, which stays null when the touch API or the implementation class
 * cannot be loaded.
 */
package app.game;

public abstract class MultiTouchSupport
{
    public static MultiTouchSupport instance;
    
    /**
     * Each call rebuilds and overwrites instance.
     */
    public static boolean isAvailable() {
        MultiTouchSupport.instance = createImpl();
        return MultiTouchSupport.instance != null;
    }
    
    public abstract void release();
    
    // The implementation class is loaded only when the device offers the multipoint touch API.
    private static MultiTouchSupport createImpl() {
        MultiTouchSupport instance = null;
        try {
            // Any exception from either lookup or from construction is caught and reported as the
            // API being absent.
            Class.forName("com.nokia.mid.ui.multipointtouch.MultipointTouch");
            instance = (MultiTouchSupport)Class.forName("app.game.MultiTouchHandler").newInstance();
        }
        catch (Exception ex) {
            System.out.println("No Multitouch API");
        }
        return instance;
    }
}
