/*
 * One class serves many unrelated jobs, picked by the constructor used and recorded in the kind
 * field. The untyped primary and secondary slots hold whatever each job needs, and each method
 * casts them to the types it expects. A method called on an instance built by a non-matching
 * constructor fails with a ClassCastException. The jobs include opening Room database connections
 * under a file lock, relaying HTTP results to callbacks, keeping RecyclerView animation records,
 * managing saved-state providers, building media3 renderers and data sources, resolving
 * dependencies through linked scopes, and splitting text.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.metadata.MetadataRenderer;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.spherical.CameraMotionRenderer;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.room.RoomDatabase.JournalMode;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import com.google.common.base.CharMatcher;
import kotlin.collections.ArrayDeque;
import okhttp3.Call;
import okhttp3.Callback;
import retrofit2.Response;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;

import org.qosp.notes.ui.media.MediaActivity;

public final class TaggedHolder implements ConnectionOpener, ResponseCallback, Callback, RenderersFactory, DataSource.Factory {
    /**
     * Fixed per instance; besides the constructors, only the int constructor's switch and toString
     * branch on it.
     */
    public final int kind;
    /**
     * Meaning depends on the constructor; clear() nulls this slot and secondary together.
     */
    public Object primary;
    /**
     * Meaning depends on the constructor; lockFile and snapshot also use it as a lazily filled
     * cache.
     */
    public Object secondary;

    /**
     * Kinds 14, 22 and 23 get paired structures. Kind 23 pairs the CompactMap of item records with
     * the SparseList that addToPostLayout, popFromLayoutStep and removeViewHolder use. Any other
     * kind gets a fresh HashMap in primary and a null secondary, which is the state snapshot
     * expects.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.primary = new SlotBuffer(0);
                this.secondary = new SlotBuffer(0);
                break;
            case 22:
                this.primary = new SyncToken(22);
                this.secondary = new SizedPool(16);
                break;
            case 23:
                this.primary = new CompactMap(0);
                this.secondary = new SparseList(null);
                break;
            default:
                this.primary = new HashMap<Object, Object>();
                break;
        }
    }

    /**
     * Leaves primary null, so only methods that read secondary alone work on such an instance.
     */
    public TaggedHolder(int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
    }

    /**
     * The callback in primary is not called on this thread; the failure is wrapped and run on the
     * executor of the CallbackExecutor held in secondary.
     */
    @Override
    public void onFailure(RequestCall call, Throwable th) {
        ((CallbackExecutor) this.secondary).executor.execute(new DispatchRunnable(this, (ResponseCallback) this.primary, th, 3));
    }

    /**
     * Like the failure path, the response is handed to the CallbackExecutor's executor instead of
     * reaching the callback directly.
     */
    @Override
    public void onSuccess(RequestCall call, Response response) {
        ((CallbackExecutor) this.secondary).executor.execute(new DispatchRunnable(this, (ResponseCallback) this.primary, response, 2));
    }

    /**
     * Needs the kind 3 layout, with a ConnectionManager in secondary and the real ConnectionOpener
     * in primary. This method wraps that opener with locking, first-open initialization and
     * per-connection settings.
     */
    @Override
    public DatabaseConnection open(String databaseName) {
        try {
            ConnectionManager manager = (ConnectionManager) this.secondary;
            // SQLite's in-memory name is passed through as is; any other name is turned into an
            // absolute path under the context's database directory.
            if (!databaseName.equals(":memory:")) {
                databaseName = manager.configuration.context.getDatabasePath(databaseName).getAbsolutePath();
            }
            // A file lock is asked for only while the manager is neither configured nor
            // initializing, and never for an in-memory database. So only the open that will run
            // initialization is guarded by the lock file.
            NamedLockProvider namedLockProvider = new NamedLockProvider(databaseName,
                    !manager.configured && !manager.initializing && !databaseName.equals(":memory:"));
            ReentrantLock reentrantLock = namedLockProvider.lock;
            // Held for the whole open, including initialization, and released in the finally at
            // the end.
            reentrantLock.lock();
            try {
                TaggedHolder taggedHolder = namedLockProvider.trace;
                if (taggedHolder != null) {
                    try {
                        // Any failure here becomes an IllegalStateException that names the
                        // database.
                        taggedHolder.lockFile();
                    } catch (Throwable th) {
                        // a file that cannot be locked is reported as an unusable database path
                        throw new IllegalStateException("Unable to open database '" + databaseName
                                + "'. Was a proper path / name used in Room's database builder?", th);
                    }
                }
                DatabaseConnection open;
                try {
                    // The lock is reentrant, so the same thread can come back here from inside
                    // initialize. This flag is what turns that into an error instead of a nested
                    // initialization.
                    if (manager.initializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    open = ((ConnectionOpener) this.primary).open(databaseName);
                    // The first open runs full initialization. initializing is reset in the
                    // finally even if initialize throws, so a later attempt is not taken for
                    // recursion.
                    if (!manager.configured) {
                        try {
                            manager.initializing = true;
                            manager.initialize(open);
                        } finally {
                            manager.initializing = false;
                        }
                    } else {
                        // Already-configured managers only tune the new connection: synchronous
                        // NORMAL under write-ahead logging, FULL for any other journal mode. Then
                        // common settings are applied and openCallback is told.
                        if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SQLite.execSQL(open, "PRAGMA synchronous = NORMAL");
                        } else {
                            SQLite.execSQL(open, "PRAGMA synchronous = FULL");
                        }
                        ConnectionManager.applySettings(open);
                        manager.openCallback.onOpen(open);
                    }
                } catch (Throwable th) {
                    // The lock channel is closed and its slot cleared before rethrowing, so a
                    // later open can take the lock again.
                    if (taggedHolder != null) {
                        FileChannel fileChannel = (FileChannel) taggedHolder.secondary;
                        if (fileChannel != null) {
                            try {
                                fileChannel.close();
                            } finally {
                                taggedHolder.secondary = null;
                            }
                        }
                    }
                    throw th;
                }
                // On success the file lock is released as well, so it only covers the
                // open-and-initialize step, not the connection's lifetime.
                if (taggedHolder != null) {
                    FileChannel fileChannel2 = (FileChannel) taggedHolder.secondary;
                    if (fileChannel2 != null) {
                        try {
                            fileChannel2.close();
                        } finally {
                            taggedHolder.secondary = null;
                        }
                    }
                }
                return open;
            } finally {
                reentrantLock.unlock();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the body leave unchanged even though open declares none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void onResponse(Call rawCall, okhttp3.Response rawResponse) {
        // Kind layout: the ResponseCallback in primary and the HttpCall in secondary.
        ResponseCallback callback = (ResponseCallback) this.primary;
        HttpCall call = (HttpCall) this.secondary;
        Response response;
        try {
            response = call.parseResponse(rawResponse);
        } catch (Throwable th) {
            // BaseViewModel.throwIfFatal sees the error first; whatever it lets through is passed
            // to onFailure.
            BaseViewModel.throwIfFatal(th);
            try {
                // An exception thrown by the callback itself is checked the same way, then only
                // printed, so it never leaves onResponse.
                callback.onFailure(call, th);
            } catch (Throwable callbackError) {
                BaseViewModel.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
            // Returning here keeps onSuccess from running after a parse failure.
            return;
        }
        try {
            // Callback errors on success are printed, not rethrown, mirroring the failure path.
            callback.onSuccess(call, response);
        } catch (Throwable callbackError) {
            BaseViewModel.throwIfFatal(callbackError);
            callbackError.printStackTrace();
        }
    }

    /**
     * Creates a pooled record the first time a holder is seen. An existing record keeps its other
     * bits and pre info.
     */
    public void addToPostLayout(ViewHolder viewHolder, ItemHolderInfo info) {
        CompactMap records = (CompactMap) this.primary;
        ItemRecord record = (ItemRecord) records.get(viewHolder);
        if (record == null) {
            record = ItemRecord.obtain();
            records.put(viewHolder, record);
        }
        record.postInfo = info;
        // flag 8 marks the post info as present
        record.flags |= 8;
    }

    @Override
    public void onFailure(Call rawCall, IOException iOException) {
        try {
            ((ResponseCallback) this.primary).onFailure((HttpCall) this.secondary, iOException);
        } catch (Throwable th) {
            BaseViewModel.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    public void clear() {
        // Drops both references; any method that casts a slot afterwards fails on null.
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Each key can be consumed once: its bundle is removed after reading, so a second call for the
     * same key returns null.
     */
    public Bundle consumeState(String key) {
        SavedStateStore store = (SavedStateStore) this.primary;
        // Only allowed once the store reports created; before that an IllegalStateException is
        // raised.
        if (store.created) {
            Bundle bundle = (Bundle) store.restoredState;
            // No restored state at all means null for every key.
            if (bundle == null) {
                return null;
            }
            Bundle state;
            if (bundle.containsKey(key)) {
                state = bundle.getBundle(key);
                // Bundle.getBundle returns null for a key mapped to null or to a non-Bundle value;
                // that case is reported through KeyErrors.missingKey.
                if (state == null) {
                    KeyErrors.missingKey(key);
                    throw null;
                }
            } else {
                state = null;
            }
            bundle.remove(key);
            // When the last key is consumed, the whole restored bundle is dropped, so later calls
            // take the null path above.
            if (bundle.isEmpty()) {
                store.restoredState = null;
            }
            return state;
        }
        Intrinsics.throwIllegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        // Only reached in form; throwIllegalState always throws.
        return null;
    }

    @Override
    public Renderer[] createRenderers(Handler handler, VideoRendererEventListener codecOutput, AudioRendererEventListener sinkOutput, TextOutput looperOutput, MetadataOutput eventOutput) {
        // Kind 7 layout: the MediaActivity in primary and the codec selector in secondary
        // (MediaCodecSelector.DEFAULT from that constructor). Renderers are added in a fixed
        // order: video, audio, text, metadata, camera motion.
        ArrayList arrayList = new ArrayList();
        MediaActivity mediaActivity = (MediaActivity) this.primary;
        MediaCodecSelector codecSelector = (MediaCodecSelector) this.secondary;
        // 5000 is the allowed joining time in milliseconds and 50 the dropped-frame count that
        // triggers a report to codecOutput.
        arrayList.add(new MediaCodecVideoRenderer(mediaActivity, codecSelector, 5000, handler, codecOutput, 50));
        MultiHolder holder = new MultiHolder(mediaActivity);
        // With no extra chain set, the sink gets an empty array of audio processors.
        if (holder.extra == null) {
            holder.extra = new MultiHolder(new AudioProcessor[0]);
        }
        RendererSink sink = new RendererSink(holder);
        arrayList.add(new MediaCodecAudioRenderer(mediaActivity, codecSelector, handler, sinkOutput, sink));
        // Text and metadata output is delivered on the given handler's looper.
        arrayList.add(new TextRenderer(looperOutput, handler.getLooper()));
        arrayList.add(new MetadataRenderer(eventOutput, handler.getLooper()));
        arrayList.add(new CameraMotionRenderer());
        return (Renderer[]) arrayList.toArray(new Renderer[0]);
    }

    /**
     * Kind 18 layout: a list of formats in primary and a same-sized output array in secondary,
     * filled here slot by slot.
     */
    public void buildCaptionTracks(OutputProvider outputProvider, TrackIds trackIds) {
        List list = (List) this.primary;
        CaptionOutput[] outputs = (CaptionOutput[]) this.secondary;
        for (int i = 0; i < outputs.length; i++) {
            // Each caption gets a new track id before its output is created.
            trackIds.next();
            trackIds.ensureReady();
            CaptionOutput output = outputProvider.createOutput(trackIds.trackId, 3);
            TrackFormat trackFormat = (TrackFormat) list.get(i);
            String mimeType = trackFormat.mimeType;
            // Only CEA-608 and CEA-708 caption formats are accepted; any other MIME type makes
            // checkArgument throw IllegalArgumentException.
            boolean isCea = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            Assertions.checkArgument(isCea, "Invalid closed caption MIME type provided: " + mimeType);
            String id = trackFormat.id;
            // A format without an id takes the formatId that trackIds produced for this track.
            if (id == null) {
                trackIds.ensureReady();
                id = trackIds.formatId;
            }
            // The output receives a new format that carries over only the fields set below.
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = id;
            builder.mimeType = mimeType;
            builder.selectionFlags = trackFormat.selectionFlags;
            builder.language = trackFormat.language;
            builder.accessibilityChannel = trackFormat.accessibilityChannel;
            builder.initData = trackFormat.initData;
            output.format(new TrackFormat(builder));
            outputs[i] = output;
        }
    }

    /**
     * Scans the providers under the store's lock and returns the one registered under the
     * SavedStateHandlesProvider key, or null if none is.
     */
    public StateProvider getSavedStateProvider() {
        SavedStateStore store = (SavedStateStore) this.primary;
        synchronized (store.lock) {
            Iterator it = ((LinkedHashMap) store.providers).entrySet().iterator();
            while (true) {
                StateProvider provider = null;
                if (!it.hasNext()) {
                    return null;
                }
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                StateProvider candidate = (StateProvider) entry.getValue();
                if (Intrinsics.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    provider = candidate;
                }
                if (provider != null) {
                    return provider;
                }
            }
        }
    }

    /**
     * Synchronized so concurrent first calls build only one copy. The unmodifiable copy of the map
     * in primary is cached in secondary, and later calls return that same copy; nothing here
     * refreshes it.
     */
    public synchronized Map snapshot() {
        Map unmodifiableMap;
        unmodifiableMap = (Map) this.secondary;
        if (unmodifiableMap == null) {
            unmodifiableMap = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
            this.secondary = unmodifiableMap;
        }
        return unmodifiableMap;
    }

    public ArrayList getTags(String workSpecId) {
        // DISTINCT means each tag appears once in the result, whatever the row count.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        statement.bindString(1, workSpecId);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.primary;
        // Room rejects this blocking query when called inside a suspending transaction.
        workDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(workDatabase_Impl, statement, false, null);
        try {
            // The cursor's row count only presizes the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Cursor and statement are released even if reading throws, so the pooled query
            // returns to Room.
            cursor.close();
            statement.release();
        }
    }

    /**
     * True if any destination in the node's hierarchy has an id in the set. A NavGraph match only
     * counts when its start destination has the same id as the given node.
     */
    public boolean isTopLevelDestination(NavDestination node) {
        // Kotlin's generateSequence starts at node and takes each next item from
        // MultiFunction2(28), stopping when that returns null.
        for (Iterator it = SequencesKt.generateSequence(node, new MultiFunction2(28)).iterator(); it.hasNext();) {
            NavDestination current = (NavDestination) it.next();
            if (((HashSet) this.primary).contains(current.getId())) {
                if (current instanceof NavGraph) {
                    int nodeId = node.getId();
                    // A graph whose start destination is not the node is skipped, and the search
                    // goes on with the next item.
                    if (nodeId != NavGraph.Companion.findStartDestination((NavGraph) current).getId()) {
                        continue;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Kind 9 layout: the lock file path in primary, the open channel in secondary. A held channel
     * makes this a no-op.
     */
    public void lockFile() throws IOException {
        String path = (String) this.primary;
        if (this.secondary == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                // Missing parent directories are created; the mkdirs result is not checked, so a
                // failure shows up when the stream is opened.
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // FileOutputStream creates the file if needed and truncates it; its channel's
                // lock() waits until the lock is granted.
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.secondary = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                // A partial open is closed and the slot cleared, so a retry starts from scratch;
                // the cause is wrapped in an IllegalStateException with the path.
                FileChannel fileChannel = (FileChannel) this.secondary;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.secondary = null;
                throw new IllegalStateException("Unable to lock file: '" + path + "'.", th);
            }
        }
    }

    /**
     * flag must be 4 (pre) or 8 (post). The flag is cleared before that check, so any other value
     * still clears its bits and then fails.
     */
    public ItemHolderInfo popFromLayoutStep(ViewHolder viewHolder, int flag) {
        CompactMap records = (CompactMap) this.primary;
        ItemHolderInfo info = null;
        // No record for this holder, or the requested bit not set, means null and no change.
        int index = records.indexOfKey(viewHolder);
        if (index >= 0) {
            ItemRecord record = (ItemRecord) records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                if ((flags & flag) != 0) {
                    // Example: flags 12 with flag = 4 leaves 8, so the record stays. Consuming 8 next
                    // leaves 0, so the record is recycled. A remaining bit 1 does not keep the
                    // record, since only 12 is checked.
                    int remaining = (flag ^ (-1)) & flags;
                    record.flags = remaining;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else if (flag != 8) {
                        Intrinsics.throwIllegalArgument("Must provide flag PRE or POST");
                        return null;
                    } else {
                        info = record.postInfo;
                    }
                    // neither pre (4) nor post (8) info left: recycle the record
                    if ((remaining & 12) == 0) {
                        records.removeAt(index);
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        // The cleared record goes back to the shared pool for reuse by
                        // ItemRecord.obtain.
                        ItemRecord.pool.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Registration order is kept by the LinkedHashMap; a second registration under the same key
     * throws and leaves the first one in place.
     */
    public void registerProvider(String key, StateProvider provider) {
        SavedStateStore store = (SavedStateStore) this.primary;
        synchronized (store.lock) {
            if (!((LinkedHashMap) store.providers).containsKey(key)) {
                ((LinkedHashMap) store.providers).put(key, provider);
            } else {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
        }
    }

    /**
     * Clears only bit 1. For example, flags 13 become 12. The record is not recycled even if no
     * bits remain.
     */
    public void removeFromDisappearedInLayout(ViewHolder viewHolder) {
        ItemRecord record = (ItemRecord) ((CompactMap) this.primary).get(viewHolder);
        if (record == null) {
            return;
        }
        record.flags &= -2;
    }

    /**
     * Scans the SparseList from the end and marks only the highest-index entry holding this exact
     * instance as DELETED. Setting garbage defers compaction to later list operations.
     */
    public void removeViewHolder(ViewHolder viewHolder) {
        SparseList sparseList = (SparseList) this.secondary;
        for (int k = sparseList.size() - 1; k >= 0; k--) {
            if (viewHolder == sparseList.valueAt(k)) {
                Object[] values = sparseList.values;
                Object current = values[k];
                Object deleted = SparseList.DELETED;
                if (current != deleted) {
                    values[k] = deleted;
                    sparseList.garbage = true;
                }
                break;
            }
        }
        // The holder's animation record is then dropped and returned to the pool after its fields
        // are reset.
        ItemRecord record = (ItemRecord) ((CompactMap) this.primary).remove(viewHolder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            ItemRecord.pool.release(record);
        }
    }

    /**
     * Tries, in order: injected parameters, the registry, the top of this thread's parameter
     * stack, the archetype for non-root scopes, and finally linked scopes. Linked scopes are
     * searched only when lookupLinked is true. The first non-null result wins.
     */
    public Object resolve(ScopeContext scopeContext, ResolutionRequest request, boolean lookupLinked) throws ResolutionException {
        Object fromParameters;
        Qualifier scopeQualifier = scopeContext.qualifier;
        // Kind 5 layout: the Container with the registry in primary, an extension list in
        // secondary, empty from that constructor.
        MultiHolder registry = (MultiHolder) ((Container) this.primary).registry;
        ParametersHolder parametersHolder = (ParametersHolder) request.parameters;
        Qualifier qualifier = (Qualifier) request.qualifier;
        String debugName = (String) request.debugName;
        ClassReference classReference = (ClassReference) request.clazz;
        Logger logger = (Logger) request.logger;
        Level level = Level.DEBUG;
        // Null or empty injected parameters are skipped without logging.
        if (parametersHolder == null || parametersHolder.isEmpty()) {
            fromParameters = null;
        } else {
            logger.log(level, "|- ? " + debugName + " look in injected parameters");
            fromParameters = parametersHolder.getOrNull(JvmClassMappingKt.getKotlinClass(classReference.jClass));
        }
        if (fromParameters != null) {
            return fromParameters;
        }
        boolean isRoot = scopeContext.isRoot;
        Object fromRegistry = registry.findInstance(qualifier, classReference, scopeQualifier, request);
        if (fromRegistry != null) {
            return fromRegistry;
        }
        Object fromStack = null;
        ThreadLocal threadLocal = scopeContext.parameterStack;
        // Only scopes that carry a thread-local stack are checked; the last element of this
        // thread's stack counts as the top.
        ArrayDeque stack = threadLocal != null ? (ArrayDeque) threadLocal.get() : null;
        if (stack != null && !stack.isEmpty()) {
            logger.log(level, "|- ? " + debugName + " look in stack parameters");
            ParametersHolder topParameters = (ParametersHolder) stack.lastOrNull();
            if (topParameters != null) {
                fromStack = topParameters.getOrNull(JvmClassMappingKt.getKotlinClass(classReference.jClass));
            }
        }
        if (fromStack != null) {
            return fromStack;
        }
        Object fromArchetype = null;
        // The archetype is tried only for non-root scopes whose qualifier is an Archetype, and it
        // is read from the request's scope rather than from scopeContext.
        if (!isRoot && (scopeQualifier instanceof Archetype)) {
            logger.log(level, "|- ? " + debugName + " look at scope archetype");
            Archetype archetype = ((ScopeContext) request.scope).archetype;
            if (archetype != null) {
                fromArchetype = registry.findInstance(qualifier, classReference, archetype, request);
            }
        }
        if (fromArchetype == null) {
            if (lookupLinked) {
                if (!isRoot) {
                    logger.log(level, "|- ? " + debugName + " look in other scopes");
                    ArrayList linkedScopes = scopeContext.linkedScopes;
                    LinkedHashSet allLinked = new LinkedHashSet();
                    // The pending deque is used as a stack, so removeLast gives a depth-first
                    // walk. The LinkedHashSet drops repeats and keeps visit order, so cycles
                    // between scopes end.
                    ArrayDeque pending = new ArrayDeque(linkedScopes);
                    // collect every linked scope once, depth first
                    while (!pending.isEmpty()) {
                        ScopeContext linkedScope = (ScopeContext) pending.removeLast();
                        if (allLinked.add(linkedScope)) {
                            Iterator it = linkedScope.linkedScopes.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                ScopeContext nextScope = (ScopeContext) next;
                                if (!allLinked.contains(nextScope)) {
                                    pending.addLast(nextScope);
                                }
                            }
                        }
                    }
                    Iterator linkedScopeIterator = allLinked.iterator();
                    while (linkedScopeIterator.hasNext()) {
                        ScopeContext scope = (ScopeContext) linkedScopeIterator.next();
                        logger.log(level, new StringBuilder("|- ? ").append(debugName).append(" look in scope '").append(scope.id).append('\'').toString());
                        // A root scope reuses the original request; any other scope gets a copy
                        // bound to itself, so its own parameter stack and archetype are used.
                        ResolutionRequest scopedRequest = scope.isRoot ? request : new ResolutionRequest((Logger) request.logger, scope, classReference, (Qualifier) request.qualifier, (ParametersHolder) request.parameters);
                        // Recursion passes false because every reachable linked scope is already
                        // in allLinked; a nested walk would only repeat them.
                        Object resolved = resolve(scope, scopedRequest, false);
                        if (resolved != null) {
                            return resolved;
                        }
                    }
                }
            } else {
                // With lookupLinked false, a non-empty list in secondary throws instead of returning null.
                Iterator extensionIterator = ((ArrayList) this.secondary).iterator();
                if (extensionIterator.hasNext()) {
                    throw new IllegalStateException("Unexpected resolver extension: " + extensionIterator.next());
                }
            }
            // Reached when nothing matched. It also covers root scopes, which never search linked
            // scopes.
            return null;
        }
        return fromArchetype;
    }

    @Override
    public String toString() {
        // Only kind 16 has its own text: the first nine endVector values, then primary. With a
        // null primary it prints "[ ] null".
        switch (this.kind) {
            case 16:
                String text = "[ ";
                if (this.primary != null) {
                    for (int i = 0; i < 9; i++) {
                        text = new StringBuilder(text).append(((DependencyNode) this.primary).endVector[i]).append(" ").toString();
                    }
                }
                return new StringBuilder(text).append("] ").append(this.primary).toString();
            default:
                return super.toString();
        }
    }

    public void registerForRecreation() {
        // Only allowed while the store still permits saving; otherwise an IllegalStateException is
        // raised.
        if (((SavedStateStore) this.primary).savingAllowed) {
            RecreatorRegistry registry = (RecreatorRegistry) this.secondary;
            // The registry is created on first use and kept in secondary for later calls.
            if (registry == null) {
                registry = new RecreatorRegistry(this);
            }
            this.secondary = registry;
            try {
                // Reflection confirms RecreatedComponent has a no-argument constructor before its
                // name is recorded; without one, nothing is added and IllegalArgumentException is
                // thrown.
                RecreatedComponent.class.getDeclaredConstructor(new Class[0]);
                RecreatorRegistry registry2 = (RecreatorRegistry) this.secondary;
                if (registry2 != null) {
                    String name = RecreatedComponent.class.getName();
                    ((LinkedHashSet) registry2.classNames).add(name);
                }
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + RecreatedComponent.class.getSimpleName()
                        + " must have default constructor in order to be automatically recreated", e);
            }
        } else {
            Intrinsics.throwIllegalState("Can not perform this action after onSaveInstanceState");
        }
    }

    public void setInsets(int left, int top, int right, int bottom) {
        // The raw insets are stored as given, and the bounds are applied with the padding added.
        // For example, left 10 with padding.left 4 applies 14.
        InsetContainer container = (InsetContainer) this.secondary;
        container.insets.set(left, top, right, bottom);
        Rect padding = container.padding;
        InsetContainer.applyBounds(container, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom);
    }

    /**
     * Kind 19 layout: the Splitter in secondary, a whitespace CharMatcher in primary; the iterator
     * gets this holder too. Every piece is collected up front and returned as an unmodifiable
     * list.
     */
    public List tokenize(CharSequence charSequence) {
        Splitter splitter = (Splitter) this.secondary;
        SplitIterator splitIterator = new SplitIterator(splitter, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitIterator.hasNext()) {
            arrayList.add((String) splitIterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }

    public void postDeliver(Subscriber subscriber, Signal signal) {
        ((Handler) this.secondary).post(new DispatchRunnable(this, subscriber, signal, 14));
    }

    public void postEvent(Subscriber subscriber, int event) {
        ((Handler) this.secondary).post(new EventTask((EventSource) this.primary, subscriber, false, event));
    }

    /**
     * Removing a key that was never registered has no effect.
     */
    public void unregisterProvider(String key) {
        SavedStateStore store = (SavedStateStore) this.primary;
        synchronized (store.lock) {
            ((LinkedHashMap) store.providers).remove(key);
        }
    }

    public TaggedHolder(RequestCall call, ResponseCallback callback, int kind) {
        this.kind = kind;
        this.secondary = call;
        this.primary = callback;
    }

    /**
     * Kind 13: createDataSource wraps each source from the given factory for this activity.
     */
    public TaggedHolder(MediaActivity mediaActivity, DataSource.Factory activityRegistry) {
        this.kind = 13;
        this.primary = mediaActivity;
        this.secondary = activityRegistry;
    }

    /**
     * Kind 13, media3's DefaultDataSource.Factory: a data source for the player of the activity
     * (files, content Uris, assets...), over the base factory's one for http(s) Uris.
     */
    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource((MediaActivity) this.primary, ((DataSource.Factory) this.secondary).createDataSource());
    }

    public TaggedHolder(SavedStateStore store) {
        this.kind = 17;
        this.primary = store;
    }

    /**
     * Kind 0: getTags reads the database held in primary.
     */
    public TaggedHolder(WorkDatabase_Impl workDatabase_Impl) {
        this.kind = 0;
        this.primary = workDatabase_Impl;
        this.secondary = new EntityAdapter(workDatabase_Impl, 6);
        new SharedStatement(workDatabase_Impl, 20);
    }

    /**
     * The lock file sits next to the database as "<path>.lck"; secondary stays null until lockFile
     * succeeds.
     */
    public TaggedHolder(String databasePath) {
        this.kind = 9;
        this.primary = databasePath.concat(".lck");
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    public TaggedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public TaggedHolder(TextView textView) {
        this.kind = 21;
        this.secondary = textView;
        // The FocusRunnable is given this holder, so it can reach the TextView in secondary.
        this.primary = new FocusRunnable(16, this);
    }

    public TaggedHolder(HashSet hashSet, DrawerLayout drawerLayout, OnNavigateUpListener drawerHelper) {
        this.kind = 1;
        this.primary = hashSet;
        this.secondary = drawerLayout;
    }

    /**
     * The output array is sized to the list so buildCaptionTracks can fill one slot per format.
     */
    public TaggedHolder(List list) {
        this.kind = 18;
        this.primary = list;
        this.secondary = new CaptionOutput[list.size()];
    }

    public TaggedHolder(EventSource eventSource, Handler delegate) {
        this.kind = 24;
        this.primary = eventSource;
        this.secondary = delegate;
    }

    /**
     * Kind 3: open wraps the given opener with the manager's locking and setup.
     */
    public TaggedHolder(ConnectionManager manager, ConnectionOpener opener) {
        this.kind = 3;
        this.secondary = manager;
        this.primary = opener;
    }

    public TaggedHolder(Container container) {
        this.kind = 5;
        this.primary = container;
        // An empty extension list, so resolve with lookupLinked false returns null instead of
        // throwing.
        this.secondary = new ArrayList();
    }

    public TaggedHolder(Registration registration) {
        this.kind = 12;
        this.primary = registration;
        this.secondary = new LinkedTable();
    }

    public TaggedHolder(MediaActivity mediaActivity) {
        this.kind = 7;
        this.primary = mediaActivity;
        this.secondary = MediaCodecSelector.DEFAULT;
    }

    public TaggedHolder(Splitter splitter) {
        // A whitespace matcher is stored alongside the splitter for tokenize's iterator.
        this.kind = 19;
        CharMatcher charFilter = CharMatcher.whitespace();
        this.secondary = splitter;
        this.primary = charFilter;
    }

    public TaggedHolder(EditText editText) {
        // The watcher is attached at construction and kept in secondary.
        this.kind = 8;
        this.primary = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // The factory is created once per process, under LOCK with a second null check, and then
        // shared by every EditText.
        if (SpanEditableFactory.instance == null) {
            synchronized (SpanEditableFactory.LOCK) {
                if (SpanEditableFactory.instance == null) {
                    SpanEditableFactory factory = new SpanEditableFactory();
                    try {
                        // If the ChangeWatcher class cannot be loaded, the error is ignored and
                        // watcherClass is left as it was.
                        SpanEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpanEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    SpanEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(SpanEditableFactory.instance);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so this cast is not checked at runtime and the original
        // throwable is thrown. Callers write throw sneakyThrow(...) so the compiler sees the
        // method end.
        throw (T) thrown;
    }
}
