package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Static helpers over the record store named "save". Every call opens and closes the store, so no
 * handle stays open between calls.
 */
public final class SaveStore {
    private static RecordStore store;

    private SaveStore() {
    }

    // Records are stored as "#key#value"; returns "0" when the key is missing.
    public static String readRecord(String key) {
        String result = "0";
        try {
            store = RecordStore.openRecordStore("save", true);
            // MIDP record IDs start at 1, so the loop runs from 1 up to the record count.
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String tag = new StringBuffer().append("#").append(key).append("#").toString();
                byte[] record = store.getRecord(i);
                String record2 = new String(record);
                // This is a substring match, and the loop does not stop at the first hit, so a
                // later record holding the tag wins. The value is everything after the tag: key
                // "level" in "#level#7" gives "7".
                if (record2.indexOf(tag) >= 0) {
                    result = record2.substring(record2.indexOf(tag) + tag.length());
                }
            }
            store.closeRecordStore();
            return result;
        } catch (RecordStoreException ex) {
            try { store.closeRecordStore(); } catch (Exception e) { }
            // On a store error the exception message comes back in place of a value.
            return ex.getMessage();
        }
    }

    // Overwrites the record holding the key, or appends a new one.
    public static String writeRecord(String key, String value) {
        String tag = "";
        try {
            store = RecordStore.openRecordStore("save", true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String tag2 = new StringBuffer().append("#").append(key).append("#").toString();
                byte[] record = store.getRecord(i);
                String record2 = new String(record);
                if (record2.indexOf(tag2) >= 0) {
                    tag = new StringBuffer().append("#").append(key).append("#").append(value).toString();
                    store.setRecord(i, tag.getBytes(), 0, tag.getBytes().length);
                }
            }
            store.closeRecordStore();
            // tag keeps its initial literal unless a matching record was overwritten, so an early
            // return happens only after an update.
            if (tag != "") {
                return "";
            }
            // No record held the key, so the store is reopened and a new record is appended. An
            // empty string means success.
            try {
                store = RecordStore.openRecordStore("save", true);
                String record3 = new StringBuffer().append("#").append(key).append("#").append(value).toString();
                store.addRecord(record3.getBytes(), 0, record3.getBytes().length);
                store.closeRecordStore();
                return "";
            } catch (RecordStoreException ex) {
                try { store.closeRecordStore(); } catch (Exception e) { }
                return ex.getMessage();
            }
        } catch (RecordStoreException ex2) {
            try { store.closeRecordStore(); } catch (Exception e) { }
            return ex2.getMessage();
        }
    }
}
