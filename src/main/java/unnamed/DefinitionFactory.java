package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.qosp.notes.data.AppDatabase;

/**
 * The Koin definitions of the database module (MultiFunction2 kind 4): kind 5 builds the Room
 * database, kinds 6 to 11 hand out its DAOs (notes, notebooks, tags, note_tags, reminders,
 * cloud_ids). Like DependencyFactory, the first argument comes through DefinitionResolver.
 */
public final class DefinitionFactory implements Function2 {
    // Selects which definition invoke builds.
    public final int kind;

    public DefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Scope scope = (Scope) p0;
        ParametersHolder params = (ParametersHolder) p1;
        if (kind == 5) {
            return AppDatabase.Companion.build((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null));
        }
        AppDatabase database = (AppDatabase) DefinitionResolver.resolve(scope, params, AppDatabase.class, null, null);
        switch (kind) {
            case 6:
                return database.getNoteDao();
            case 7:
                return database.getNotebookDao();
            case 8:
                return database.getTagDao();
            case 9:
                return database.getNoteTagDao();
            case 10:
                return database.getReminderDao();
            case 11:
                return database.getIdMappingDao();
            default:
                throw new IllegalStateException("No database definition of kind " + kind);
        }
    }
}
