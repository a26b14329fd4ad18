/*
 * Stores string values under keys in one RMS record store named save, with each record holding the
 * text #key#value. readRecord scans every record and returns the text after the tag of the last
 * match. writeRecord overwrites each matching record and appends a new one only when none matched.
 * Every call opens and closes the store itself, and on a RecordStoreException it returns the
 * exception message in place of the value or the empty string.
 */
package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveStore {
    private static RecordStore store;

    private SaveStore() {
    }

    // Records are stored as "#key#value"; returns "0" when the key is missing.
    public static String readRecord(String key) {
        String result = "0";
        try {
            store = RecordStore.openRecordStore("save", true);
            // Record IDs are read as 1..getNumRecords, which fits a store that this class only
            // adds to and overwrites. Example: a record #high#120 makes readRecord("high") return
            // "120".
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String tag = "#" + key + "#";
                byte[] record = store.getRecord(i);
                String text = new String(record);
                if (text.indexOf(tag) >= 0) {
                    result = text.substring(text.indexOf(tag) + tag.length());
                }
            }
            store.closeRecordStore();
            return result;
        } catch (RecordStoreException ex) {
            try { store.closeRecordStore(); } catch (Exception e) { }
            return ex.getMessage();
        }
    }

    // Overwrites the record holding the key, or appends a new one.
    public static String writeRecord(String key, String value) {
        String updated = "";
        try {
            store = RecordStore.openRecordStore("save", true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String tag = "#" + key + "#";
                byte[] record = store.getRecord(i);
                String text = new String(record);
                if (text.indexOf(tag) >= 0) {
                    updated = "#" + key + "#" + value;
                    store.setRecord(i, updated.getBytes(), 0, updated.getBytes().length);
                }
            }
            store.closeRecordStore();
            // updated keeps its initial literal unless a matching record was overwritten, so an
            // early return happens only after an update.
            if (updated != "") {
                return "";
            }
            try {
                // The store is reopened because the scan above closed it, and addRecord places the
                // new record under the next ID.
                store = RecordStore.openRecordStore("save", true);
                String added = "#" + key + "#" + value;
                store.addRecord(added.getBytes(), 0, added.getBytes().length);
                store.closeRecordStore();
                return "";
            } catch (RecordStoreException ex) {
                try { store.closeRecordStore(); } catch (Exception e) { }
                return ex.getMessage();
            }
        } catch (RecordStoreException ex) {
            try { store.closeRecordStore(); } catch (Exception e) { }
            return ex.getMessage();
        }
    }
}
