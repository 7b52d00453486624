/*
 * Checks DbAdapter's record store: ordering, lookup by id, duplicate ids, lowest score, delete,
 * update and the empty table. Every test starts from the three rows written in open(), ids 1 to 3
 * with scores 30, 10 and 20, so highest first reads ann, cid, bob.
 */
package com.zalneza.vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {
	private DbAdapter db;

	@Before
	public void open() {
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.addRecord(new OneRecord("ann", 30, 1, 5, 2, 1));
		db.addRecord(new OneRecord("bob", 10, 2, 6, 1, 2));
		db.addRecord(new OneRecord("cid", 20, 4, 7, 3, 3));
	}

	@Test
	public void fetchesAllHighestScoreFirstAndOneById() {
		ArrayList<OneRecord> all = db.fetchAllRecords();
		assertEquals(3, all.size());
		assertEquals("ann", all.get(0).getPlayerName());
		assertEquals(20, all.get(1).getScore());
		assertEquals(2, all.get(2).getLevelNumber());
		OneRecord cid = db.fetchoneRecord(3);
		assertEquals("cid", cid.getPlayerName());
		assertEquals(7, cid.getTime());
		assertEquals(3, cid.getStars());
	}

	@Test
	public void addingAnIdAlreadyPresentFails() {
		// Id 2 is bob's already, so the insert returns -1 and nothing is added.
		assertEquals(-1, db.addRecord(new OneRecord("dup", 99, 1, 0, 0, 2)));
		assertEquals(3, db.fetchAllRecords().size());
	}

	@Test
	public void lowestDeleteAndUpdate() {
		// Bob's 10 is lowest; once he is deleted, cid's 20 is.
		assertEquals(2, db.fetchLowestScoreRecord().getId());
		assertEquals(2, db.deleteRecord(2));
		assertEquals(2, db.fetchAllRecords().size());
		assertEquals("cid", db.fetchLowestScoreRecord().getPlayerName());

		// updateTask takes the old id as a string and can change the id: row 3 becomes id 7 with
		// score 50 and tops the list, so updating id 3 again finds no row and returns false.
		assertTrue(db.updateTask("3", new OneRecord("cid", 50, 5, 0, 0, 7)));
		OneRecord moved = db.fetchoneRecord(7);
		assertEquals(50, moved.getScore());
		assertEquals(5, moved.getLevelNumber());
		assertEquals("cid", db.fetchAllRecords().get(0).getPlayerName());
		assertFalse(db.updateTask("3", new OneRecord("x", 1, 1, 0, 0, 3)));
	}

	@Test
	public void emptyTableGivesEmptyList() {
		for (int id = 1; id <= 3; id++) {
			db.deleteRecord(id);
		}
		assertTrue(db.fetchAllRecords().isEmpty());
		// With every row deleted, lookups give null and deleteRecord reports 0 rows.
		assertNull(db.fetchLowestScoreRecord());
		assertNull(db.fetchoneRecord(1));
		assertEquals(0, db.deleteRecord(1));
	}
}
