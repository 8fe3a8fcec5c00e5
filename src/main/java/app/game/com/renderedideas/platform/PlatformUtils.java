/*
 * Keeps string settings in a Hashtable loaded lazily from record 1 of an RMS store and written
 * back whole after every change, and hands out random numbers from one shared Random. The record
 * holds an int count followed by that many UTF key/value pairs. The getter and setter are
 * synchronized, so only one thread at a time touches the table or its record.
 */
package app.game.com.renderedideas.platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.rms.RecordStore;

/**
 * Settings kept in one RMS record store (one record holding every key and value), and random numbers.
 */
public final class PlatformUtils {
    static final String STORE_NAME = "settings";
    /**
     * Null until the first read or write loads it; every getter answers from this in-memory copy.
     */
    private static Hashtable settings;
    private static final Random random = new Random();

    /** The value stored under key, or null when it was never set. */
    public static synchronized String getSetting(String key) {
        return (String) settings().get(key);
    }

    public static synchronized void setSetting(String key, String value) {
        // The table changes first, so getSetting sees the new value even when writing the store
        // fails below.
        settings().put(key, value);
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The whole table is rewritten each time: with two settings the record is the count 2,
            // then key, value, key, value.
            out.writeInt(settings.size());
            Enumeration keys = settings.keys();
            while (keys.hasMoreElements()) {
                String k = (String) keys.nextElement();
                out.writeUTF(k);
                out.writeUTF((String) settings.get(k));
            }
            out.close();
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(STORE_NAME, true);
            // An empty store gets its first record, which RMS numbers 1; after that, record 1 is
            // overwritten.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            System.out.println("Could not save setting " + key + ": " + e);
        } finally {
            close(store);
        }
    }

    private static Hashtable settings() {
        // The empty table is kept before reading, so a failed or partial read is never retried,
        // and later saves write only what was read.
        if (settings == null) {
            settings = new Hashtable();
            RecordStore store = null;
            try {
                store = RecordStore.openRecordStore(STORE_NAME, true);
                if (store.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                    int count = in.readInt();
                    for (int i = 0; i < count; ++i) {
                        String k = in.readUTF();
                        settings.put(k, in.readUTF());
                    }
                    in.close();
                }
            } catch (Exception e) {
                System.out.println("Could not read settings: " + e);
            } finally {
                close(store);
            }
        }
        return settings;
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    public static String getPref(String key) {
        return getSetting(key);
    }

    public static String readValue(String key) {
        return getSetting(key);
    }

    public static void setPref(String key, String value) {
        setSetting(key, value);
    }

    public static void saveString(String key, String value) {
        setSetting(key, value);
    }

    /** A random number in [0, n). */
    public static int random(int n) {
        // The one Random is shared by every caller; nextInt throws IllegalArgumentException when n
        // is 0 or less.
        synchronized (random) {
            return random.nextInt(n);
        }
    }

    public static int getRandomNumber(int n) {
        return random(n);
    }

    public static void beginLoading() {
    }

    public static void finishLoading() {
    }
}
