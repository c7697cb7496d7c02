/*
 * Stores the signed-in account in a SQLite database through an Android helper. open() creates a
 * Helper and takes a writable database, and every read and write then goes through the shared
 * database field, so open() must come before any of them. close() then releases the database
 * through the helper. Inserts and updates build their rows with one shared private method. Reads
 * hand back Cursors that the caller must close, except getToken, which walks and closes its own
 * cursor.
 */
package lanvaTo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class DbAdapter {
	
	private static final String TAG = "DbAdapter";

	private static final String KEY_ACCOUNT_ID = "_id";
	private static final String KEY_ACCOUNT_DISPOSITIVO_ID = "dispositivo_id";
	private static final String KEY_ACCOUNT_NAME = "name";
	private static final String KEY_ACCOUNT_SURNAME = "surname";
	private static final String KEY_ACCOUNT_EMAIL = "email";
	private static final String KEY_ACCOUNT_PASSWORD = "password";
	private static final String KEY_ACCOUNT_TOKEN = "token";

	private static final String KEY_TASK_ID = "_id";
	private static final String KEY_TASK_NAME = "name";
	private static final String KEY_TASK_CUSTOMER_ID = "customer_id";
	private static final String KEY_TASK_WORKTIME = "workTime";
	private static final String KEY_TASK_SYNC = "sync";
	private static final String KEY_TASK_DESCRIPTION = "description";
	private static final String KEY_TASK_DATE = "date";

	private static final String KEY_UNITA_ID = "_id";
	private static final String KEY_UNITA_TESTO = "testo";

	
	private static final String DATABASE_TABLE_ACCOUNT = "account";

	private static final String DATABASE_TABLE_UNITA = "unita";

	private static final String DATABASE_TABLE_LETTURE_UNITA = "letture_unita";

	private Context context;
	private SQLiteDatabase database;
	private Helper dbHelper;

	
	
	public DbAdapter(Context context){
		this.context = context;
	}

	
	
	/**
	 * getWritableDatabase may run Helper's onCreate or onUpgrade on first use, and it throws
	 * SQLiteException when the file cannot be opened.
	 */
	public DbAdapter open() throws SQLiteException {
		dbHelper = new Helper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes through dbHelper rather than the database field, so it depends on open() having set
	 * dbHelper first.
	 */
	public void close()  {
		dbHelper.close();
	}

	
	
	/**
	 * All seven columns are always filled, so an update rewrites every column of the matching row,
	 * including _id with the same value.
	 */
	private ContentValues createAccountContentValues(long id, long dispositivo_id, String name, String surname, String email, String password, String token){
		ContentValues values = new ContentValues();
		values.put(KEY_ACCOUNT_ID, id);
		values.put(KEY_ACCOUNT_DISPOSITIVO_ID, dispositivo_id);
		values.put(KEY_ACCOUNT_NAME, name);
		values.put(KEY_ACCOUNT_SURNAME, surname);
		values.put(KEY_ACCOUNT_EMAIL, email);
		values.put(KEY_ACCOUNT_PASSWORD, password);
		values.put(KEY_ACCOUNT_TOKEN, token);
		return values;
	}

	
	/**
	 * Builds a two-column row of id and text under the unita keys.
	 */
	private ContentValues createMaterialContentValues(int id, String testo){
		ContentValues values = new ContentValues();
		values.put(KEY_UNITA_ID, id);
		values.put(KEY_UNITA_TESTO, testo);
		return values;
	}

	
	
	
	
	//account
	public long createAccount(long id, long dispositivo_id, String name, String surname, String email, String password, String token){
		ContentValues initialValues = createAccountContentValues(id, dispositivo_id, name, surname, email, password, token);
		// insertOrThrow returns the new row id and throws SQLException on failure instead of
		// returning -1.
		return database.insertOrThrow(DATABASE_TABLE_ACCOUNT, null, initialValues);
	}

	public boolean updateAccount(long id, long dispositivo_id, String name, String surname, String email, String password, String token){
		ContentValues  updateValues = createAccountContentValues(id, dispositivo_id, name, surname, email, password, token);
		// Returns true when at least one row changed. The schema does not make _id unique, so
		// every row with that id is rewritten.
		return database.update(DATABASE_TABLE_ACCOUNT, updateValues, KEY_ACCOUNT_ID + "=" + id, null) > 0;
	}

	public boolean deleteAllAccount() {
		// A null where clause deletes every row, so the result is false only when the table was
		// already empty.
		return database.delete(DATABASE_TABLE_ACCOUNT, null, null) > 0;
	}

	public Cursor getAccount() {
		// No selection, grouping or ordering is given, so all account rows come back in whatever
		// order SQLite produces.
		return database.query(DATABASE_TABLE_ACCOUNT, new String[] {
				KEY_ACCOUNT_ID, 
				KEY_ACCOUNT_DISPOSITIVO_ID,
				KEY_ACCOUNT_NAME,
				KEY_ACCOUNT_SURNAME,
				KEY_ACCOUNT_EMAIL,
				KEY_ACCOUNT_PASSWORD,
				KEY_ACCOUNT_TOKEN}, null, null, null, null, null);
	}

	/**
	 * Token of the saved account, read as SplashActivity reads it (the last row wins), or null
	 * when no account is saved.
	 */
	public String getToken() {
		Cursor cursor = getAccount();
		String token = null;
		while (cursor.moveToNext()) {
			token = cursor.getString(cursor.getColumnIndex(KEY_ACCOUNT_TOKEN));
		}
		// The cursor is closed here, so callers get only the string and have nothing to release.
		cursor.close();
		return token;
	}

	public Cursor getAccountById(long id) {
		// The first argument asks for distinct rows, so identical duplicates collapse to one. Rows
		// that share an _id but differ in other columns still all appear.
		return database.query(true, DATABASE_TABLE_ACCOUNT, new String[] {
				KEY_ACCOUNT_ID, 
				KEY_ACCOUNT_DISPOSITIVO_ID, 
				KEY_ACCOUNT_NAME,
				KEY_ACCOUNT_SURNAME,
				KEY_ACCOUNT_EMAIL,
				KEY_ACCOUNT_PASSWORD,
				KEY_ACCOUNT_TOKEN}, KEY_ACCOUNT_ID + " = " + id, null, null, null, null, null);
	}

}
