/*
 * A Kotlin Function1 whose kind, fixed in the constructor, picks one of cases 0 to 28, or the
 * default branch for any other value. The branch decides what the single argument is and what
 * comes back. The cases cover: unwrapping a Context or casting it to Activity, naming a KClass,
 * registering Koin singletons on a module, testing one character against a separator or digit,
 * building JSON element descriptors, printing a JSON map entry, stripping markdown markers from a
 * line, navigation-graph lookups and creating ViewModels from CreationExtras. Most cases call
 * getClass on the argument first, so a null argument fails with NullPointerException before any
 * work is done. An argument of the wrong type fails the cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

import org.acra.collector.ConfigurationCollector;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import org.qosp.notes.data.AppDatabase;

public final class MultiFunction2 implements Function1 {
    public final int kind;

    public MultiFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Cases that run only for their side effects return this Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Unwraps exactly one level, returning the base of a ContextWrapper or null for
                // any other Context. Cases 21 and 26 compute the same result.
                Context context = (Context) input;
                context.getClass();
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            case 1:
                KClass kotlinClass = (KClass) input;
                kotlinClass.getClass();
                return KClassExtKt.getFullName(kotlinClass);
            case 2:
                // Calls ConfigurationCollector's private static lambda by its name, passing input
                // as the Prefix argument. The null receiver suits a static method.
                return LibraryAccess.call(null, ConfigurationCollector.class, "getValueArrays$lambda$11", new Class<?>[]{ConfigurationCollector.Prefix.class}, input);
            case 3:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) input;
                // Returns the owner itself when it supplies a default ViewModel factory, and null
                // otherwise.
                return owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            case 4:
                // Adds seven singleton definitions to the module, in the listed order. Each is in
                // the root scope with no qualifier and no secondary types, and each is built by a
                // DefinitionFactory whose kind runs from 5 to 11. Each definition is indexed under
                // its primary class.
                Module module = (Module) input;
                module.getClass();
                DefinitionFactory databaseFactory = new DefinitionFactory(5);
                Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                BeanDefinition databaseDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, databaseFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(databaseDefinition));
                DefinitionFactory noteLoaderFactory = new DefinitionFactory(6);
                BeanDefinition noteLoaderDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(NoteRelationLoader.class), null, noteLoaderFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(noteLoaderDefinition));
                DefinitionFactory notebookDaoFactory = new DefinitionFactory(7);
                BeanDefinition notebookDaoDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(NotebookDao.class), null, notebookDaoFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(notebookDaoDefinition));
                DefinitionFactory tagDaoFactory = new DefinitionFactory(8);
                BeanDefinition tagDaoDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TagDao.class), null, tagDaoFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(tagDaoDefinition));
                DefinitionFactory taskSourceFactory = new DefinitionFactory(9);
                BeanDefinition taskSourceDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TaskDataSource.class), null, taskSourceFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(taskSourceDefinition));
                DefinitionFactory schedulerFactory = new DefinitionFactory(10);
                BeanDefinition schedulerDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, schedulerFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(schedulerDefinition));
                DefinitionFactory contextHolderFactory = new DefinitionFactory(11);
                BeanDefinition contextHolderDefinition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AppContextHolder.class), null, contextHolderFactory, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingletonProvider(contextHolderDefinition));
                return unit;
            // Cases 5 to 8 only null-check the list and return Unit.
            case 5:
                ((List) input).getClass();
                return unit;
            case 6:
                ((List) input).getClass();
                return unit;
            case 7:
                ((List) input).getClass();
                return unit;
            case 8:
                ((List) input).getClass();
                return unit;
            case 9:
                // Returns the constant 300 as a Long and ignores input.
                return 300L;
            case 10:
                CreationExtras extras = (CreationExtras) input;
                extras.getClass();
                // Creates a new ClearEntryStateViewModel. The extras are only null-checked and not
                // used.
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 11:
                // Cases 11 to 16 test one Character: a hyphen for 11 and 12, T in either case for
                // 13, a colon for 14 and 15, and an ASCII digit for 16. A null Character fails
                // when it is unboxed.
                return ((Character) input).charValue() == '-';
            case 12:
                return ((Character) input).charValue() == '-';
            case 13:
                char ch = ((Character) input).charValue();
                return ch == 'T' || ch == 't';
            case 14:
                return ((Character) input).charValue() == ':';
            case 15:
                return ((Character) input).charValue() == ':';
            case 16:
                char digit = ((Character) input).charValue();
                // ':' comes right after '9' in ASCII, so this range admits exactly '0' through
                // '9'.
                return '0' <= digit && digit < ':';
            case 17:
                // Declares the five element descriptors of a JSON element in a fixed order:
                // primitive, null, literal, object, array. None is optional and none has
                // annotations. Each is wrapped in a JsonMatcher over a JsonTypeFactory of kind 13
                // to 17.
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) input;
                builder.getClass();
                JsonTypeFactory primitiveFactory = new JsonTypeFactory(13);
                builder.element("JsonPrimitive", new JsonMatcher(primitiveFactory), CollectionsKt.emptyList(), false);
                JsonTypeFactory nullFactory = new JsonTypeFactory(14);
                builder.element("JsonNull", new JsonMatcher(nullFactory), CollectionsKt.emptyList(), false);
                JsonTypeFactory literalFactory = new JsonTypeFactory(15);
                builder.element("JsonLiteral", new JsonMatcher(literalFactory), CollectionsKt.emptyList(), false);
                JsonTypeFactory objectFactory = new JsonTypeFactory(16);
                builder.element("JsonObject", new JsonMatcher(objectFactory), CollectionsKt.emptyList(), false);
                JsonTypeFactory arrayFactory = new JsonTypeFactory(17);
                builder.element("JsonArray", new JsonMatcher(arrayFactory), CollectionsKt.emptyList(), false);
                return unit;
            case 18:
                Map.Entry entry = (Map.Entry) input;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // Writes the key quoted and escaped, then a colon, then the value's toString. For
                // example, key a with value 1 gives "a":1.
                StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            case 19:
                String line = (String) input;
                line.getClass();
                // Trims the line, then skips every leading '#', '-', '*', '>' or space. For
                // example, "  ## - Title" trims to "## - Title" and yields "Title". A line made
                // only of markers returns an empty string.
                String trimmed = StringsKt.trim((CharSequence) line).toString();
                char[] markers = {'#', '-', '*', '>', ' '};
                trimmed.getClass();
                int len = trimmed.length();
                int i = 0;
                // skips leading markdown markers and spaces
                loop4: while (true) {
                    if (i >= len) {
                        return "";
                    }
                    char c = trimmed.charAt(i);
                    for (int marker : markers) {
                        if (c == marker) {
                            i++;
                            continue loop4;
                        }
                    }
                    return trimmed.subSequence(i, trimmed.length()).toString();
                }
            case 20:
                CreationExtras handleExtras = (CreationExtras) input;
                handleExtras.getClass();
                // Builds NavBackStackEntry's nested SavedStateViewModel by reflection from its
                // class name, passing a SavedStateHandle created from the extras.
                return LibraryAccess.create("androidx.navigation.NavBackStackEntry$SavedStateViewModel", new Class<?>[]{SavedStateHandle.class}, SavedStateHandleSupport.createSavedStateHandle(handleExtras));
            case 21:
                Context baseContext = (Context) input;
                baseContext.getClass();
                return baseContext instanceof ContextWrapper ? ((ContextWrapper) baseContext).getBaseContext() : null;
            case 22:
                NavDestination destination = (NavDestination) input;
                destination.getClass();
                NavGraph parent = destination.getParent();
                // Returns the parent only when this destination is the parent's start node, and null
                // otherwise.
                return (parent == null || parent.getStartDestinationId() != destination.getId()) ? null : parent;
            // Case 23 repeats case 22's start-node test exactly.
            case 23:
                NavDestination startDestination = (NavDestination) input;
                startDestination.getClass();
                NavGraph startParent = startDestination.getParent();
                return (startParent == null || startParent.getStartDestinationId() != startDestination.getId()) ? null : startParent;
            case 24:
                NavDestination idDestination = (NavDestination) input;
                idDestination.getClass();
                // Returns the destination's id boxed as an Integer.
                return idDestination.getId();
            case 25:
                CreationExtras savedStateExtras = (CreationExtras) input;
                savedStateExtras.getClass();
                // Creates a new, empty SavedStateHandlesVM. The extras are only null-checked.
                return new SavedStateHandlesVM();
            case 26:
                Context wrapperContext = (Context) input;
                wrapperContext.getClass();
                ContextWrapper wrapper = wrapperContext instanceof ContextWrapper ? (ContextWrapper) wrapperContext : null;
                return wrapper != null ? wrapper.getBaseContext() : null;
            case 27:
                Context activityContext = (Context) input;
                activityContext.getClass();
                // Casts only. A wrapper around an activity is not an Activity itself, so it
                // returns null.
                return activityContext instanceof Activity ? (Activity) activityContext : null;
            case 28:
                NavDestination childDestination = (NavDestination) input;
                childDestination.getClass();
                // Returns the direct parent graph, or null for a destination that has no parent.
                return childDestination.getParent();
            default:
                NavDestination graphDestination = (NavDestination) input;
                graphDestination.getClass();
                Object startNode = null;
                // Only a NavGraph has a start node to look up; any other destination yields null.
                if (graphDestination instanceof NavGraph) {
                        NavGraph graph = (NavGraph)graphDestination;
                        startNode = graph.findNode(graph.getStartDestinationId());
                    }
                return startNode;
        }
    }
}
