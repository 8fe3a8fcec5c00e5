package app.game;

/**
 * Creates the in-app purchase implementation when the platform supports content handlers.
 */
public abstract class ServiceBase
{
    public static ServiceBase createPurchaseInstance() throws ClassNotFoundException
    {
        try {
            // Checking for the content-handler API first means platforms without it fail here,
            // before PurchaseManager is loaded.
            Class.forName("javax.microedition.content.RequestListener");
            final Class loadClass = Class.forName("app.game.PurchaseManager");
            return (ServiceBase)loadClass.newInstance();
        }
        catch (Exception ex) {
            // Any failure, including a failed instantiation or cast, reaches callers as
            // ClassNotFoundException.
            throw new ClassNotFoundException("No IAP");
        }
    }
}
