/*
 * Turns a note-app entity into one SQL delete or update statement. createQuery picks the SQL text
 * by variant, and bind fills that statement's placeholders from the item, switching on the same
 * variant. Because of that, the parameter numbers used in bind must match the column order of the
 * query for the same variant. Booleans are stored as 1 or 0, nullable values are bound as SQL
 * NULL, and the note's task list, attachments and color are stored as JSON text.
 */
package unnamed;

import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.json.Json;

import org.qosp.notes.data.model.Attachment;
import org.qosp.notes.data.model.IdMapping;
import org.qosp.notes.data.model.NoteColor;
import org.qosp.notes.data.model.NoteEntity;
import org.qosp.notes.data.model.NoteTagJoin;
import org.qosp.notes.data.model.NoteTask;
import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Reminder;
import org.qosp.notes.data.model.Tag;

public final class EntityUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {
   /**
    * Selects both the SQL text and the binding: 0 updates cloud_ids, 1 deletes from notes, 2
    * updates notes, 3 deletes from note_tags, 4 deletes from notebooks, 5 updates notebooks, 6
    * updates reminders, 7 deletes from tags, and any other value updates tags.
    */
   public final int variant;

   /**
    * This constructor fixes variant 0, the cloud_ids update.
    */
   public EntityUpdateAdapter(AppContextHolder converters) {
      this.variant = 0;
   }

   public EntityUpdateAdapter(int variant) {
      super();
      this.variant = variant;
   }

   @Override
   public final String createQuery() {
      // Each UPDATE OR ABORT sets every column, the key included, and matches rows on that key, so
      // the key appears twice among the placeholders.
      switch (this.variant) {
         case 0:
            return "UPDATE OR ABORT `cloud_ids` SET `mappingId` = ?,`localNoteId` = ?,`remoteNoteId` = ?,`provider` = ?,`extras` = ?,`isDeletedLocally` = ?,`isBeingUpdated` = ?,`storageUri` = ? WHERE `mappingId` = ?";
         case 1:
            return "DELETE FROM `notes` WHERE `id` = ?";
         case 2:
            return "UPDATE OR ABORT `notes` SET `title` = ?,`content` = ?,`isList` = ?,`taskList` = ?,`isArchived` = ?,`isDeleted` = ?,`isPinned` = ?,`isHidden` = ?,`isMarkdownEnabled` = ?,`isLocalOnly` = ?,`isCompactPreview` = ?,`screenAlwaysOn` = ?,`creationDate` = ?,`modifiedDate` = ?,`deletionDate` = ?,`attachments` = ?,`color` = ?,`notebookId` = ?,`id` = ? WHERE `id` = ?";
         case 3:
            return "DELETE FROM `note_tags` WHERE `noteId` = ? AND `tagId` = ?";
         case 4:
            return "DELETE FROM `notebooks` WHERE `id` = ?";
         case 5:
            return "UPDATE OR ABORT `notebooks` SET `notebookName` = ?,`id` = ? WHERE `id` = ?";
         case 6:
            return "UPDATE OR ABORT `reminders` SET `name` = ?,`noteId` = ?,`date` = ?,`id` = ? WHERE `id` = ?";
         case 7:
            return "DELETE FROM `tags` WHERE `id` = ?";
         default:
            return "UPDATE OR ABORT `tags` SET `name` = ?,`id` = ? WHERE `id` = ?";
      }
   }

   @Override
   public final void bind(SQLiteStatement statement, Object item) {
      // The item is cast to the entity type of the current variant, so passing the wrong type
      // throws ClassCastException before anything is bound.
      switch (this.variant) {
         case 0:
            IdMapping mapping = (IdMapping)item;
            // Calling getClass throws NullPointerException when statement is null, before any
            // parameter is bound; each case below starts the same way.
            statement.getClass();
            statement.bindLong(1, mapping.getMappingId());
            statement.bindLong(2, mapping.getLocalNoteId());
            Long remoteNoteId = mapping.getRemoteNoteId();
            // A null remoteNoteId is bound as NULL; unboxing it instead would throw
            // NullPointerException.
            if (remoteNoteId == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, (long)remoteNoteId);
            }

            CloudProvider provider = mapping.getProvider();
            if (provider == null) {
               statement.bindNull(4);
            } else {
               // The provider is stored as the text that AppContextHolder.providerToString returns
               // for it, not as an object.
               String providerName = AppContextHolder.providerToString(provider);
               statement.bindText(4, providerName);
            }

            String text = mapping.getExtras();
            if (text == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, text);
            }

            byte mappingFlag;
            // The flag is bound as a long, 1 for true and 0 for false; the same byte is reused for
            // isBeingUpdated below.
            if (mapping.isDeletedLocally()) {
               mappingFlag = 1;
            } else {
               mappingFlag = 0;
            }

            statement.bindLong(6, (long)mappingFlag);
            if (mapping.isBeingUpdated()) {
               mappingFlag = 1;
            } else {
               mappingFlag = 0;
            }

            statement.bindLong(7, (long)mappingFlag);
            text = mapping.getStorageUri();
            if (text == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, text);
            }

            // Parameter 9 fills the WHERE clause, so this binds the same mappingId as parameter 1
            // and the row keeps its key.
            statement.bindLong(9, mapping.getMappingId());
            break;
         case 1:
            NoteEntity deletedNote = (NoteEntity)item;
            statement.getClass();
            statement.bindLong(1, deletedNote.getId());
            break;
         case 2:
            // The 20 parameters follow the column list of the notes update: 1 to 2 are text, 3 to
            // 12 are 1/0 flags, 13 to 15 are dates, 16 to 17 are JSON, 18 is the notebook and 19
            // to 20 are the id.
            NoteEntity entity = (NoteEntity)item;
            statement.getClass();
            statement.bindText(1, entity.getTitle());
            statement.bindText(2, entity.getContent());
            byte listFlag;
            if (entity.isList()) {
               listFlag = 1;
            } else {
               listFlag = 0;
            }

            statement.bindLong(3, (long)listFlag);
            List taskList = entity.getTaskList();
            taskList.getClass();
            // Json.Default is read once here and reused for the three JSON columns, 4, 16 and 17.
            Json json = Json.Default;
            json.getClass();
            // The task list is stored as one text column encoded through the shared Json.
            statement.bindText(4, json.encodeToString(new ArrayListSerializer(NoteTask.Companion.serializer()), taskList));
            byte noteFlag;
            if (entity.isArchived()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(5, (long)noteFlag);
            if (entity.isDeleted()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(6, (long)noteFlag);
            if (entity.isPinned()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(7, (long)noteFlag);
            if (entity.isHidden()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(8, (long)noteFlag);
            if (entity.isMarkdownEnabled()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(9, (long)noteFlag);
            if (entity.isLocalOnly()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(10, (long)noteFlag);
            if (entity.isCompactPreview()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(11, (long)noteFlag);
            // screenAlwaysOn is read through getScreenAlwaysOn instead of an is-prefixed getter,
            // but it is stored as a 1/0 flag like the others.
            if (entity.getScreenAlwaysOn()) {
               noteFlag = 1;
            } else {
               noteFlag = 0;
            }

            statement.bindLong(12, (long)noteFlag);
            // Creation and modification dates are bound as plain longs. deletionDate is nullable,
            // and a note with no deletion date gets NULL in column 15.
            statement.bindLong(13, entity.getCreationDate());
            statement.bindLong(14, entity.getModifiedDate());
            Long deletionDate = entity.getDeletionDate();
            if (deletionDate == null) {
               statement.bindNull(15);
            } else {
               statement.bindLong(15, (long)deletionDate);
            }

            List attachments = entity.getAttachments();
            attachments.getClass();
            // Attachments are encoded the same way as the task list, as a JSON array built with
            // the element serializer of Attachment.
            statement.bindText(16, json.encodeToString(new ArrayListSerializer(Attachment.Companion.serializer()), attachments));
            NoteColor color = entity.getColor();
            color.getClass();
            // The color is encoded through an EnumSerializer that is built from the enum's
            // qualified name and all of its constants. The column therefore holds the JSON form of
            // the constant, not its ordinal.
            statement.bindText(17, json.encodeToString(new EnumSerializer("org.qosp.notes.data.model.NoteColor", NoteColor.values()), color));
            Long notebookId = entity.getNotebookId();
            if (notebookId == null) {
               statement.bindNull(18);
            } else {
               statement.bindLong(18, (long)notebookId);
            }

            // Parameter 19 sets id to its own value and parameter 20 matches it in WHERE, so the
            // row is found by its id and keeps it.
            statement.bindLong(19, entity.getId());
            statement.bindLong(20, entity.getId());
            break;
         case 3:
            NoteTagJoin join = (NoteTagJoin)item;
            statement.getClass();
            // A join row has no id of its own, so both noteId and tagId are bound to pick exactly
            // that pair.
            statement.bindLong(1, join.getNoteId());
            statement.bindLong(2, join.getTagId());
            break;
         case 4:
            Notebook deletedNotebook = (Notebook)item;
            statement.getClass();
            statement.bindLong(1, deletedNotebook.getId());
            break;
         case 5:
            Notebook notebook = (Notebook)item;
            statement.getClass();
            // The notebook name takes parameter 1. The id is bound twice, once as the new value
            // and once as the WHERE key.
            statement.bindText(1, notebook.getName());
            statement.bindLong(2, notebook.getId());
            statement.bindLong(3, notebook.getId());
            break;
         case 6:
            Reminder reminder = (Reminder)item;
            statement.getClass();
            // A reminder binds name, noteId and date in the column order of its update, then the
            // id twice, as parameters 4 and 5.
            statement.bindText(1, reminder.getName());
            statement.bindLong(2, reminder.getNoteId());
            statement.bindLong(3, reminder.getDate());
            statement.bindLong(4, reminder.getId());
            statement.bindLong(5, reminder.getId());
            break;
         case 7:
            Tag deletedTag = (Tag)item;
            statement.getClass();
            statement.bindLong(1, deletedTag.getId());
            break;
         // The default case covers variant 8 and any other unlisted value, which all map to the
         // tags update. Its three parameters are the name, then the id as both the new value and
         // the WHERE key.
         default:
            Tag tag = (Tag)item;
            statement.getClass();
            statement.bindText(1, tag.getName());
            statement.bindLong(2, tag.getId());
            statement.bindLong(3, tag.getId());
      }

   }
}
