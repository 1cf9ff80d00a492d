/*
 * One Function1 that does one of three jobs, chosen by kind. Kind 0 finds a notebook by name on a
 * SQLiteConnection, and any kind above 1 finds a tag by name the same way. Both lookups return
 * null when no row matches. Kind 1 merges a string with the stored name. Any throwable, checked or
 * not, leaves invoke unwrapped.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Tag;

public final class DatabaseLookup implements Function1<Object, Object> {
   public final int kind;
   public final String name;

   public DatabaseLookup(String name, int kind) {
      this.kind = kind;
      this.name = name;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         String arg = this.name;
         Object result = null;
         switch(this.kind) {
         case 0: {
            SQLiteConnection connection = (SQLiteConnection)input;
            String sql = "SELECT * FROM notebooks WHERE notebookName = ? LIMIT 1";
            SQLiteStatement stmt = connection.prepare(sql);

            try {
               stmt.bindText(1, arg);
               // SELECT * must yield these columns; a missing one throws before any row is read.
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "notebookName");
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
               // Only the first row is read, and LIMIT 1 allows no more.
               if (stmt.step()) {
                  String notebookName = stmt.getText(nameIndex);
                  long id = stmt.getLong(idIndex);
                  result = new Notebook(notebookName, id);
               }
            } finally {
               // Closing in finally releases the statement even when binding or reading throws.
               stmt.close();
            }

            return result;
         }
         case 1: {
            String text = (String)input;
            // Examples with name "ab": input "   " (blank, length 3) returns "   ", input " " or
            // "" returns "ab", and input "c" returns "abc".
            if (StringsKt.isBlank(text)) {
               if (text.length() >= arg.length()) {
                  arg = text;
               }
            } else {
               arg = arg.concat(text);
            }

            return arg;
         }
         default: {
            SQLiteConnection connection = (SQLiteConnection)input;
            String sql = "SELECT * FROM tags WHERE name = ? LIMIT 1";
            SQLiteStatement stmt = connection.prepare(sql);

            try {
               stmt.bindText(1, arg);
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
               if (stmt.step()) {
                  String tagName = stmt.getText(nameIndex);
                  long id = stmt.getLong(idIndex);
                  result = new Tag(tagName, id);
               }
            } finally {
               stmt.close();
            }

            return result;
         }
         }
      } catch (Throwable thrown) {
         // The throwable leaves as it is; the throw only satisfies the compiler, since sneakyThrow
         // never returns normally.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the statement without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
