/*
 * Packs many one-argument callbacks into one Function1. A constructor stores a kind and a target,
 * and invoke switches on the kind, casting the target and the input to the types that branch
 * needs. Branches cover self-safe collection and map printing, note, notebook, tag and attachment
 * actions run from a fragment, Room statement binding, Koin module setup, back-press handling,
 * kotlinx.serialization descriptor building and lazy-list content. Most branches return Unit, and
 * a few return a computed value such as a string, a Job or a decoded object.
 */
package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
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
 * Single Function1 whose invoke behaviour is chosen by kind. The runtime type of target must match
 * what that kind's branch casts it to, or invoke throws ClassCastException.
 */
public final class MultiFunction implements Function1 {
  /**
   * Picks the branch in invoke: 0 through 23 have their own cases, and any other value takes the
   * default branch.
   */
  public final int kind;
  /**
   * Captured object that each branch casts to its own type.
   */
  public final Object target;

  /**
   * Builds kind 13, whose invoke unlocks the given mutex with no owner.
   */
  public MultiFunction(MutexImpl target, SourceHandle handle) {
    kind = 13;
    this.target = target;
  }

  /**
   * The caller must pair the kind with a target, and later an input, of the types that branch
   * casts to.
   */
  public MultiFunction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(final Object input) {
    Unit unit = Unit.INSTANCE;
    Object target = this.target;
    switch (kind) {
      case 0:
        // Identity comparison, so a collection that holds itself prints "(this Collection)"
        // instead of recursing without end.
        if (input == ((AbstractCollection) target)) {
          return "(this Collection)";
        }
        // A null element prints as "null".
        return String.valueOf(input);
      case 1:
        AbstractMap ownerMap = (AbstractMap) target;
        Map.Entry entry = (Map.Entry) input;
        // The bare getClass() calls here and below throw NullPointerException when input is null.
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
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) input;
          fragment.getClass();
          // Deletes the captured note, using the fragment's context.
          NoteSheetActions.deleteNote(fragment.getContext(), note);
          return unit;
        }
      case 3:
        Callable task = (Callable) target;
        ((SQLiteConnection) input).getClass();
        // The connection is only null-checked. The task, the Callable call name and an empty
        // parameter list go to LibraryAccess.call, and whatever that yields is returned.
        return LibraryAccess.call(task, Callable.class, "call", new Class<?>[0]);
      case 4:
        ((Ref.BooleanRef) target).element = true;
        return unit;
      case 5:
        Attachment attachment = (Attachment) target;
        ExpandableInfoFragment expandableInfoFragment = (ExpandableInfoFragment) input;
        expandableInfoFragment.getClass();
        Context context = expandableInfoFragment.getContext();
        Intent intent = new Intent();
        Uri uri = AttachmentUtils.getUri(attachment, context);
        // When no URI can be made for the attachment, nothing is shared and Unit is returned.
        if (uri != null) {
          intent.setAction("android.intent.action.SEND");
          intent.setData(uri);
          intent.setType("*/*");
          // The URI goes into the ClipData as well as the data, so the read grant added below
          // covers it when the chooser starts the chosen app.
          intent.setClipData(
              new ClipData(
                  attachment.getDescription(),
                  new String[] {"*/*"},
                  new ClipData.Item(uri)));
          intent.putExtra("android.intent.extra.TEXT", attachment.getDescription());
          intent.putExtra("android.intent.extra.STREAM", uri);
          // The chosen app can read the attachment URI.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share_subtitle)), null);
        }
        return unit;
      case 6:
        final SelectableAdapter adapter = (SelectableAdapter) target;
        ((LifecycleOwner) input).getLifecycle().addObserver(new PostedTask(2, adapter));
        return unit;
      case 7:
        FragmentNavigator navigator = (FragmentNavigator) target;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) input;
        backStackEntry.getClass();
        // Returns a new observer tied to this navigator and back stack entry.
        return new FragmentViewLifecycleObserver(1, navigator, backStackEntry);
      case 8:
        Context context2 = (Context) target;
        Module module = (Module) input;
        module.getClass();
        // An Application is registered once under Application and then also under Context, with
        // both keys mapping to one SingletonProvider, so both resolve the same instance. Any other
        // context is registered only under Context.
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
          // Context is added to the definition's secondary types, and the Context key in the root
          // scope is mapped to the same provider.
          definition.setSecondaryTypes(CollectionsKt.plus(definition.getSecondaryTypes(), contextType));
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
        OnBackPressedCallback backCallback = (OnBackPressedCallback) input;
        backCallback.getClass();
        // binding is a lateinit property, so a null here means it was read before being set and
        // triggers UninitializedPropertyAccessException.
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if (activityMainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Looks up the drawer at START gravity through LibraryAccess. If no drawer is found, it
        // counts as closed.
        View drawer = (View) LibraryAccess.call(activityMainBinding.root, DrawerLayout.class, "findDrawerWithGravity", new Class<?>[] {int.class}, Gravity.START);
        if (!(drawer != null ? activityMainBinding.root.isDrawerOpen(drawer) : false)) {
          // Back handling skips the first stack entry. If a later entry has a non-NavGraph
          // destination, the stack is popped. Otherwise the task is moved to the background instead of
          // the activity being finished.
          Iterator it = CollectionsKt.reversed(mainActivity.getNavigator().getCurrentBackStack().getValue()).iterator();
          // The stack is reversed, so the skipped entry is the current top. For example, [graph,
          // A, B] reverses to [B, A, graph]; B is skipped and A is not a NavGraph, so the stack
          // pops. For [graph, A], A is skipped, only the graph remains, and the task moves to the
          // background.
          if (it.hasNext()) {
            it.next();
          }
          // after skipping the first entry, find one whose destination is not a NavGraph
          Object found = null;
          for (Iterator it2 = SequencesKt.asSequence(it).iterator(); it2.hasNext(); ) {
            Object next = it2.next();
            if (!(((NavBackStackEntry) next).getDestination() instanceof NavGraph)) {
              found = next;
              break;
            }
          }
          if (found != null) {
            mainActivity.getNavigator().popBackStack();
            return unit;
          }
          mainActivity.moveTaskToBack(true);
          return unit;
        }
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if (activityMainBinding2 != null) {
          // While the drawer is open, back closes all drawers instead of navigating.
          activityMainBinding2.root.closeDrawers();
          return unit;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      case 10:
        final MainViewModel viewModel = (MainViewModel) target;
        final SortMethod sortMethod = (SortMethod) input;
        sortMethod.getClass();
        // Starts the EventBlock with the chosen sort method on the view model's scope with default
        // start, and returns the resulting Job.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventBlock(viewModel, null, sortMethod, 1));
      case 11:
        {
          Notebook notebook = (Notebook) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) input;
          fragment.getClass();
          // Shows the notebook dialog in the fragment's child manager with no tag.
          NotebookFragmentFactory.newInstance(notebook).show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 12:
        // The Integer is unboxed for apply(int), so a null input throws NullPointerException.
        return ((IntFunction) target).apply((Integer) input);
      case 13:
        ((MutexImpl) target).unlock(null);
        return unit;
      case 14:
        int intValue = ((Integer) input).intValue();
        // For example, element 0 named "id" whose descriptor's serial name is "kotlin.Int" gives
        // "id: kotlin.Int".
        return ((SerialDescriptor) target).getElementName(intValue) + ": " + ((SerialDescriptor) target).getElementDescriptor(intValue).getSerialName();
      case 15:
        PolymorphicSerializer polymorphicSerializer = (PolymorphicSerializer) target;
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) input;
        builder.getClass();
        // Describes a polymorphic value as two elements: a String "type" and a contextual "value".
        // For a base class Shape, the value descriptor is named
        // "kotlinx.serialization.Polymorphic<Shape>".
        builder.element("type", BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(), CollectionsKt.emptyList(), false);
        builder.element("value", SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], valueBuilder -> Unit.INSTANCE), CollectionsKt.emptyList(), false);
        return unit;
      case 16:
        Ref.ObjectRef ref = (Ref.ObjectRef) target;
        // A null input throws before anything is stored, so the ref only ever receives non-null
        // values.
        input.getClass();
        ref.element = input;
        return unit;
      case 17:
        DeserializationStrategy deserializer = (DeserializationStrategy) target;
        Decoder decoder = (Decoder) input;
        decoder.getClass();
        // Decoding is handed entirely to the captured strategy.
        return deserializer.deserialize(decoder);
      case 18:
        Function0 supplier = (Function0) target;
        ((SQLiteConnection) input).getClass();
        // The connection is only null-checked, and the supplier's result is returned.
        return supplier.invoke();
      case 19:
        MultiFunction binder = (MultiFunction) target;
        SQLiteStatement statement = (SQLiteStatement) input;
        statement.getClass();
        // The statement is wrapped through LibraryAccess.create as a BindOnlySQLiteStatement and
        // passed to the inner MultiFunction, whose kind must accept that wrapper.
        binder.invoke(LibraryAccess.create("androidx.room.BindOnlySQLiteStatement", new Class<?>[] {SQLiteStatement.class}, statement));
        return unit;
      case 20:
        // Writes slots 1 through count inclusive; slot 0 is never written, and a count below 1
        // writes nothing. Kind codes are 1 null, 2 long, 3 double, 4 string and 5 bytes, and any
        // other code is skipped.
        RoomSQLiteQuery query = (RoomSQLiteQuery) target;
        SQLiteStatement binding = (SQLiteStatement) input;
        binding.getClass();
        int argCount = query.getArgCount();
        if (1 <= argCount) {
          int index = 1;
          while (true) {
            // Reads the query's bindingTypes array through LibraryAccess on each pass.
            int bindingType = ((int[]) LibraryAccess.field(query, RoomSQLiteQuery.class, "bindingTypes"))[index];
            if (bindingType != 1) {
              if (bindingType != 2) {
                if (bindingType != 3) {
                  if (bindingType != 4) {
                    if (bindingType == 5) {
                      byte[] blob = query.blobBindings[index];
                      if (blob != null) {
                        binding.bindBlob(index, blob);
                      } else {
                        // A string or blob slot whose stored value is null throws
                        // IllegalStateException instead of binding null.
                        Intrinsics.throwIllegalState("Required value was null.");
                        return null;
                      }
                    }
                  } else {
                    String str = query.stringBindings[index];
                    if (str != null) {
                      binding.bindText(index, str);
                    } else {
                      Intrinsics.throwIllegalState("Required value was null.");
                      return null;
                    }
                  }
                } else {
                  binding.bindDouble(index, query.doubleBindings[index]);
                }
              } else {
                binding.bindLong(index, query.longBindings[index]);
              }
            } else {
              binding.bindNull(index);
            }
            // Stops after binding slot argCount, so argCount 3 binds slots 1, 2 and 3.
            if (index == argCount) {
              break;
            }
            index++;
          }
        }
        return unit;
      case 21:
        {
          SelectedTag holder = (SelectedTag) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) input;
          fragment.getClass();
          Tag tag = holder.tag;
          TagDialog dialog = new TagDialog();
          // Passes the tag to the dialog in its arguments under the key "TAG", then shows it in
          // the fragment's child manager.
          dialog.setArguments(BundleKt.bundleOf(new Pair[] {new Pair("TAG", tag)}));
          dialog.show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 22:
        TripleSerializer triple = (TripleSerializer) target;
        ClassSerialDescriptorBuilder tripleBuilder = (ClassSerialDescriptorBuilder) input;
        tripleBuilder.getClass();
        // Reads the three element serializers from TripleSerializer's fields and declares first,
        // second and third in that order.
        tripleBuilder.element("first", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "aSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        tripleBuilder.element("second", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "bSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        tripleBuilder.element("third", ((kotlinx.serialization.KSerializer) LibraryAccess.field(triple, TripleSerializer.class, "cSerializer")).getDescriptor(), CollectionsKt.emptyList(), false);
        return unit;
      case 23:
        final ViewBindingDelegate delegate = (ViewBindingDelegate) target;
        ((LifecycleOwner) input).getLifecycle().addObserver(new PostedTask(0, delegate));
        return unit;
      default:
        WhatsNewItem whatsNewItem = (WhatsNewItem) target;
        LazyListIntervalContent listContent = (LazyListIntervalContent) input;
        listContent.getClass();
        // Adds one lazy-list item for each entry in the what's-new items. Keys come from
        // ListKeyFunction and content from ItemMapper inside a ComposableLambdaImpl.
        List list = whatsNewItem.items;
        int size = list.size();
        ListKeyFunction keys = new ListKeyFunction(0, list);
        ItemMapper itemMapper = new ItemMapper(2, list);
        Function4 content = new ComposableLambdaImpl(-632812321, true, itemMapper);
        MutableIntervalList intervals = listContent.getIntervals();
        LazyListInterval interval = new LazyListInterval(null, keys, content);
        intervals.getClass();
        // An empty list adds no interval. Three items add one interval of size 3.
        if (size < 0) {
          throw new IllegalArgumentException("size should be >=0");
        }
        if (size != 0) {
          intervals.addInterval(size, interval);
        }
        return unit;
    }
  }
}
