package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

import org.acra.collector.ConfigurationCollector;
import org.qosp.notes.data.AppDatabase;

/**
 * Each kind is a separate function, and input must have the type that kind casts to. The getClass
 * calls make a null input throw a NullPointerException.
 */
public final class MultiFunction2 implements Delegate {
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
                return ClassNameCache.lookup(kotlinClass);
            case 2:
                return ConfigurationCollector.a((ConfigurationCollector.Prefix) input);
            case 3:
                LifecycleHolder holder = (LifecycleHolder) input;
                return holder instanceof ActivityHolder ? (ActivityHolder) holder : null;
            case 4:
                ModuleBuilder m = (ModuleBuilder) input;
                m.getClass();
                DefinitionFactory dbFactory = new DefinitionFactory(5);
                unnamed.QualifierType qt = CoreModule.rootQualifier;
                ScopeKind sk = ScopeKind.Singleton;
                // All seven definitions are singletons under the root qualifier. The
                // DefinitionFactory index, 5 to 11, selects what each one builds.
                Definition d1 = new Definition(qt, ClassReference2.of(AppDatabase.class), null, dbFactory, sk);
                m.declare(new SingletonProvider(d1));
                DefinitionFactory rl = new DefinitionFactory(6);
                Definition d2 = new Definition(qt, ClassReference2.of(NoteRelationLoader.class), null, rl, sk);
                m.declare(new SingletonProvider(d2));
                DefinitionFactory tsf = new DefinitionFactory(7);
                Definition d3 = new Definition(qt, ClassReference2.of(TagDataSource.class), null, tsf, sk);
                m.declare(new SingletonProvider(d3));
                DefinitionFactory fsf = new DefinitionFactory(8);
                Definition d4 = new Definition(qt, ClassReference2.of(PreferenceStore.class), null, fsf, sk);
                m.declare(new SingletonProvider(d4));
                DefinitionFactory tdsf = new DefinitionFactory(9);
                Definition d5 = new Definition(qt, ClassReference2.of(TaskDataSource.class), null, tdsf, sk);
                m.declare(new SingletonProvider(d5));
                DefinitionFactory msf = new DefinitionFactory(10);
                Definition d6 = new Definition(qt, ClassReference2.of(ReminderScheduler.class), null, msf, sk);
                m.declare(new SingletonProvider(d6));
                DefinitionFactory bqf = new DefinitionFactory(11);
                Definition d7 = new Definition(qt, ClassReference2.of(AppContextHolder.class), null, bqf, sk);
                m.declare(new SingletonProvider(d7));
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
                Scope s = (Scope) input;
                s.getClass();
                return new Job.Default();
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
                JsonBuilder jb = (JsonBuilder) input;
                jb.getClass();
                JsonTypeFactory ptf = new JsonTypeFactory(13);
                // Registers the five element kinds by name, each with its own JsonTypeFactory
                // index, 13 to 17.
                JsonBuilder.element(jb, "JsonPrimitive", new JsonMatcher(ptf));
                JsonTypeFactory jnf = new JsonTypeFactory(14);
                JsonBuilder.element(jb, "JsonNull", new JsonMatcher(jnf));
                JsonTypeFactory jlf = new JsonTypeFactory(15);
                JsonBuilder.element(jb, "JsonLiteral", new JsonMatcher(jlf));
                JsonTypeFactory jof = new JsonTypeFactory(16);
                JsonBuilder.element(jb, "JsonObject", new JsonMatcher(jof));
                JsonTypeFactory jaf = new JsonTypeFactory(17);
                JsonBuilder.element(jb, "JsonArray", new JsonMatcher(jaf));
                return unit;
            case 18:
                Map.Entry entry = (Map.Entry) input;
                entry.getClass();
                String key = (String) entry.getKey();
                kotlinx.serialization.json.b value = (kotlinx.serialization.json.b) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key goes through printQuoted, followed by ':' and then the value's string
                // form.
                JsonStringWriter.printQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            case 19:
                String s2 = (String) input;
                s2.getClass();
                // Trims the line, then drops every leading '#', '-', '*', '>' or space; markers
                // later in the line are kept. For example, "  ## - Title #1" gives "Title #1", and
                // a line made only of markers gives "".
                String s3 = StringUtils.trim(s2).toString();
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
                Scope ms = (Scope) input;
                ms.getClass();
                return new KotlinxSerializer(SerializerKt.createJson(ms));
            case 21:
                Context ctxNull = (Context) input;
                ctxNull.getClass();
                return ctxNull instanceof ContextWrapper ? ((ContextWrapper) ctxNull).getBaseContext() : null;
            case 22:
                EditorState es = (EditorState) input;
                es.getClass();
                ContentState cs = es.parent;
                // Returns the parent only when this state is the parent's start node, and null
                // otherwise.
                return (cs == null || cs.graphInfo.startId != es.info.id) ? null : cs;
            case 23:
                EditorState es2 = (EditorState) input;
                es2.getClass();
                ContentState cs2 = es2.parent;
                return (cs2 == null || cs2.graphInfo.startId != es2.info.id) ? null : cs2;
            case 24:
                EditorState es3 = (EditorState) input;
                es3.getClass();
                return es3.info.id;
            case 25:
                Scope ms2 = (Scope) input;
                ms2.getClass();
                return new EmptyState();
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
                EditorState es4 = (EditorState) input;
                es4.getClass();
                return es4.parent;
            default:
                EditorState es5 = (EditorState) input;
                es5.getClass();
                Object cs3 = null;
                // Only a ContentState has a start node to look up; any other state yields null.
                if (es5 instanceof ContentState) {
                        ContentState content = (ContentState)es5;
                        cs3 = content.findNode(content.graphInfo.startId);
                    }
                return cs3;
        }
    }
}
