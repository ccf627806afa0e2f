package MyGame;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string per key, each in a record store of the key's name.
 */
public final class Storage {

	// Gives "" when nothing is stored under the key.
	public static String read(String key) {
		String value = "";
		try {
			// true creates the store on first use, so reading an unknown key leaves an empty store
			// behind.
			RecordStore store = RecordStore.openRecordStore(key, true);
			if (store.getNumRecords() > 0)
				value = new String(store.getRecord(1));
			store.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
		return value;
	}

	public static void write(String key, String value) {
		byte[] data = value.getBytes();
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			// Record 1 is overwritten in place, so each store holds a single record.
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (RecordStoreException ex) {
			ex.printStackTrace();
		}
	}
}
