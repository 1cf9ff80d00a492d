/*
 * Builds the app's injected objects for Koin, with type choosing which of 30 constructions runs
 * each time invoke is called with a scope and its parameters. In nearly every case the first
 * constructor argument is resolved through DefinitionResolver with the caller's parameters, and
 * the rest are fetched from the scope by Kotlin class. Cases feed each other through the scope and
 * the resolver. Types built here, such as NoteRepository, NoteSyncService, FileStorage or
 * PreferenceRepository, are requested by other cases, so their definitions must be present in the
 * same scope when those cases run.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.work.WorkerParameters;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.qosp.notes.data.AppDatabase;
import org.qosp.notes.preferences.PreferenceRepository;
import org.qosp.notes.ui.main.MainViewModel;

import org.qosp.notes.components.workers.BinCleaningWorker;
import org.qosp.notes.components.workers.SyncWorker;

public final class DependencyFactory implements Function2 {
    // Selects which dependency create builds.
    public final int type;

    /**
     * Stored without a range check. Values 0 to 28 select a specific class, and any other value,
     * such as 29 or -1, makes create fall through to the default branch and build a SyncWorker.
     */
    public DependencyFactory(int i) {
        type = i;
    }

    /**
     * p0 must be a ScopeContext and p1 a Params in every case, or the cast throws. The first
     * constructor argument is resolved through DefinitionResolver with p1; the rest come from
     * scope.get, which never sees p1.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each case constructs its object with new, so this factory caches nothing, and any
        // sharing of instances has to come from whoever invokes it.
        return create(p0, p1);
    }

    // In create, ScopeContext names Koin's Scope and Params its ParametersHolder.
    public final <ScopeContext extends Scope, Params extends ParametersHolder> Object create(Object p0, Object p1) {
        switch (type) {
            // Case 0's NoteRepository, built from a resolved Context, is requested from the scope
            // in cases 3, 8, 11, 14, 18 and 19, and through the resolver in cases 1, 21, 22 and
            // the default.
            case 0:
                // scope.get is always called with null for qualifier and parameters, so each later
                // argument is the scope's unqualified definition of that class.
                ScopeContext scope = (ScopeContext) p0;
                Params params = (Params) p1;
                // Cases 0 and 1 chain: the sync settings store needs the context, and
                // NoteStoreProvider needs that store.
                return new NoteRepository((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null));

            case 1:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteStoreProvider takes its NoteRepository through the resolver; case 21 later
                // asks the scope for a NoteStoreProvider.
                return new NoteStoreProvider((NoteRepository) DefinitionResolver.resolve(scope, params, NoteRepository.class, null, null));

            // The PreferenceRepository built here is taken from the scope by cases 13, 16, 23 and
            // 28.
            case 2:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // The settings DataStore is resolved with the parameters; nothing comes
                // straight from the scope.
                return new PreferenceRepository((DataStore) DefinitionResolver.resolve(scope, params, DataStore.class, null, null));

            // The first SyncService argument is not looked up: a new NoteUpdaterImpl is created on
            // every call around the AppDatabase resolved with the parameters. Only the remaining
            // four arguments come from the scope, and NoteListStore and SyncPlanner among them are
            // the types that cases 7 and 10 construct.
            case 3:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // Five collaborators, each looked up by class alone. Their order must match the
                // SyncService constructor.
                return new SyncService(
                        new NoteUpdaterImpl((AppDatabase) DefinitionResolver.resolve(scope, params, AppDatabase.class, null, null)),
                        (NoteListStore) scope.get(Reflection.getOrCreateKotlinClass(NoteListStore.class), null, null),
                        (SyncPlanner) scope.get(Reflection.getOrCreateKotlinClass(SyncPlanner.class), null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null),
                        (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
                );

            case 4:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // FileStorage wraps a resolved ReminderScheduler; case 24 needs one through the
                // resolver and case 25 needs one from the scope.
                return new FileStorage((ReminderScheduler) DefinitionResolver.resolve(scope, params, ReminderScheduler.class, null, null));

            case 5:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteFileRepository sits on a NotebookDao; cases 11 and 12 resolve it and case 23
                // fetches it from the scope.
                return new NoteFileRepository((NotebookDao) DefinitionResolver.resolve(scope, params, NotebookDao.class, null, null));

            case 6:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteSearchIndex is built on NoteUpdater, and cases 19 and 20 resolve it.
                return new NoteSearchIndex((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null));

            case 7:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteListStore is requested from the scope by case 3 and through the resolver by
                // case 10.
                return new NoteListStore((AppContextHolder) DefinitionResolver.resolve(scope, params, AppContextHolder.class, null, null));

            // NoteSyncService gets a resolved Context, then the scope's NoteRepository in both the
            // second and third positions, then a NoteRemoteSource and the DatabaseProvider that
            // case 26 constructs from a Context.
            case 8:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // Cases 9, 14 and 18 ask for a NoteSyncService, which is built here
                // from the sync settings, NoteRepository, NoteRemoteSource and DatabaseProvider.
                return new NoteSyncService((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null),
                        (NoteRemoteSource) scope.get(Reflection.getOrCreateKotlinClass(NoteRemoteSource.class), null, null),
                        (DatabaseProvider) scope.get(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, null));

            case 9:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteCleaner resolves a NoteRemoteSource and takes four more from the scope,
                // among them the NoteSyncService of case 8 and the WorkerSupplier of case 27.
                return new NoteCleaner((NoteRemoteSource) DefinitionResolver.resolve(scope, params, NoteRemoteSource.class, null, null),
                        (NoteSyncService) scope.get(Reflection.getOrCreateKotlinClass(NoteSyncService.class), null, null),
                        (AppContextHolder) scope.get(Reflection.getOrCreateKotlinClass(AppContextHolder.class), null, null),
                        (NoteRelationLoader) scope.get(Reflection.getOrCreateKotlinClass(NoteRelationLoader.class), null, null),
                        (WorkerSupplier) scope.get(Reflection.getOrCreateKotlinClass(WorkerSupplier.class), null, null));

            case 10:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // SyncPlanner needs a NoteListStore, which case 7 builds from an
                // AppContextHolder.
                return new SyncPlanner((NoteListStore) DefinitionResolver.resolve(scope, params, NoteListStore.class, null, null));

            case 11:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteFileManager((NoteFileRepository) DefinitionResolver.resolve(scope, params, NoteFileRepository.class, null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null));

            case 12:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NotebookRepository((NoteFileRepository) DefinitionResolver.resolve(scope, params, NoteFileRepository.class, null, null));

            case 13:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // The main list: the notes repository and the settings (sort method, layout).
                return new MainViewModel((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null),
                        (PreferenceRepository) scope.get(Reflection.getOrCreateKotlinClass(PreferenceRepository.class), null, null));

            case 14:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // FileNoteManager resolves NoteUpdater, then takes FileRepository, NoteRepository
                // and case 8's NoteSyncService from the scope in that order.
                return new FileNoteManager((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null),
                        (FileRepository) scope.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null),
                        (NoteSyncService) scope.get(Reflection.getOrCreateKotlinClass(NoteSyncService.class), null, null));

            case 15:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteUpdateHandler((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null));

            case 16:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteEditor((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null),
                        (PreferenceRepository) scope.get(Reflection.getOrCreateKotlinClass(PreferenceRepository.class), null, null));

            case 17:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // The note actions work through the notes repository alone.
                return new NoteActionsModel((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null)
                );

            case 18:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // Like case 14, NoteSyncManager depends on NoteSyncService, so case 8's definition
                // must be reachable from this scope.
                return new NoteSyncManager((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null),
                        (NoteSyncService) scope.get(Reflection.getOrCreateKotlinClass(NoteSyncService.class), null, null));

            case 19:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteSearchManager((NoteSearchIndex) DefinitionResolver.resolve(scope, params, NoteSearchIndex.class, null, null),
                        (NoteRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteRepository.class), null, null));

            case 20:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteSearchReader((NoteSearchIndex) DefinitionResolver.resolve(scope, params, NoteSearchIndex.class, null, null));

            case 21:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // NoteStoreManager draws on the chain of cases 0 and 1: it resolves a
                // NoteRepository and also takes the scope's NoteStoreProvider, plus a NoteUpdater.
                return new NoteStoreManager((NoteRepository) DefinitionResolver.resolve(scope, params, NoteRepository.class, null, null),
                        (NoteStoreProvider) scope.get(Reflection.getOrCreateKotlinClass(NoteStoreProvider.class), null, null),
                        (NoteUpdater) scope.get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null));

            case 22:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                return new NoteRepositoryManager((NoteRepository) DefinitionResolver.resolve(scope, params, NoteRepository.class, null, null),
                        (NoteUpdater) scope.get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null));

            case 23:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // SearchViewModel takes from the scope the SyncService that case 3 constructs,
                // together with the NoteFileRepository of case 5 and the PreferenceRepository of
                // case 2.
                return new SearchViewModel((NoteUpdater) DefinitionResolver.resolve(scope, params, NoteUpdater.class, null, null),
                        (NoteFileRepository) scope.get(Reflection.getOrCreateKotlinClass(NoteFileRepository.class), null, null),
                        (PreferenceRepository) scope.get(Reflection.getOrCreateKotlinClass(PreferenceRepository.class), null, null),
                        (SyncService) scope.get(Reflection.getOrCreateKotlinClass(SyncService.class), null, null));

            case 24:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // Needs both the FileStorage of case 4 and the ReminderManager of case 25.
                return new ReminderFileManager((FileStorage) DefinitionResolver.resolve(scope, params, FileStorage.class, null, null),
                        (ReminderManager) scope.get(Reflection.getOrCreateKotlinClass(ReminderManager.class), null, null));

            case 25:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // ReminderManager and case 24's ReminderFileManager both use FileStorage, which
                // case 4 builds from a ReminderScheduler.
                return new ReminderManager((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null),
                        (FileStorage) scope.get(Reflection.getOrCreateKotlinClass(FileStorage.class), null, null),
                        (NoteUpdater) scope.get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null));

            case 26:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // DatabaseProvider is built from a resolved Context, and case 8 fetches it from
                // the scope.
                return new DatabaseProvider((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null));

            case 27:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // WorkerSupplier has no constructor arguments, so this case reads neither the
                // scope nor the parameters; case 9 fetches the result from the scope.
                return new WorkerSupplier();

            case 28:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // WorkerParameters comes from the scope like the other later arguments, so the
                // scope must hold one when this case runs, as it must for the default branch.
                return new BinCleaningWorker((Context) DefinitionResolver.resolve(scope, params, Context.class, null, null),
                        (WorkerParameters) scope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null),
                        (PreferenceRepository) scope.get(Reflection.getOrCreateKotlinClass(PreferenceRepository.class), null, null),
                        (NoteUpdater) scope.get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null),
                        (FileRepository) scope.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null));

            default:
                scope = (ScopeContext) p0;
                params = (Params) p1;
                // SyncWorker gets a resolved NoteRepository followed by NoteUpdater, Context and
                // WorkerParameters from the scope.
                return new SyncWorker((NoteRepository) DefinitionResolver.resolve(scope, params, NoteRepository.class, null, null),
                        (NoteUpdater) scope.get(Reflection.getOrCreateKotlinClass(NoteUpdater.class), null, null),
                        (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                        (WorkerParameters) scope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
        }
    }
}
