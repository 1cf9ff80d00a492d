package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.view.ContentInfoCompat;
import androidx.media3.common.C;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * What DispatchingCallback's cases use besides the app and the public library classes: the
 * coroutine and Kotlin helpers of its app cases, the library internals that its library cases
 * copy (package-private in their libraries, or private fields), and the listener and value types
 * of its onResult cases, written with the members those cases use.
 */
public final class DispatchingCallbackParts {
    private DispatchingCallbackParts() {
    }

    /** kotlinx.coroutines launch with its defaults mask: bit 1 = default context, bit 2 = default start. */
    public static final class CoroutineBuilders {
        private CoroutineBuilders() {
        }

        public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
            return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                    (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
        }
    }

    /** The open-helper factory's error report: a misconfigured database is logged. */
    public static final class Logger {
        private Logger() {
        }

        public static void error(String message) {
            Log.e("SupportSQLite", message);
        }
    }

    /** media3 Log.w. */
    public static final class MediaLog {
        private MediaLog() {
        }

        public static void w(String tag, String message) {
            androidx.media3.common.util.Log.w(tag, message);
        }
    }

    /** media3 VideoFrameReleaseHelper's vsync period and offset, in nanoseconds. */
    public static class FrameReleaseTiming {
        public long vsyncDurationNs = C.TIME_UNSET;
        public long vsyncOffsetNs = C.TIME_UNSET;
    }

    /** media3 BinarySearchSeeker.SeekTimestampConverter (protected there): a time in us to the stream's target time. */
    public interface TimeAdjuster {
        long adjustTime(long timeUs);
    }

    /** media3 MediaCodecUtil.ScoreProvider (package-private there): a score for a candidate. */
    public interface Matcher {
        int matches(Object candidate);
    }

    /** androidx.core ContentInfoCompat.BuilderCompat (package-private there). */
    public interface ClipDataBuilder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    /** The builder from API 31, where the platform's ContentInfo holds the payload. */
    public static final class ClipDataBuilderApi31 implements ClipDataBuilder {
        private final ContentInfoCompat.Builder builder;

        public ClipDataBuilderApi31(ClipData clip, int source) {
            this.builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfoCompat build() {
            return builder.build();
        }
    }

    /** The builder below API 31: the payload's parts are kept until build. */
    public static final class ClipDataBuilderLegacy implements ClipDataBuilder {
        public ClipData data;
        /** The payload's source (2 = input method). */
        public int flags;
        public Uri linkUri;
        public Bundle extras;

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat.Builder(data, flags).setLinkUri(linkUri).setExtras(extras).build();
        }
    }

    /** The listener of DispatchingCallback's onResult cases: each case hands it one value. */
    public interface ResultCallback {
        void onResult(Object listener);
    }

    /** What an onResult case (kind 4) was created for; the callback keeps only its target. */
    public interface EventInfo {
    }

    /** A position that case 2 moves by an Offset and case 3 decorates. */
    public static class Layout {
        public float x;
        public float y;
        public Decoration decoration;
    }

    public static class Offset {
        public float dx;
        public float dy;
    }

    public interface Decoration {
    }

    public interface Rule {
    }

    public interface Entry {
    }

    public interface Filter {
    }

    /** Case 11's value: its state carries the rule that the listener is given. */
    public static class Note {
        public State state;
    }

    public static class State {
        public Rule rule;
    }

    /** The listener of onResult's cases 8 to 11 and the default case. */
    public interface Setter {
        void setRule(Rule rule);

        void setItems(List items);

        void setEntry(Entry entry);

        void setFilter(Filter filter);
    }
}
