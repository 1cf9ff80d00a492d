package org.qosp.notes.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import unnamed.DependencyFactory
import unnamed.FileStorage
import unnamed.NoteFileRepository
import unnamed.NoteListStore
import unnamed.NoteSearchIndex
import unnamed.NotebookRepository
import unnamed.ReminderManager
import unnamed.SearchViewModel
import unnamed.SyncService
import unnamed.SyncPlanner

/** A definition that DependencyFactory case [case] builds. */
@Suppress("UNCHECKED_CAST")
private fun <T> case(case: Int): (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> T =
    { scope, params -> DependencyFactory(case)(scope, params) as T }

/**
 * The definitions that DependencyFactory builds: the sync's stores and repository, the reminders'
 * store and scheduler, the notebooks' and tags' repositories and the search screen's model. The sync
 * settings store and its provider are AppModules.modules.
 */
val factoryModule: Module = module {
    single<NoteListStore>(definition = case(7))
    single<SyncPlanner>(definition = case(10))
    single<SyncService>(definition = case(3))
    single<FileStorage>(definition = case(4))
    single<ReminderManager>(definition = case(25))
    single<NoteFileRepository>(definition = case(5))
    single<NotebookRepository>(definition = case(12))
    single<NoteSearchIndex>(definition = case(6))
    viewModel<SearchViewModel>(definition = case(23))
}
