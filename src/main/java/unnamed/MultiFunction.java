package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.IntFunction;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.TripleSerializer;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import org.qosp.notes.data.WhatsNewItem;
import org.qosp.notes.data.model.Attachment;
import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Tag;
import org.qosp.notes.R;
import org.qosp.notes.ui.MainActivity;
import org.qosp.notes.ui.main.MainViewModel;
import org.qosp.notes.ui.tags.TagDialog;

/**
 * Single Delegate whose invoke behaviour is chosen by kind. The runtime type of target must match
 * what that kind's branch casts it to, or invoke throws ClassCastException.
 */
public final class MultiFunction implements Function1 {
  public final int kind;
  public final Object target;

  /**
   * This constructor always selects kind 13. The handle argument is not stored.
   */
  public MultiFunction(MutexImpl target, SourceHandle handle) {
    kind = 13;
    this.target = target;
  }

  public MultiFunction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(final Object p0) {
    Unit unit = Unit.INSTANCE;
    Object target = this.target;
    // Kinds 0 to 23 have their own branches. Any other kind falls to the default branch, which
    // expects a WhatsNewItem target.
    switch (kind) {
      case 0:
        // Identity check, so a collection that contains itself prints a marker instead of
        // recursing into its own toString.
        if (p0 == ((AbstractCollection) target)) {
          return "(this Collection)";
        }
        return String.valueOf(p0);
      case 1:
        // Same self-reference guard as kind 0, applied to both key and value. The output has the
        // form key=value.
        AbstractMap ownerMap = (AbstractMap) target;
        Map.Entry entry = (Map.Entry) p0;
        // The bare getClass() calls here and below throw NullPointerException when p0 is null.
        entry.getClass();
        Object key = entry.getKey();
        StringBuilder sb =
            new StringBuilder(key == ownerMap ? "(this Map)" : String.valueOf(key)).append('=');
        Object value = entry.getValue();
        sb.append(value != ownerMap ? String.valueOf(value) : "(this Map)");
        return sb.toString();
      case 2:
        {
          Note note = (Note) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) p0;
          fragment.getClass();
          CoroutineDispatchers.deleteNote(fragment.getContext(), note);
          return unit;
        }
      case 3:
        Callable task = (Callable) target;
        ((SQLiteConnection) p0).getClass();
        return LibraryAccess.call(task, Callable.class, "call", new Class<?>[0]);
      case 4:
        ((Ref.BooleanRef) target).element = true;
        return unit;
      case 5:
        Attachment attachment = (Attachment) target;
        ExpandableInfoFragment expandableInfoFragment = (ExpandableInfoFragment) p0;
        expandableInfoFragment.getClass();
        Context context = expandableInfoFragment.getContext();
        Intent intent = new Intent();
        Uri uri = AttachmentUtils.getUri(attachment, context);
        // When no URI can be produced for the attachment, nothing is shared and the call still
        // returns unit.
        if (uri != null) {
          intent.setAction("android.intent.action.SEND");
          intent.setData(uri);
          intent.setType("*/*");
          intent.setClipData(
              new ClipData(
                  attachment.getDescription(),
                  new String[] {"*/*"},
                  new ClipData.Item(uri)));
          intent.putExtra("android.intent.extra.TEXT", attachment.getDescription());
          intent.putExtra("android.intent.extra.STREAM", uri);
          // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the chosen app can read the
          // attachment URI.
          intent.addFlags(1);
          context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share_subtitle)), null);
        }
        return unit;
      case 6:
        final SelectableAdapter adapter = (SelectableAdapter) target;
        ((LifecycleOwner) p0).getLifecycle().addObserver(new PostedTask(2, adapter));
        return unit;
      case 7:
        FragmentNavigator listener = (FragmentNavigator) target;
        NavBackStackEntry dispatcher = (NavBackStackEntry) p0;
        dispatcher.getClass();
        return new Handler3(1, listener, dispatcher);
      case 8:
        Context context2 = (Context) target;
        Module module = (Module) p0;
        module.getClass();
        // An Application context is registered once as Application and also bound under the
        // Context type. Both then resolve to the same singleton provider. Any other context is
        // registered only as Context.
        if (context2 instanceof Application) {
          BeanDefinition definition =
              new BeanDefinition(
                  ScopeRegistry.Companion.getRootScopeQualifier(),
                  Reflection.getOrCreateKotlinClass(Application.class),
                  null,
                  new ContextProvider(context2, 0),
                  Kind.Singleton, CollectionsKt.emptyList());
          SingletonProvider singletonProvider = new SingletonProvider(definition);
          module.indexPrimaryType(singletonProvider);
          KClass contextType = Reflection.getOrCreateKotlinClass(Context.class);
          definition.setSecondaryTypes(CollectionsKt.plus(definition.getSecondaryTypes(), contextType));
          // The binding key has the form className::qualifier. It must match how the module looks
          // up its providers.
          module.saveMapping(
              BeanDefinitionKt.indexKey(contextType, null, ScopeRegistry.Companion.getRootScopeQualifier()), singletonProvider);
        } else {
          module.indexPrimaryType(
              new SingletonProvider(
                  new BeanDefinition(
                      ScopeRegistry.Companion.getRootScopeQualifier(),
                      Reflection.getOrCreateKotlinClass(Context.class),
                      null,
                      new ContextProvider(context2, 1),
                      Kind.Singleton, CollectionsKt.emptyList())));
        }
        return unit;
      case 9:
        MainActivity mainActivity = (MainActivity) target;
        OnBackPressedCallback actionListener = (OnBackPressedCallback) p0;
        int i2 = MainActivity.$stable;
        actionListener.getClass();
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if (activityMainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          // The throw makes this branch end here whatever the preceding call returns.
          throw null;
        }
        // 8388611 equals Gravity.START.
        View drawer = (View) LibraryAccess.call(activityMainBinding.root, DrawerLayout.class, "findDrawerWithGravity", new Class<?>[] {int.class}, 8388611);
        if (!(drawer != null ? activityMainBinding.root.isDrawerOpen(drawer) : false)) {
          // Back handling skips the first stack entry. If a later entry has a non-ContentState
          // state, the stack is popped. Otherwise the task is moved to the background instead of
          // the activity being finished.
          Iterator it = CollectionsKt.reversed(mainActivity.getNavigator().getCurrentBackStack().getValue()).iterator();
          if (it.hasNext()) {
            it.next();
          }
          // after skipping the first entry, find one whose state is not a ContentState
          Object found = null;
          for (Iterator it2 = SequencesKt.asSequence(it).iterator(); it2.hasNext(); ) {
            Object next = it2.next();
            if (!(((NavBackStackEntry) next).getDestination() instanceof NavGraph)) {
              found = next;
              break;
            }
          }
          if (((NavBackStackEntry) found) != null) {
            mainActivity.getNavigator().popBackStack();
            return unit;
          }
          mainActivity.moveTaskToBack(true);
          return unit;
        }
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if (activityMainBinding2 != null) {
          ((DrawerLayout) activityMainBinding2.root).closeDrawers();
          return unit;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      case 10:
        final MainViewModel coordinator = (MainViewModel) target;
        final SortMethod event = (SortMethod) p0;
        event.getClass();
        return BuildersKt.launch(ViewModelKt.getViewModelScope(coordinator), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new EventBlock(coordinator, null, event, 1));
      case 11:
        {
          Notebook notebook = (Notebook) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) p0;
          fragment.getClass();
          NotebookFragmentFactory.newInstance(notebook).show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 12:
        return ((IntFunction) target).apply((Integer) p0);
      case 13:
        ((MutexImpl) target).unlock(null);
        return unit;
      case 14:
        int intValue = ((Integer) p0).intValue();
        // Produces "name: serialName" for the element at the given index. For example, an element
        // id of type kotlin.Int gives "id: kotlin.Int".
        return ((SerialDescriptor) target).getElementName(intValue) + ": " + ((SerialDescriptor) target).getElementDescriptor(intValue).getSerialName();
      case 15:
        PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) target;
        ClassSerialDescriptorBuilder jsonBuilder = (ClassSerialDescriptorBuilder) p0;
        jsonBuilder.getClass();
        jsonBuilder.element("type", BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
        // Describes a polymorphic value as a "type" string plus a "value" whose descriptor is
        // named after the base class's simple name.
        jsonBuilder.element("value", SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE), CollectionsKt.emptyList(), false);
        return unit;
      case 16:
        Ref.ObjectRef receiver = (Ref.ObjectRef) target;
        Object observer = p0;
        observer.getClass();
        receiver.element = observer;
        return unit;
      case 17:
        DeserializationStrategy decoder = (DeserializationStrategy) target;
        Decoder reader = (Decoder) p0;
        reader.getClass();
        return decoder.deserialize(reader);
      case 18:
        Function0 supplier = (Function0) target;
        ((SQLiteConnection) p0).getClass();
        return supplier.invoke();
      case 19:
        MultiFunction transform = (MultiFunction) target;
        SQLiteStatement output = (SQLiteStatement) p0;
        output.getClass();
        // The writer is wrapped in an adapter before the nested function runs. Its result is
        // discarded, and unit is returned.
        transform.invoke(LibraryAccess.create("androidx.room.BindOnlySQLiteStatement", new Class<?>[] {SQLiteStatement.class}, output));
        return unit;
      case 20:
        // Writes slots 1 through count inclusive; slot 0 is never written, and a count below 1
        // writes nothing. Kind codes are 1 null, 2 long, 3 double, 4 string and 5 bytes, and any
        // other code is skipped.
        RoomSQLiteQuery encoder = (RoomSQLiteQuery) target;
        SQLiteStatement writer = (SQLiteStatement) p0;
        writer.getClass();
        int i3 = encoder.getArgCount();
        if (1 <= i3) {
          int i4 = 1;
          while (true) {
            int i5 = ((int[]) LibraryAccess.field(encoder, RoomSQLiteQuery.class, "bindingTypes"))[i4];
            if (i5 != 1) {
              if (i5 != 2) {
                if (i5 != 3) {
                  if (i5 != 4) {
                    if (i5 == 5) {
                      byte[] bArr = encoder.blobBindings[i4];
                      if (bArr != null) {
                        writer.bindBlob(i4, bArr);
                      } else {
                        // A missing string or byte value aborts the whole write with null instead
                        // of unit.
                        Intrinsics.throwIllegalState("Required value was null.");
                        return null;
                      }
                    }
                  } else {
                    String str = encoder.stringBindings[i4];
                    if (str != null) {
                      writer.bindText(i4, str);
                    } else {
                      Intrinsics.throwIllegalState("Required value was null.");
                      return null;
                    }
                  }
                } else {
                  writer.bindDouble(i4, encoder.doubleBindings[i4]);
                }
              } else {
                writer.bindLong(i4, encoder.longBindings[i4]);
              }
            } else {
              writer.bindNull(i4);
            }
            // The end test comes before the increment, so the index cannot overflow when count is
            // Integer.MAX_VALUE.
            if (i4 == i3) {
              break;
            }
            i4++;
          }
        }
        return unit;
      case 21:
        {
          SelectedTag holder = (SelectedTag) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) p0;
          fragment.getClass();
          TagDialog.Companion companion2 = TagDialog.Companion;
          Tag tag = holder.tag;
          companion2.getClass();
          TagDialog dialog2 = new TagDialog();
          // The dialog reads the tag back from its arguments under the key "TAG".
          dialog2.setArguments(BundleKt.bundleOf(new Pair[] {new Pair("TAG", tag)}));
          dialog2.show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 22:
        TripleSerializer triple = (TripleSerializer) target;
        ClassSerialDescriptorBuilder jsonBuilder2 = (ClassSerialDescriptorBuilder) p0;
        jsonBuilder2.getClass();
        jsonBuilder2.element("first", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "aSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        jsonBuilder2.element("second", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "bSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        jsonBuilder2.element("third", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "cSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        return unit;
      case 23:
        final ViewBindingDelegate sink = (ViewBindingDelegate) target;
        ((LifecycleOwner) p0).getLifecycle().addObserver(new PostedTask(0, sink));
        return unit;
      default:
        WhatsNewItem whatsNewItem = (WhatsNewItem) target;
        LazyListIntervalContent emitter2 = (LazyListIntervalContent) p0;
        emitter2.getClass();
        List list = whatsNewItem.items;
        int size = list.size();
        ListKeyFunction keys = new ListKeyFunction(0, list);
        ItemMapper itemMapper = new ItemMapper(2, list);
        Function4 content = new ComposableLambdaImpl(-632812321, true, itemMapper);
        // Appends one interval covering all items, starting at the current count. For example,
        // count 5 with 3 items gives an interval starting at 5, and count becomes 8. An empty list
        // adds no interval.
        MutableIntervalList intervals = emitter2.getIntervals();
        LazyListInterval insetsListener2 = new LazyListInterval(null, keys, content);
        intervals.getClass();
        if (size < 0) {
          throw new IllegalArgumentException("size should be >=0");
        }
        if (size != 0) {
          intervals.addInterval(size, insetsListener2);
        }
        return unit;
    }
  }
}
