import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps one icon as raw bytes in the record store named recordName.
 */
public class IconStorage {

    private String recordName;

    public IconStorage(String recordName) {
        this.recordName = recordName;
    }

    /**
     * Returns null if the store is missing, empty or unreadable. If there are several records, the
     * last one enumerated is returned.
     */
    public byte[] loadIcon() {
        byte[] bytes = null;

        RecordStore store = null;
        RecordEnumeration en = null;
        try {
            store = RecordStore.openRecordStore(recordName, false);
            // RecordStoreNotFoundException is a RecordStoreException, so an empty store ends in
            // the catch below and gives null.
            if (store.getNumRecords() == 0) {
                throw new RecordStoreNotFoundException();
            }

            en = store.enumerateRecords(null, null, false);

            while (en.hasNextElement()) {
                bytes = en.nextRecord();
            }
        } catch (RecordStoreException e) {
        } finally {
            // The enumeration is released before the store it reads is closed. Close errors are
            // only printed.
            try {
                if (en != null) {
                    en.destroy();
                }
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                System.out.println("loadIcon 2: " + e.getMessage());
            }
        }

        return bytes;
    }

    /**
     * Creates the store if needed and deletes every existing record, so icon becomes the only one.
     * icon must not be null, and failures are printed, not thrown; when icon cannot be added, the
     * old icon stays.
     */
    public void saveIcon(byte[] icon) {
        RecordStore store = null;
        RecordEnumeration en = null;
        try {
            store = RecordStore.openRecordStore(recordName, true);

            // Delete any record there might have been, once the new one is in. The enumeration is
            // not kept updated, so it holds only the old records.
            en = store.enumerateRecords(null, null, false);
            store.addRecord(icon, 0, icon.length);
            while (en.hasNextElement()) {
                int id = en.nextRecordId();
                store.deleteRecord(id);
            }
        } catch (RecordStoreException e) {
            System.out.println("loadIcon 3: " + e.getMessage());
        } finally {
            try {
                if (en != null) {
                    en.destroy();
                }
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                System.out.println("loadIcon 4: " + e.getMessage());
            }
        }
    }

    /**
     * Opens with create set to true, so afterwards the store exists but holds no records, and
     * loadIcon returns null.
     */
    public void deleteIcon() {
        RecordStore store = null;
        RecordEnumeration en = null;
        try {
            store = RecordStore.openRecordStore(recordName, true);

            // Delete any record there might have been
            en = store.enumerateRecords(null, null, false);
            while (en.hasNextElement()) {
                int id = en.nextRecordId();
                store.deleteRecord(id);
            }

        } catch (RecordStoreException e) {
            System.out.println("deleteIcon 3: " + e.getMessage());
        } finally {
            try {
                if (en != null) {
                    en.destroy();
                }
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreException e) {
                System.out.println("deleteIcon 4: " + e.getMessage());
            }
        }
    }

}
