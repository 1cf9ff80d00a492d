package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.layout.MutableIntervalList;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.qosp.notes.data.WhatsNewItem;
import org.qosp.notes.data.model.Attachment;
import org.qosp.notes.data.model.Note;
import org.qosp.notes.data.model.Notebook;
import org.qosp.notes.data.model.Tag;
import org.qosp.notes.ui.MainActivity;

/**
 * Single Delegate whose invoke behaviour is chosen by kind. The runtime type of target must match
 * what that kind's branch casts it to, or invoke throws ClassCastException.
 */
public final class MultiFunction implements Delegate {
  public final int kind;
  public final Object target;

  /**
   * This constructor always selects kind 13. The handle argument is not stored.
   */
  public MultiFunction(Subscriber2 target, SourceHandle handle) {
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
        if (p0 == ((ObservableCollection) target)) {
          return "(this Collection)";
        }
        return String.valueOf(p0);
      case 1:
        // Same self-reference guard as kind 0, applied to both key and value. The output has the
        // form key=value.
        OwnerMap ownerMap = (OwnerMap) target;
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
        CallableTask task = (CallableTask) target;
        ((ScopeMarker) p0).getClass();
        return task.call();
      case 4:
        ((FlagHolder) target).failed = true;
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
        ((Host) p0).getExecutor().execute(new PostedTask(2, adapter));
        return unit;
      case 7:
        EntryListener listener = (EntryListener) target;
        Dispatcher2 dispatcher = (Dispatcher2) p0;
        dispatcher.getClass();
        return new Handler3(1, listener, dispatcher);
      case 8:
        Context context2 = (Context) target;
        ModuleBuilder module = (ModuleBuilder) p0;
        module.getClass();
        // An Application context is registered once as Application and also bound under the
        // Context type. Both then resolve to the same singleton provider. Any other context is
        // registered only as Context.
        if (context2 instanceof Application) {
          Definition definition =
              new Definition(
                  CoreModule.qualifier,
                  ClassReference2.of(Application.class),
                  null,
                  new ContextProvider(context2, 0),
                  ScopeKind.Singleton);
          SingletonProvider singletonProvider = new SingletonProvider(definition);
          module.add(singletonProvider);
          ClassRef contextType = ClassReference2.of(Context.class);
          definition.qualifiers = CollectionHelpers.concat(contextType, definition.qualifiers);
          // The binding key has the form className::qualifier. It must match how the module looks
          // up its providers.
          module.bindings.put(
              ClassNameCache.getClassName(contextType) + "::" + CoreModule.qualifier, singletonProvider);
        } else {
          module.add(
              new SingletonProvider(
                  new Definition(
                      CoreModule.qualifier,
                      ClassReference2.of(Context.class),
                      null,
                      new ContextProvider(context2, 1),
                      ScopeKind.Singleton)));
        }
        return unit;
      case 9:
        MainActivity mainActivity = (MainActivity) target;
        ActionListener actionListener = (ActionListener) p0;
        int i2 = MainActivity.stable;
        actionListener.getClass();
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if (activityMainBinding == null) {
          DimensionUtils.throwUninitialized("binding");
          // The throw makes this branch end here whatever the preceding call returns.
          throw null;
        }
        // 8388611 equals Gravity.START.
        View drawer = ((DrawerLayout) activityMainBinding.root).f(8388611);
        if (!(drawer != null ? DrawerLayout.l(drawer) : false)) {
          // Back handling skips the first stack entry. If a later entry has a non-ContentState
          // state, the stack is popped. Otherwise the task is moved to the background instead of
          // the activity being finished.
          Iterator it = CollectionHelpers.toList(mainActivity.getNavigator().stack.entries).iterator();
          if (it.hasNext()) {
            it.next();
          }
          // after skipping the first entry, find one whose state is not a ContentState
          Object found = null;
          for (Iterator it2 = ((EntryIterable) Sequences.asIterable(it)).iterator(); it2.hasNext(); ) {
            Object next = it2.next();
            if (!(((Dispatcher2) next).state instanceof ContentState)) {
              found = next;
              break;
            }
          }
          if (((Dispatcher2) found) != null) {
            mainActivity.getNavigator().popBackStack();
            return unit;
          }
          mainActivity.moveTaskToBack(true);
          return unit;
        }
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if (activityMainBinding2 != null) {
          ((DrawerLayout) activityMainBinding2.root).d();
          return unit;
        } else {
          DimensionUtils.throwUninitialized("binding");
          throw null;
        }
      case 10:
        final Coordinator coordinator = (Coordinator) target;
        final Event event = (Event) p0;
        event.getClass();
        return Builders.launch(coordinator.scope, new EventBlock(coordinator, null, event, 1));
      case 11:
        {
          Notebook notebook = (Notebook) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) p0;
          fragment.getClass();
          NotebookFragment.Companion.getClass();
          NotebookFragmentFactory.newInstance(notebook).show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 12:
        return ((Resolver) target).resolve((Integer) p0);
      case 13:
        ((Subscriber2) target).onNext(null);
        return unit;
      case 14:
        int intValue = ((Integer) p0).intValue();
        // Produces "name: serialName" for the element at the given index. For example, an element
        // id of type kotlin.Int gives "id: kotlin.Int".
        return ((SerialDescriptor) target).getElementName(intValue) + ": " + ((SerialDescriptor) target).getElementDescriptor(intValue).getSerialName();
      case 15:
        PolymorphicTypeSerializer polymorphicSerializer = (PolymorphicTypeSerializer) target;
        JsonBuilder jsonBuilder = (JsonBuilder) p0;
        jsonBuilder.getClass();
        JsonBuilder.put(jsonBuilder, "type", PrimitiveDescriptors.STRING);
        // Describes a polymorphic value as a "type" string plus a "value" whose descriptor is
        // named after the base class's simple name.
        JsonBuilder.put(jsonBuilder, "value", DescriptorFactory.buildDescriptor("kotlinx.serialization.Polymorphic<" + polymorphicSerializer.serializer.getSimpleName() + ">", SpanSize.DEFAULT, new SerialDescriptor[0]));
        return unit;
      case 16:
        Receiver receiver = (Receiver) target;
        StateObserver observer = (StateObserver) p0;
        observer.getClass();
        receiver.observer = observer;
        return unit;
      case 17:
        ResultDecoder decoder = (ResultDecoder) target;
        ResultReader reader = (ResultReader) p0;
        reader.getClass();
        return decoder.decode(reader);
      case 18:
        ValueSupplier supplier = (ValueSupplier) target;
        ((ScopeMarker) p0).getClass();
        return supplier.get();
      case 19:
        MultiFunction transform = (MultiFunction) target;
        BindingWriter output = (BindingWriter) p0;
        output.getClass();
        // The writer is wrapped in an adapter before the nested function runs. Its result is
        // discarded, and unit is returned.
        transform.invoke(new JsonWriterAdapter(output));
        return unit;
      case 20:
        // Writes slots 1 through count inclusive; slot 0 is never written, and a count below 1
        // writes nothing. Kind codes are 1 null, 2 int, 3 long, 4 string and 5 bytes, and any
        // other code is skipped. The writer methods do not share one argument order, so keep each
        // call as written.
        Encoder2 encoder = (Encoder2) target;
        BindingWriter writer = (BindingWriter) p0;
        writer.getClass();
        int i3 = encoder.count;
        if (1 <= i3) {
          int i4 = 1;
          while (true) {
            int i5 = encoder.kinds[i4];
            if (i5 != 1) {
              if (i5 != 2) {
                if (i5 != 3) {
                  if (i5 != 4) {
                    if (i5 == 5) {
                      byte[] bArr = encoder.bytes[i4];
                      if (bArr != null) {
                        writer.writeBytes(i4, bArr);
                      } else {
                        // A missing string or byte value aborts the whole write with null instead
                        // of unit.
                        StateChecks.fail("Required value was null.");
                        return null;
                      }
                    }
                  } else {
                    String str = encoder.strings[i4];
                    if (str != null) {
                      writer.writeString(str, i4);
                    } else {
                      StateChecks.fail("Required value was null.");
                      return null;
                    }
                  }
                } else {
                  writer.writeLong(encoder.longs[i4], i4);
                }
              } else {
                writer.writeInt(i4, encoder.ints[i4]);
              }
            } else {
              writer.writeNull(i4);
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
          Holder holder = (Holder) target;
          ExpandableInfoFragment fragment = (ExpandableInfoFragment) p0;
          fragment.getClass();
          Dialog2Companion companion2 = Dialog2.Companion;
          Tag tag = holder.tag;
          companion2.getClass();
          Dialog2 dialog2 = new Dialog2();
          // The dialog reads the tag back from its arguments under the key "TAG".
          dialog2.setArguments(Tracker.toBundle(new KeyValue[] {new KeyValue("TAG", tag)}));
          dialog2.show(fragment.getChildFragmentManager(), null);
          return unit;
        }
      case 22:
        TripleCodec triple = (TripleCodec) target;
        JsonBuilder jsonBuilder2 = (JsonBuilder) p0;
        jsonBuilder2.getClass();
        JsonBuilder.put(jsonBuilder2, "first", triple.first.getDescriptor());
        JsonBuilder.put(jsonBuilder2, "second", triple.second.getDescriptor());
        JsonBuilder.put(jsonBuilder2, "third", triple.third.getDescriptor());
        return unit;
      case 23:
        final Sink sink = (Sink) target;
        ((Host) p0).getExecutor().execute(new PostedTask(0, sink));
        return unit;
      default:
        WhatsNewItem whatsNewItem = (WhatsNewItem) target;
        LazyListIntervalContent emitter2 = (LazyListIntervalContent) p0;
        emitter2.getClass();
        List list = whatsNewItem.items;
        int size = list.size();
        ListKeyFunction keys = new ListKeyFunction(0, list);
        ItemMapper itemMapper = new ItemMapper(2, list);
        ComposableLambdaImpl content = new ComposableLambdaImpl(-632812321, true, itemMapper);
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
