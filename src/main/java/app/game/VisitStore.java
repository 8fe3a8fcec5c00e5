/*
 * Loads every entry of record 1 into a Hashtable when built, serves and changes values only in
 * memory, and writes the whole table back to record 1 on save. Each entry is a UTF key, then a
 * boolean that is true for a long, then the long or int. Failures are printed and otherwise
 * ignored, and the store is closed after each load or save.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

// Typed values by key, kept in one record of the RMS record store of the given name.
final class VisitStore {
    private final String name;
    /**
     * Values are Integer or Long. Read each key with the getter that matches how it was put, since
     * the other cast fails.
     */
    private final Hashtable values = new Hashtable();

    VisitStore(String name) {
        this.name = name;
        RecordStore store = null;
        try {
            // true creates the store when it is missing, so a first run loads nothing.
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String key = in.readUTF();
                    if (in.readBoolean()) {
                        this.values.put(key, new Long(in.readLong()));
                    } else {
                        this.values.put(key, new Integer(in.readInt()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    final int size() {
        return this.values.size();
    }

    final int getInt(String key) {
        if (!this.values.containsKey(key)) {
            // A missing key reads as 0, so callers cannot tell it apart from a stored 0.
            return 0;
        }
        return ((Integer) this.values.get(key)).intValue();
    }

    final long getLong(String key) {
        if (!this.values.containsKey(key)) {
            return 0L;
        }
        return ((Long) this.values.get(key)).longValue();
    }

    final void putInt(String key, int value) {
        this.values.put(key, new Integer(value));
    }

    final void putLong(String key, long value) {
        this.values.put(key, new Long(value));
    }

    /**
     * The record is built in memory before the store opens, so a failed encoding leaves the stored
     * record as it was.
     */
    final void save() {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(this.values.size());
            Enumeration keys = this.values.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                Object value = this.values.get(key);
                out.writeUTF(key);
                // For example, {"visits" → 3} writes int 1, then "visits", false and int 3.
                out.writeBoolean(value instanceof Long);
                if (value instanceof Long) {
                    out.writeLong(((Long) value).longValue());
                } else {
                    out.writeInt(((Integer) value).intValue());
                }
            }
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore(this.name, true);
            // Replaces record 1 once the store has a record, and otherwise adds the first one.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
