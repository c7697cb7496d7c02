/*
 * Exercises the account table through DbAdapter alone. It creates a row, reads it by column name,
 * updates it by user id and looks up an absent id. It then deletes all rows twice.
 */
package lanvaTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {
    @Test
    public void savesUpdatesAndDeletesTheAccount() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
        db.createAccount(1, 101, "Mario", "Rossi", "mario.rossi@example.com", "mario123", "t1");
        Cursor all = db.getAccount();
        assertTrue(all.moveToFirst());
        assertEquals("Mario", all.getString(all.getColumnIndex("name")));
        assertEquals("t1", all.getString(all.getColumnIndex("token")));

        // updateAccount returns true here because a row with user id 1 exists. The same call for
        // id 2 returns false because no row matches.
        assertTrue(db.updateAccount(1, 101, "Mario", "Rossi", "mario.rossi@example.com", "mario123", "t2"));
        Cursor one = db.getAccountById(1);
        assertTrue(one.moveToFirst());
        assertEquals(101, one.getLong(one.getColumnIndex("dispositivo_id")));
        assertEquals("t2", one.getString(one.getColumnIndex("token")));
        // An unknown id gives an empty cursor rather than null.
        assertEquals(0, db.getAccountById(2).getCount());
        assertFalse(db.updateAccount(2, 102, "Anna", "Bianchi", null, null, "t3"));

        // deleteAllAccount returns true when rows were removed. On the now empty table, the second
        // call returns false.
        assertTrue(db.deleteAllAccount());
        assertEquals(0, db.getAccount().getCount());
        assertFalse(db.deleteAllAccount());
        db.close();
    }
}
