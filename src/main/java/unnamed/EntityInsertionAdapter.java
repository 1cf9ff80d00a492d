/*
 * Binds six Room entity types to insert statements, chosen by kind: 0 cloud id mappings, 1 notes,
 * 2 note-tag joins, 3 notebooks, 4 reminders, and any other value tags. createQuery gives the SQL
 * and bind fills its placeholders for the same kind, so each column list and its bind slots must
 * be edited together. The AppContextHolder constructor sets kind to 0.
 */
package unnamed;

import java.util.List;

import androidx.room.EntityInsertAdapter;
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

public final class EntityInsertionAdapter extends EntityInsertAdapter<Object> {

    /**
     * Read by both bind and createQuery, so an entity and its statement always come from the same
     * branch; values outside 0..4 reach the tag branch in each.
     */
    public final int kind;

    public EntityInsertionAdapter(AppContextHolder holder) {
        super();
        kind = 0;
    }

    public EntityInsertionAdapter(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Slots are 1-based. Booleans are stored as 1 or 0.
     */
    @Override
    public final void bind(SQLiteStatement writer, Object entity) {
        switch (this.kind) {
            case 0: {
                IdMapping idMapping = (IdMapping) entity;
                writer.getClass();
                idMapping.getClass();
                // Slot 1 feeds nullif(?, 0), so a mapping id of 0 reaches the table as NULL rather
                // than as 0.
                writer.bindLong(1, idMapping.getMappingId());
                writer.bindLong(2, idMapping.getLocalNoteId());
                // Nullable columns bind NULL when the value is absent; binding nothing would leave
                // the slot's earlier value or NULL to the statement, so each slot is set
                // explicitly.
                Long remoteNoteId = idMapping.getRemoteNoteId();
                if (remoteNoteId == null) {
                    writer.bindNull(3);
                } else {
                    writer.bindLong(3, remoteNoteId);
                }
                CloudProvider cloudProvider = idMapping.getProvider();
                if (cloudProvider == null) {
                    writer.bindNull(4);
                } else {
                    // The provider is stored as the text returned by
                    // AppContextHolder.providerToString, not as the enum object.
                    writer.bindText(4, AppContextHolder.providerToString(cloudProvider));
                }
                String extras = idMapping.getExtras();
                if (extras == null) {
                    writer.bindNull(5);
                } else {
                    writer.bindText(5, extras);
                }
                writer.bindLong(6, idMapping.isDeletedLocally() ? 1 : 0);
                writer.bindLong(7, idMapping.isBeingUpdated() ? 1 : 0);
                String storageUri = idMapping.getStorageUri();
                if (storageUri == null) {
                    writer.bindNull(8);
                } else {
                    writer.bindText(8, storageUri);
                }
                return;
            }
            case 1: {
                NoteEntity noteEntity = (NoteEntity) entity;
                writer.getClass();
                noteEntity.getClass();
                // Slots follow the column order of the notes query; the id is bound last, at slot
                // 19, because it sits in the final nullif(?, 0) position.
                writer.bindText(1, noteEntity.getTitle());
                writer.bindText(2, noteEntity.getContent());
                writer.bindLong(3, noteEntity.isList() ? 1 : 0);
                List<NoteTask> taskList = noteEntity.getTaskList();
                taskList.getClass();
                // taskList, attachments and color are each encoded to JSON text with Json.Default,
                // so these columns hold serialized strings rather than separate rows.
                Json json = Json.Default;
                json.getClass();
                writer.bindText(4, json.encodeToString(new ArrayListSerializer(NoteTask.Companion.serializer()), taskList));
                writer.bindLong(5, noteEntity.isArchived() ? 1 : 0);
                writer.bindLong(6, noteEntity.isDeleted() ? 1 : 0);
                writer.bindLong(7, noteEntity.isPinned() ? 1 : 0);
                writer.bindLong(8, noteEntity.isHidden() ? 1 : 0);
                writer.bindLong(9, noteEntity.isMarkdownEnabled() ? 1 : 0);
                writer.bindLong(10, noteEntity.isLocalOnly() ? 1 : 0);
                writer.bindLong(11, noteEntity.isCompactPreview() ? 1 : 0);
                writer.bindLong(12, noteEntity.getScreenAlwaysOn() ? 1 : 0);
                writer.bindLong(13, noteEntity.getCreationDate());
                writer.bindLong(14, noteEntity.getModifiedDate());
                Long deletionDate = noteEntity.getDeletionDate();
                if (deletionDate == null) {
                    writer.bindNull(15);
                } else {
                    writer.bindLong(15, deletionDate);
                }
                List<Attachment> attachments = noteEntity.getAttachments();
                attachments.getClass();
                writer.bindText(16, json.encodeToString(new ArrayListSerializer(Attachment.Companion.serializer()), attachments));
                NoteColor noteColor = noteEntity.getColor();
                noteColor.getClass();
                // EnumSerializer writes the color as a quoted JSON string of the constant's name,
                // not its ordinal.
                writer.bindText(17, json.encodeToString(new EnumSerializer("org.qosp.notes.data.model.NoteColor", NoteColor.values()), noteColor));
                Long notebookId = noteEntity.getNotebookId();
                if (notebookId == null) {
                    writer.bindNull(18);
                } else {
                    writer.bindLong(18, notebookId);
                }
                // An id of 0 passes through nullif(?, 0) and is stored as NULL.
                writer.bindLong(19, noteEntity.getId());
                return;
            }
            case 2: {
                NoteTagJoin noteTagJoin = (NoteTagJoin) entity;
                writer.getClass();
                noteTagJoin.getClass();
                // tagId comes first because the note_tags query lists tagId before noteId.
                writer.bindLong(1, noteTagJoin.getTagId());
                writer.bindLong(2, noteTagJoin.getNoteId());
                return;
            }
            case 3: {
                Notebook notebook = (Notebook) entity;
                writer.getClass();
                notebook.getClass();
                writer.bindText(1, notebook.getName());
                writer.bindLong(2, notebook.getId());
                return;
            }
            case 4: {
                Reminder reminder = (Reminder) entity;
                writer.getClass();
                reminder.getClass();
                writer.bindText(1, reminder.getName());
                writer.bindLong(2, reminder.getNoteId());
                // The date is bound as a plain long exactly as the entity returns it.
                writer.bindLong(3, reminder.getDate());
                writer.bindLong(4, reminder.getId());
                return;
            }
            default: {
                Tag tag = (Tag) entity;
                writer.getClass();
                tag.getClass();
                writer.bindText(1, tag.getName());
                writer.bindLong(2, tag.getId());
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Mappings, notes and notebooks use OR REPLACE, so a row that breaks a uniqueness
                // constraint is replaced; the other three use OR IGNORE, which keeps the existing
                // row and drops the new one.
                return "INSERT OR REPLACE INTO `cloud_ids` (`mappingId`,`localNoteId`,`remoteNoteId`,`provider`,`extras`,`isDeletedLocally`,`isBeingUpdated`,`storageUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `notes` (`title`,`content`,`isList`,`taskList`,`isArchived`,`isDeleted`,`isPinned`,`isHidden`,`isMarkdownEnabled`,`isLocalOnly`,`isCompactPreview`,`screenAlwaysOn`,`creationDate`,`modifiedDate`,`deletionDate`,`attachments`,`color`,`notebookId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                // Inserting a tag-note pair that already violates a constraint is silently
                // skipped.
                return "INSERT OR IGNORE INTO `note_tags` (`tagId`,`noteId`) VALUES (?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `notebooks` (`notebookName`,`id`) VALUES (?,nullif(?, 0))";
            case 4:
                return "INSERT OR IGNORE INTO `reminders` (`name`,`noteId`,`date`,`id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR IGNORE INTO `tags` (`name`,`id`) VALUES (?,nullif(?, 0))";
        }
    }
}
