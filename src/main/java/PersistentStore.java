/*
 * Keeps string settings in a Hashtable and persists them to an MIDP record store named at
 * construction, one record per entry in the form key|value. load merges the stored records into
 * the map and reports whether it could read any. save rewrites the whole store from the map.
 * Callers read and change values with getValue and putValue between those calls, and nothing
 * reaches the store until save runs.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class PersistentStore {
    private String storeName;
    /**
     * Holds every key and value as a String. save writes all of it, and load adds to it without
     * clearing what is already there.
     */
    private Hashtable values;

    public PersistentStore(String storeName) {
        this.storeName = storeName;
        this.values = new Hashtable();
    }

    public String getValue(String key) {
        return (String)this.values.get(key);
    }

    public void putValue(String key, String value) {
        // Hashtable rejects null values, so a null value is stored as an empty string. A null key
        // still throws.
        if (value == null) {
            value = "";
        }

        this.values.put(key, value);
    }

    /**
     * Returns false when the store is missing, has no records, or raises any store error. Entries
     * read before an error stay in the map.
     */
    public boolean load() {
        boolean success = true;
        RecordStore store = null;
        RecordEnumeration enumeration = null;

        try {
            store = RecordStore.openRecordStore(this.storeName, false);
            // An empty store is handled like a missing one, so load returns false.
            if (store.getNumRecords() == 0) {
                throw new RecordStoreNotFoundException();
            }

            enumeration = store.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                byte[] record = enumeration.nextRecord();
                String entry = new String(record);
                // Records are stored as "key|value"
                int separator = entry.indexOf('|');
                if (separator != -1) {
                    // Splits at the first '|', so "a|b|c" gives key "a" and value "b|c". Records
                    // without a '|' are skipped.
                    this.putValue(entry.substring(0, separator), entry.substring(separator + 1));
                }
            }
        } catch (RecordStoreException e) {
            success = false;
        } finally {
            // Errors while closing are ignored and do not change the result.
            try {
                if (enumeration != null) {
                    enumeration.destroy();
                }

                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                ;
            }
        }

        return success;
    }

    /**
     * Rewrites the whole store from the map. Errors are swallowed, so the caller gets no signal,
     * but the old records are deleted only once every new one is in, so a failed add (a full
     * store) loses none of the stored values.
     */
    public void save() {
        RecordStore store = null;
        RecordEnumeration enumeration = null;

        try {
            store = RecordStore.openRecordStore(this.storeName, true);

            // Not kept updated, so it walks the record IDs there were before the adds below.
            enumeration = store.enumerateRecords(null, null, false);

            Enumeration keyEnum = this.values.keys();

            while(keyEnum.hasMoreElements()) {
                String key = (String)keyEnum.nextElement();
                String value = this.getValue(key);
                String entry = key + "|" + value;
                byte[] data = entry.getBytes();
                store.addRecord(data, 0, data.length);
            }

            while (enumeration.hasNextElement()) {
                store.deleteRecord(enumeration.nextRecordId());
            }
        } catch (RecordStoreException e) {
            ;
        } finally {
            try {
                if (enumeration != null) {
                    enumeration.destroy();
                }

                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                ;
            }
        }
    }
}
