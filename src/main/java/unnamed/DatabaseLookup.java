package unnamed;

import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Tag;

public final class DatabaseLookup implements Delegate {
   public final int flag;
   public final String name;

   public DatabaseLookup(String name, int flag) {
      this.flag = flag;
      this.name = name;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         String arg = this.name;
         Object result = null;
         switch(this.flag) {
         case 0: {
            SqlConnection connection = (SqlConnection)input;
            String sql = "SELECT * FROM notebooks WHERE notebookName = ? LIMIT 1";
            SqlStatement stmt = connection.compileStatement(sql);

            try {
               stmt.bindString(arg, 1);
               int nameIndex = Tracker.getColumnIndex(stmt, "notebookName");
               int idIndex = Tracker.getColumnIndex(stmt, "");
               if (stmt.step()) {
                  String notebookName = stmt.getString(nameIndex);
                  long id = stmt.getLong(idIndex);
                  result = new Notebook(notebookName, id);
               }
            } finally {
               stmt.close();
            }

            return result;
         }
         case 1: {
            String text = (String)input;
            if (StringChecks.isBlank(text)) {
               if (text.length() >= arg.length()) {
                  arg = text;
               }
            } else {
               arg = arg.concat(text);
            }

            return arg;
         }
         default: {
            SqlConnection connection = (SqlConnection)input;
            String sql = "SELECT * FROM tags WHERE name = ? LIMIT 1";
            SqlStatement stmt = connection.compileStatement(sql);

            try {
               stmt.bindString(arg, 1);
               int nameIndex = Tracker.getColumnIndex(stmt, "name");
               int idIndex = Tracker.getColumnIndex(stmt, "");
               if (stmt.step()) {
                  String tagName = stmt.getString(nameIndex);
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
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from the statement without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
