/*
 * Writes two records into a new store, reopens it by name and reads them back, checking that ids
 * start at 1 and that partial-array writes work.
 */
package quadaRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.GameRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {
	@Before
	public void setUp() {
		// Puts the test application into GActivity's context field before any store is opened.
		GameRunner.set(null, GActivity.class, "context", RuntimeEnvironment.getApplication());
	}

	@Test
	public void recordsWrittenSurviveReopeningTheStore() {
		// Passing false does not create the store, so a missing one gives null.
		assertNull(RecordStore.openRecordStore("save", false));
		RecordStore rs = RecordStore.openRecordStore("save", true);
		// Offset 1 with length 2 stores only {1,2}; ids start at 1 and rise by one.
		assertEquals(1, rs.addRecord(new byte[] {9, 1, 2}, 1, 2));
		assertEquals(2, rs.addRecord(new byte[] {3}, 0, 1));
		rs.setRecord(2, new byte[] {7, 8}, 0, 2);
		rs.closeRecordStore();

		RecordStore again = RecordStore.openRecordStore("save", false);
		assertArrayEquals(new byte[] {1, 2}, again.getRecord(1));
		assertArrayEquals(new byte[] {7, 8}, again.getRecord(2));
	}
}
