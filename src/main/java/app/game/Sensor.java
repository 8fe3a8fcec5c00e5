/*
 * Factory for an optional sensor backend. create loads the implementation class by reflection only
 * when the sensor manager API exists, and turns any failure into a ClassNotFoundException.
 */
package app.game;

public abstract class Sensor
{
    public abstract void start();
    
    public abstract void stop();
    
    public static Sensor create() throws ClassNotFoundException {
        try {
            Class.forName("javax.microedition.sensor.SensorManager");
            return (Sensor)Class.forName("i").newInstance();
        }
        catch (Exception ex) {
            throw new ClassNotFoundException("No API");
        }
    }
}
