/*
 * Reads notes and their related rows from a Room database. loadReminders and loadTags fill a
 * LongSparseArray keyed by note id by appending to the list held under each key, using one IN
 * query over the keys; maps with more than 999 keys go to RelationUtil to be split into chunks.
 * observeSortedNotes turns a SortMethod into an ORDER BY clause through toSortSpec and returns a
 * Room Flow over four tables. runInTransaction runs TransactionBlock for an array of notes in a
 * suspending write transaction. Any Throwable is rethrown as is.
 */
package unnamed;

import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import org.qosp.notes.data.model.NoteEntity;
import org.qosp.notes.data.model.Reminder;
import org.qosp.notes.data.model.Tag;

public final class NoteRelationLoader {
   public static final NoteRelationLoaderCompanion Companion = new NoteRelationLoaderCompanion();
   public final RoomDatabase database;
   public final EntityInsertionAdapter insertNoteAdapter;
   public final EntityUpdateAdapter deleteNoteAdapter;
   public final EntityUpdateAdapter updateNoteAdapter;

   public NoteRelationLoader(RoomDatabase database) {
      this.database = database;
      this.insertNoteAdapter = new EntityInsertionAdapter(1);
      this.deleteNoteAdapter = new EntityUpdateAdapter(1);
      this.updateNoteAdapter = new EntityUpdateAdapter(2);
   }

   /**
    * Ordinals 0-1 sort by title, 2-3 by creationDate and 4-5 by modifiedDate. Even ordinals are
    * ASC and odd ones DESC. Any other ordinal calls noBranchMatched and returns null.
    */
   public static Pair toSortSpec(SortMethod sortMethod) {
      String column;
      switch(sortMethod.ordinal()) {
         case 0:
         case 1:
            column = "title";
            break;
         case 2:
         case 3:
            column = "creationDate";
            break;
         case 4:
         case 5:
            column = "modifiedDate";
            break;
         default:
            SwitchingParts.Assertions.INSTANCE.noBranchMatched();
            return null;
      }

      String direction;
      // A second switch on the same ordinal picks the direction, so reordering the enum changes
      // both column and direction; for example, ordinal 3 gives (creationDate, DESC).
      switch(sortMethod.ordinal()) {
         case 0:
            direction = "ASC";
            break;
         case 1:
         case 3:
         case 5:
            direction = "DESC";
            break;
         case 2:
            direction = "ASC";
            break;
         case 4:
            direction = "ASC";
            break;
         default:
            SwitchingParts.Assertions.INSTANCE.noBranchMatched();
            return null;
      }

      return new Pair(column, direction);
   }

   /**
    * For each key in map, appends that note's reminders to its list. Rows whose noteId maps to no
    * list are dropped.
    */
   public final void loadReminders(SQLiteConnection db, LongSparseArray map) {
      try {
         if (map.isEmpty()) {
            return;
         }
         // This keeps each statement within 999 bound parameters: RelationUtil calls ChunkedLoader
         // back with smaller maps until each one fits.
         if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new ChunkedLoader(this, db, 0));
            return;
         }
         StringBuilder _stringBuilder = new StringBuilder();
         _stringBuilder.append("SELECT `name`,`noteId`,`date`,`id` FROM `reminders` WHERE `noteId` IN (");
         // One ? per key, so the IN list has exactly map.size() parameters, which the binding loop
         // below fills.
         StringUtil.appendPlaceholders(_stringBuilder, map.size());
         SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
         int _inputSize = map.size();
         // SQLite parameter indexes start at 1, while keyAt starts at 0.
         int _argIndex = 1;

         for(int i = 0; i < _inputSize; ++i) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            ++_argIndex;
         }

         try {
            int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "noteId");
            // Without a noteId column no row can be matched to a note, so nothing is added; the
            // finally block still closes the statement.
            if (_itemKeyIndex == -1) {
               return;
            }

            while(_stmt.step()) {
               List reminders = (List)map.get(_stmt.getLong(_itemKeyIndex));
               if (reminders != null) {
                  // Column positions follow the SELECT order: name, noteId, date, id.
                  String name = _stmt.getText(0);
                  long noteId = _stmt.getLong(1);
                  long date = _stmt.getLong(2);
                  long id = _stmt.getLong(3);
                  reminders.add(new Reminder(name, noteId, date, id));
               }
            }
         } finally {
            _stmt.close();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Follows the same pattern as loadReminders, but reads tags through the note_tags junction
    * table. The noteId in column 2 picks the list each Tag is added to.
    */
   public final void loadTags(SQLiteConnection db, LongSparseArray map) {
      try {
         if (map.isEmpty()) {
            return;
         }
         if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, new ChunkedLoader(this, db, 1));
            return;
         }
         StringBuilder _stringBuilder = new StringBuilder();
         _stringBuilder.append("SELECT `tags`.`name` AS `name`,`tags`.`id` AS `id`,_junction.`noteId` FROM `note_tags` AS _junction INNER JOIN `tags` ON (_junction.`tagId` = `tags`.`id`) WHERE _junction.`noteId` IN (");
         StringUtil.appendPlaceholders(_stringBuilder, map.size());
         SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
         int _inputSize = map.size();
         int _argIndex = 1;

         for(int i = 0; i < _inputSize; ++i) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            ++_argIndex;
         }

         try {
            while(_stmt.step()) {
               // A note with several tags yields one row per tag, so its list receives each tag in
               // turn.
               List tags = (List)map.get(_stmt.getLong(2));
               if (tags != null) {
                  String name = _stmt.getText(0);
                  long id = _stmt.getLong(1);
                  tags.add(new Tag(name, id));
               }
            }
         } finally {
            _stmt.close();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Emits the notes whose isDeleted is 1, with pinned ones first and then the column and
    * direction from toSortSpec. For example, ordinal 1 gives ORDER BY isPinned DESC, title DESC.
    */
   public final Flow observeSortedNotes(SortMethod sortMethod) {
      Pair sortSpec = toSortSpec(sortMethod);
      String sql = "\n                SELECT * FROM notes WHERE isDeleted = 1\n                ORDER BY isPinned DESC, " + sortSpec.getFirst() + " " + sortSpec.getSecond() + "\n            ";
      // The query takes no bound arguments. The sort column and direction are joined into the SQL
      // text and come only from toSortSpec's fixed strings.
      RoomSQLiteQuery _sql = RoomSQLiteQuery.Companion.acquire(sql, 0);
      String query;
      RoomRawQuery dataSource = new RoomRawQuery(query = _sql.getSql(), new MultiFunction(20, _sql));
      // The flow reacts to changes in any of these tables, including note_tags, tags and
      // reminders, which the SELECT on notes does not name.
      String[] tables = new String[]{"note_tags", "tags", "reminders", "notes"};
      TripleCaptureFunction block = new TripleCaptureFunction(query, dataSource, this, 2);
      // Hands the four tables the query reads to FlowUtil.createFlow.
      return FlowUtil.createFlow(this.database, true, tables, block);
   }

   /**
    * Returns COROUTINE_SUSPENDED while the transaction is suspended, and otherwise Unit once
    * TransactionBlock has finished.
    */
   public final Object runInTransaction(NoteEntity[] notes, ContinuationBase completion) {
      Object result = DBUtil.performSuspending(this.database, false, true, new TransactionBlock(this, notes, 1), completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   // Lets checked exceptions pass without being declared
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
