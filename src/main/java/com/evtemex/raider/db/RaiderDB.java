/*
 * Keeps the favourites in one SQLite table, fav, keyed by id and type together, so a guide and a
 * news entry with the same id are both kept. Each call opens the database, does its work and
 * closes it again.
 */
package com.evtemex.raider.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtemex.raider.base.RaiderApplication;
import com.evtemex.raider.dto.RaiderDto;

import java.util.ArrayList;
import java.util.List;

/** The saved guides (type "1") and news (type "2"). */
public class RaiderDB extends SQLiteOpenHelper {

	public RaiderDB() {
		super(RaiderApplication.getContext(), "raider.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE fav (id TEXT, type TEXT, title TEXT, time TEXT, content TEXT,"
				+ " PRIMARY KEY (id, type))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saving an entry that is already saved keeps one copy. */
	public void save(RaiderDto dto) {
		ContentValues values = new ContentValues();
		values.put("id", dto.getId());
		values.put("type", dto.getType());
		values.put("title", dto.getTitle());
		values.put("time", dto.getTime());
		values.put("content", dto.getContent());
		// CONFLICT_REPLACE drops the row with the same id and type and inserts the new values, so
		// saving again refreshes the title, time and content.
		getWritableDatabase().insertWithOnConflict("fav", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		close();
	}

	public List<RaiderDto> getListByType(String type) {
		List<RaiderDto> list = new ArrayList<RaiderDto>();
		Cursor cursor = getReadableDatabase().query("fav",
				new String[] { "id", "title", "time", "content" }, "type = ?",
				new String[] { type }, null, null, "time DESC");
		while (cursor.moveToNext()) {
			list.add(new RaiderDto(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), type));
		}
		cursor.close();
		close();
		return list;
	}
}
