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

/**
 * Each kind is a separate function, and input must have the type that kind casts to. The getClass
 * calls make a null input throw a NullPointerException.
 */
public final class MultiFunction2 implements Function1 {
    public final int kind;

    public MultiFunction2(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Delegate
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Context ctx = (Context) input;
                ctx.getClass();
                // Unwraps one level only: a wrapper whose base is another wrapper returns that
                // inner wrapper, and a plain Context yields null.
                return ctx instanceof ContextWrapper ? ((ContextWrapper) ctx).getBaseContext() : null;
            case 1:
                KClass kotlinClass = (KClass) input;
                kotlinClass.getClass();
                return KClassExtKt.getFullName(kotlinClass);
            case 2:
                return LibraryAccess.call(null, ConfigurationCollector.class, "getValueArrays$lambda$11", new Class<?>[]{ConfigurationCollector.Prefix.class}, input);
            case 3:
                ViewModelStoreOwner holder = (ViewModelStoreOwner) input;
                return holder instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) holder : null;
            case 4:
                Module m = (Module) input;
                m.getClass();
                DefinitionFactory dbFactory = new DefinitionFactory(5);
                Qualifier qt = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind sk = Kind.Singleton;
                // All seven definitions are singletons under the root qualifier. The
                // DefinitionFactory index, 5 to 11, selects what each one builds.
                BeanDefinition d1 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, dbFactory, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d1));
                DefinitionFactory rl = new DefinitionFactory(6);
                BeanDefinition d2 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(NoteRelationLoader.class), null, rl, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d2));
                DefinitionFactory tsf = new DefinitionFactory(7);
                BeanDefinition d3 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(NotebookDao.class), null, tsf, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d3));
                DefinitionFactory fsf = new DefinitionFactory(8);
                BeanDefinition d4 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(TagDao.class), null, fsf, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d4));
                DefinitionFactory tdsf = new DefinitionFactory(9);
                BeanDefinition d5 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(TaskDataSource.class), null, tdsf, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d5));
                DefinitionFactory msf = new DefinitionFactory(10);
                BeanDefinition d6 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(ReminderScheduler.class), null, msf, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d6));
                DefinitionFactory bqf = new DefinitionFactory(11);
                BeanDefinition d7 = new BeanDefinition(qt, Reflection.getOrCreateKotlinClass(AppContextHolder.class), null, bqf, sk, CollectionsKt.emptyList());
                m.indexPrimaryType(new SingletonProvider(d7));
                return unit;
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
                // Returns this constant whatever the input.
                return 300L;
            case 10:
                CreationExtras s = (CreationExtras) input;
                s.getClass();
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 11:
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
                char ch2 = ((Character) input).charValue();
                // ':' is the character right after '9', so this accepts exactly '0' to '9'.
                return '0' <= ch2 && ch2 < ':';
            case 17:
                ClassSerialDescriptorBuilder jb = (ClassSerialDescriptorBuilder) input;
                jb.getClass();
                JsonTypeFactory ptf = new JsonTypeFactory(13);
                // Registers the five element kinds by name, each with its own JsonTypeFactory
                // index, 13 to 17.
                jb.element("JsonPrimitive", new JsonMatcher(ptf), CollectionsKt.emptyList(), false);
                JsonTypeFactory jnf = new JsonTypeFactory(14);
                jb.element("JsonNull", new JsonMatcher(jnf), CollectionsKt.emptyList(), false);
                JsonTypeFactory jlf = new JsonTypeFactory(15);
                jb.element("JsonLiteral", new JsonMatcher(jlf), CollectionsKt.emptyList(), false);
                JsonTypeFactory jof = new JsonTypeFactory(16);
                jb.element("JsonObject", new JsonMatcher(jof), CollectionsKt.emptyList(), false);
                JsonTypeFactory jaf = new JsonTypeFactory(17);
                jb.element("JsonArray", new JsonMatcher(jaf), CollectionsKt.emptyList(), false);
                return unit;
            case 18:
                Map.Entry entry = (Map.Entry) input;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key goes through printQuoted, followed by ':' and then the value's string
                // form.
                StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            case 19:
                String s2 = (String) input;
                s2.getClass();
                // Trims the line, then drops every leading '#', '-', '*', '>' or space; markers
                // later in the line are kept. For example, "  ## - Title #1" gives "Title #1", and
                // a line made only of markers gives "".
                String s3 = StringsKt.trim((CharSequence) s2).toString();
                char[] chArr = {'#', '-', '*', '>', ' '};
                s3.getClass();
                int len = s3.length();
                int i = 0;
                // skips leading markdown markers and spaces
                loop4: while (true) {
                    if (i >= len) {
                        return "";
                    }
                    char c = s3.charAt(i);
                    for (int j : chArr) {
                        if (c == j) {
                            i++;
                            continue loop4;
                        }
                    }
                    return s3.subSequence(i, s3.length()).toString();
                }
            case 20:
                CreationExtras ms = (CreationExtras) input;
                ms.getClass();
                return LibraryAccess.create("androidx.navigation.NavBackStackEntry$SavedStateViewModel", new Class<?>[]{SavedStateHandle.class}, SavedStateHandleSupport.createSavedStateHandle(ms));
            case 21:
                Context ctxNull = (Context) input;
                ctxNull.getClass();
                return ctxNull instanceof ContextWrapper ? ((ContextWrapper) ctxNull).getBaseContext() : null;
            case 22:
                NavDestination es = (NavDestination) input;
                es.getClass();
                NavGraph cs = es.getParent();
                // Returns the parent only when this state is the parent's start node, and null
                // otherwise.
                return (cs == null || cs.getStartDestinationId() != es.getId()) ? null : cs;
            case 23:
                NavDestination es2 = (NavDestination) input;
                es2.getClass();
                NavGraph cs2 = es2.getParent();
                return (cs2 == null || cs2.getStartDestinationId() != es2.getId()) ? null : cs2;
            case 24:
                NavDestination es3 = (NavDestination) input;
                es3.getClass();
                return es3.getId();
            case 25:
                CreationExtras ms2 = (CreationExtras) input;
                ms2.getClass();
                return new SavedStateHandlesVM();
            case 26:
                Context ctxNull2 = (Context) input;
                ctxNull2.getClass();
                ContextWrapper cw = ctxNull2 instanceof ContextWrapper ? (ContextWrapper) ctxNull2 : null;
                return cw != null ? cw.getBaseContext() : null;
            case 27:
                Context ctxNull3 = (Context) input;
                ctxNull3.getClass();
                // Does no unwrapping, so a ContextWrapper around an Activity yields null.
                return ctxNull3 instanceof Activity ? (Activity) ctxNull3 : null;
            case 28:
                NavDestination es4 = (NavDestination) input;
                es4.getClass();
                return es4.getParent();
            default:
                NavDestination es5 = (NavDestination) input;
                es5.getClass();
                Object cs3 = null;
                // Only a ContentState has a start node to look up; any other state yields null.
                if (es5 instanceof NavGraph) {
                        NavGraph content = (NavGraph)es5;
                        cs3 = content.findNode(content.getStartDestinationId());
                    }
                return cs3;
        }
    }
}
