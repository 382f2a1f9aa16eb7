/*
 * Keeps one untyped value chosen by the constructor and serves many unrelated interfaces from it:
 * each method casts value, or this, to the type it needs, so a method called on an instance built
 * for another use fails with ClassCastException. Font helpers copy a stream or raw resource into a
 * temp file to build a Typeface, pick the nearest font by weight and italics, and read a
 * Typeface's native handle by reflection. Other methods batch change notices through ChangeTracker
 * snapshots, draw a faded circle, collect strings for requestFontFamilies and seek a video player.
 */
package typography;

import app.adapter.DispatchAdapter;

import analytics.AnalyticsCollector;
import analytics.EventLambda;
import analytics.EventTime;

import app.animation.Animatable2;

import behaviors.Behavior;

import app.imagestream.CardHolder;

import collectors.CollectingLambda;

import colors.ColorMath;

import common.AppHelpers;

import app.tasks.DispatchRunnable;

import drawing.DrawHelpers;
import drawing.DrawScope;

import fontinfo.FontFileInfo;

import frames.Frame;

import functions.Function0;
import functions.Function1;

import geometry.RadiusHelper;

import keyframes.KeyframedValue;

import literals.ClassLiteral;

import loaders.DataFetcher;
import loaders.FetchSource;
import loaders.LoaderRegistry;
import loaders.ModelLoader;
import loaders.SourceFetcher;

import mediautil.HandlerWrapper;
import mediautil.LogHelper;
import mediautil.TimeUtil;

import names.ClassId;
import names.Identifier;

import player.PlaybackState;
import player.PlaybackUpdate;
import player.SeekRequest;
import app.dispatch2.VideoPlayer;

import pool.PoolEntry;

import providers.ProviderEntry;

import receivers.TypedValue;

import requests.LoadRequest;

import scopes.CoroutineScope;

import sizes.SizeMath;

import state.MutableStateHolder;

import store.EntryStore;

import sync.ChangeSnapshot;
import sync.ChangeTracker;

import text.CharTable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;

import com.appsamurai.storyly.exoplayer2.common.IllegalSeekPositionException;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timeline.Timeline;
import timeline.TimelineWindow;

import app.touch.TabLayoutMediator;

import types.TypeRef;

import visitors.ArrayValueVisitor;
import app.lambda.DispatchLambda;
import visitors.NestedVisitor;

import weights.WeightAdjuster;

public abstract class TypefaceHolder
        implements Annotated,
        KeyframedValue,
        ArrayValueVisitor,
        Behavior,
        TypedValue,
        ModelLoader {

    /**
     * Read only by toString, and only kind 1 changes its output; the FontSet, mediator and TypeRef
     * constructors fix it at 0, 4 and 9.
     */
    public final int kind;
    /**
     * The sole payload; its real type depends on which constructor ran, and the methods below cast
     * it without checking.
     */
    public final Object value;

    /**
     * Stores both as given, with no null or type check.
     */
    public TypefaceHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public TypefaceHolder(int kind) {
        this.kind = kind;
        // Picks a fresh container by kind: 7, 10, 11 and 12 get the types below, and any other
        // kind, 1 included, gets the ArrayList that addValue, finish, getValues, isNothingLoaded
        // and toString expect.
        switch (kind) {
            case 7:
                this.value = new EntryStore();
                break;
            case 10:
                this.value = new ConcurrentHashMap<>();
                break;
            case 11:
                char[] chars = CharTable.chars;
                // Capacity 20 matches the size cap that enqueueBounded enforces.
                this.value = new ArrayDeque<PoolEntry>(20);
                break;
            case 12:
                this.value = new TimelineWindow();
                break;
            default:
                this.value = new ArrayList();
        }
    }

    public TypefaceHolder(boolean z, MutableStateHolder mutableStateHolder) {
        // drawShadowedContent later reads the clipped flag and alpha from this mediator.
        this.kind = 4;
        this.value = (Object) new TabLayoutMediator(z, mutableStateHolder);
    }

    public TypefaceHolder(FontSet fontSet) {
        this.kind = 0;
        if (fontSet != null) {
            this.value = fontSet;
        } else {
            // A null FontSet ends in IllegalArgumentException naming parameter 'annotations'; the
            // throw null after it is never reached, because the helper always throws.
            throwNotNullArgument(0);
            throw null;
        }
    }

    public TypefaceHolder(TypeRef type) {
        this.kind = 9;
        if (type != null) {
            this.value = type;
        } else {
            // A null TypeRef ends in IllegalArgumentException naming parameter 'receiverType';
            // again the throw null is never reached.
            throwNotNullReturn(0);
            throw null;
        }
    }

    /**
     * Always throws and never returns: index 1 gives IllegalStateException saying
     * AnnotatedImpl.getAnnotations must not return null, and any other index gives
     * IllegalArgumentException for parameter 'annotations' of AnnotatedImpl.<init>.
     */
    public static void throwNotNullArgument(int index) {
        String format = index != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        // The return message has two %s slots and the parameter message three, so the array size
        // follows the same branch as the format.
        Object[] args = new Object[index != 1 ? 3 : 2];
        if (index != 1) {
            args[0] = "annotations";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (index != 1) {
            args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            args[1] = "getAnnotations";
        }
        if (index != 1) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw index != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Always throws: indexes 1 and 2 give IllegalStateException for AbstractReceiverValue.getType
     * or getOriginal returning null, and any other index gives IllegalArgumentException for
     * parameter 'receiverType' of its <init>.
     */
    public static void throwNotNullReturn(int index) {
        String format = index != 1 && index != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[index != 1 && index != 2 ? 3 : 2];
        if (index != 1 && index != 2) {
            args[0] = "receiverType";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (index != 1) {
            if (index != 2) {
                args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                args[1] = "getOriginal";
            }
        } else {
            args[1] = "getType";
        }
        if (index != 1 && index != 2) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw index != 1 && index != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    // Reads the hidden native handle of a Typeface through reflection; 0 when unavailable.
    public static long getNativeInstance(Typeface typeface) {
        if (typeface == null) {
            // Null yields 0, the same result as a failed lookup.
            return 0L;
        }
        try {
            // Only the two reflection exceptions below are caught and logged; any other exception
            // reaches the caller.
            Field nativeField = Typeface.class.getDeclaredField("native_instance");
            nativeField.setAccessible(true);
            return ((Number) nativeField.get(typeface)).longValue();
        } catch (NoSuchFieldException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0L;
        } catch (IllegalAccessException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0L;
        }
    }

    @Override
    public boolean isNothingLoaded() {
        // value must be a List of Frame: true when it is empty or its only frame is fixed, so
        // [fixed] gives true and [fixed, any] gives false.
        List frames = (List) this.value;
        boolean nothingLoaded;
        if (frames.isEmpty() || frames.size() == 1 && ((Frame) frames.get(0)).isFixed()) {
            nothingLoaded = true;
        } else {
            nothingLoaded = false;
        }

        return nothingLoaded;
    }

    @Override
    public void onReceive(ClassLiteral literal) {
    }

    public abstract Typeface createFontFromProvider(Context context, ProviderEntry entry, Resources resources, int style);

    public Typeface createFontFromStream(Context context, InputStream stream) {
        File src = AppHelpers.createTempFontFile(context);
        // Without a temp file nothing can be built, so null is returned before the stream is read.
        if (src == null) {
            return null;
        }
        try {
            if (AppHelpers.copyStreamToFile(src, stream)) {
                // The finally block deletes the temp file on every exit, including this return,
                // once the Typeface has been created from it.
                Typeface typeface = Typeface.createFromFile(src.getPath());
                return typeface;
            }
        } catch (RuntimeException e) {
            // Only RuntimeException maps to null; a failed copy also falls through to the null
            // below.
            return null;
        } finally {
            src.delete();
        }
        return null;
    }

    @Override
    public void visitEnumEntry(ClassId classId, Identifier name) {
    }

    public Typeface createFontFromResource(Context context, Resources resources, int resId, String path, int style) {

        // Follows the same temp-file flow as createFontFromStream, with the bytes taken from raw
        // resource resId.
        final File src = AppHelpers.createTempFontFile(context);
        if (src == null) {
            return null;
        }

        try {
            if (AppHelpers.copyRawResourceToFile(src, resources, resId)) {
                Typeface typeface = Typeface.createFromFile(src.getPath());
                return typeface;
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            src.delete();
        }

        return null;
    }

    public abstract Typeface createFontFromFiles(Context context, FontFileInfo[] fonts, int style);

    @Override
    public DataFetcher createHandler(LoaderRegistry registry) {
        // value must be a FetchSource; each call wraps it in a new SourceFetcher.
        return new SourceFetcher((FetchSource) this.value, 2);
    }

    public Typeface createWithFallback(Context context, Typeface typeface, int weight, boolean italic) {
        Typeface fallback = null;
        Typeface adjusted;
        // If adjust throws a RuntimeException or returns null, the input typeface is returned
        // unchanged, so the result is null only when typeface was null as well.
        try {
            adjusted = WeightAdjuster.adjust(this, context, typeface, weight, italic);
        } catch (RuntimeException e) {
            adjusted = fallback;
        }

        if (adjusted != null) {
            fallback = adjusted;
        } else {
            fallback = typeface;
        }

        return fallback;
    }

    public void drawShadowedContent(DrawScope scope, float radius, long color) {
        TabLayoutMediator mediator = (TabLayoutMediator) this.value;
        boolean clipped = mediator.clipped;
        // A NaN radius means it is derived from the draw size and the clipped flag; any other
        // value goes through toPx.
        float radiusPx = Float.isNaN(radius)
                ? RadiusHelper.computeRadius(scope, clipped, scope.getSize())
                : scope.toPx(radius);

        // Reads the mediator's animated alpha; at zero or below nothing is drawn.
        float alpha = ((Number) ((Animatable2) mediator.alpha).getValue()).floatValue();
        if (alpha > 0.0F) {
            long layerColor = ColorMath.withAlpha(alpha, color);
            if (clipped) {
                float width = SizeMath.width(scope.getSize());
                float height = SizeMath.height(scope.getSize());
                CardHolder holder = scope.getDrawContext();
                long previousSize = holder.getSize();
                // Saves the canvas, clips to the draw area, draws, then restores the canvas and
                // the saved size, so the clip does not reach later drawing.
                holder.getCanvas().save();
                ((CardHolder) ((DispatchAdapter) holder.adapter).holder).getCanvas().clipRect(0.0F, 0.0F, width, height, 1);
                DrawHelpers.fillCircle(scope, layerColor, radiusPx, 0L, null, 124);
                holder.getCanvas().restore();
                holder.setSize(previousSize);
            } else {
                DrawHelpers.fillCircle(scope, layerColor, radiusPx, 0L, null, 124);
            }
        }
    }

    public FontFileInfo selectBestMatch(FontFileInfo[] fonts, int style) {
        int targetWeight;
        // Bit 1 of style means bold (target weight 700, otherwise 400); bit 2 means italic.
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }

        boolean italic;
        if ((style & 2) != 0) {
            italic = true;
        } else {
            italic = false;
        }

        int bestScore = Integer.MAX_VALUE;
        FontFileInfo best = null;
        int count = fonts.length;

        for (int i = 0; i < count; ++i) {
            FontFileInfo font = fonts[i];
            // Doubling the weight gap makes an italic mismatch, penalty 1, cheaper than any weight
            // difference: for style 3 and fonts {700 upright, 600 italic} the scores are 1 and
            // 200, so the upright 700 wins.
            int score = Math.abs(font.weight - targetWeight) * 2;
            int italicPenalty;
            if (font.italic == italic) {
                italicPenalty = 0;
            } else {
                italicPenalty = 1;
            }

            score += italicPenalty;
            // The strict comparison keeps the earliest font on ties; an empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }

        return best;
    }

    public abstract void notifyCallback(LoadRequest request);

    public void requestOnce(int id, Function1 callback) {
        ChangeTracker tracker = (ChangeTracker) this.value;
        // value must be a ChangeTracker, whose current holds the active snapshot, if there is one.
        ChangeSnapshot snapshot = (ChangeSnapshot) tracker.current.get();
        if (snapshot != null) {
            // Set.add is false for an id already requested in this snapshot, so the callback runs
            // at most once per id until a top-level commit clears the set or a merge moves it to
            // the parent.
            if (snapshot.requested.add(id)) {
                callback.invoke(new DispatchLambda(snapshot, 19));
            }
        } else {
            // Without a snapshot, the callback gets a CollectingLambda over a fresh
            // insertion-ordered set, and whatever names that set then holds go to notifyChanged at
            // once.
            LinkedHashSet names = new LinkedHashSet<>();
            callback.invoke(new CollectingLambda(names, 0));
            String[] nameArray = (String[]) names.toArray(new String[0]);
            tracker.notifyChanged(Arrays.copyOf(nameArray, nameArray.length));
        }
    }

    public abstract void requestFontFamilies(String[] families);

    public void enqueueBounded(PoolEntry item) {
        ArrayDeque queue = (ArrayDeque) this.value;
        // Fills up to 20 items and then drops new ones silently: the twenty-first offer is
        // skipped.
        if (queue.size() < 20) {
            queue.offer(item);
        }
    }

    public void commitOrRollback(ChangeSnapshot snapshot, ChangeSnapshot parent, Throwable error, Object result) {
        try {
            Set requested = snapshot.requested;
            ArrayList onRollback = snapshot.onRollback;
            ArrayList onCommit = snapshot.onCommit;
            LinkedHashSet changedNames = snapshot.changedNames;
            // A null parent means a top-level snapshot that commits or rolls back now; otherwise
            // everything is merged into the parent.
            if (parent == null) {
                // Commit requires both this snapshot and its nested ones to have succeeded.
                if (snapshot.succeeded && snapshot.nestedSucceeded) {
                    // Changed names are reported once as a copied array, and only if there are
                    // any; they and the requested ids are cleared before the commit actions run.
                    if (!changedNames.isEmpty()) {
                        String[] names = (String[]) changedNames.toArray(new String[0]);
                        String[] namesCopy = Arrays.copyOf(names, names.length);
                        ((ChangeTracker) this.value).notifyChanged(namesCopy);
                    }

                    changedNames.clear();
                    requested.clear();

                    // Commit actions run in insertion order, and onCommit is cleared only after
                    // all of them return.
                    for (Function0 action : (ArrayList<Function0>) onCommit) {
                        action.invoke();
                    }
                    onCommit.clear();
                } else {
                    try {
                        // A throw from a rollback action skips the rest; if an error is already in
                        // flight, both go into one Throwable whose message names the original, its
                        // cause and the rollback error.
                        for (Function0 action : (ArrayList<Function0>) onRollback) {
                            action.invoke();
                        }
                    } catch (Throwable rollbackError) {
                        if (error != null) {
                            throw new Throwable("Exception while rolling back from an exception.\nOriginal exception: "
                                    + error + "\nwith cause " + error.getCause() + "\n\nRollback exception: "
                                    + rollbackError, rollbackError);
                        }
                        throw rollbackError;
                    }
                    // Reached only when every rollback action has returned.
                    onRollback.clear();
                }
            } else {
                // Replaces the parent's nestedSucceeded with this snapshot's combined result and
                // appends all four collections, so the parent commits or rolls them back at its
                // own end; succeeded true with nestedSucceeded false sets the parent's flag to
                // false.
                parent.nestedSucceeded = (snapshot.succeeded && snapshot.nestedSucceeded);
                parent.onCommit.addAll(onCommit);
                parent.onRollback.addAll(onRollback);
                parent.requested.addAll(requested);
                parent.changedNames.addAll(changedNames);
            }
            // The incoming error is rethrown only after the commit, rollback or merge has run.
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever was caught, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public abstract void loadFontAsync(LoadRequest request, CoroutineScope scope);

    @Override
    public void addValue(Object value) {
        // value must be the default-kind ArrayList; values that are not Strings are ignored.
        if (value instanceof String) {
            ((ArrayList) this.value).add((String) value);
        }
    }

    @Override
    public void finish() {
        // Passes every collected string, in insertion order, to requestFontFamilies as one array.
        requestFontFamilies((String[]) ((ArrayList) this.value).toArray(new String[0]));
    }

    @Override
    public FontSet getAnnotations() {
        FontSet annotations = (FontSet) this.value;
        // Null can come only from the (Object, int) constructor, since the FontSet constructor
        // rejects null; it raises IllegalStateException about getAnnotations.
        if (annotations == null) {
            throwNotNullArgument(1);
            throw null;
        } else {
            return annotations;
        }
    }

    @Override
    public TypeRef getType() {
        TypeRef type = (TypeRef) this.value;
        // A null TypeRef raises IllegalStateException about getType.
        if (type == null) {
            throwNotNullReturn(1);
            throw null;
        } else {
            return type;
        }
    }

    @Override
    public NestedVisitor resolveOrNull(ClassId classId) {
        // Always null, so no nested visitor is offered for any class.
        return null;
    }

    public void seekToPosition(long positionMs) {
        // Casts this to VideoPlayer, so only instances that are also a VideoPlayer can seek.
        VideoPlayer player = (VideoPlayer) this;
        int windowIndex = player.getCurrentWindowIndex();
        player.verifyApplicationThread();
        AnalyticsCollector collector = player.analytics;
        boolean seekStarted = collector.seekStarted;
        // The seek-started event goes out only while seekStarted is false, and the flag is set
        // before sending, so repeated seeks do not send it again.
        if (!seekStarted) {
            EventTime eventTime = collector.createEventTime();
            collector.seekStarted = true;
            collector.sendEvent(eventTime, -1, new EventLambda(13));
        }

        Timeline currentTimeline = player.playbackState.timeline;
        // Negative indexes always fail; indexes that are too large fail only when the timeline has
        // windows, so an empty timeline accepts any non-negative index.
        if (windowIndex < 0 || (!currentTimeline.isEmpty() && windowIndex >= currentTimeline.getWindowCount())) {
            throw new IllegalSeekPositionException();
        }
        // Counted before branching, so a seek ignored during an ad still adds a pending operation.
        player.pendingOperations++;
        if (player.isPlayingAd()) {
            LogHelper.warn("ExoPlayerImpl", "seekTo ignored because an ad is playing");
            // Even when the seek is ignored, an update with the unchanged state and one pending
            // operation is posted to the listener player's handler.
            PlaybackUpdate update = new PlaybackUpdate(player.playbackState, 0);
            update.incrementPendingOperations(1);
            VideoPlayer listenerPlayer = player.updateListener.player;
            HandlerWrapper wrapper = listenerPlayer.handlerWrapper;
            DispatchRunnable runnable = new DispatchRunnable(11, listenerPlayer, update);
            wrapper.handler.post(runnable);
        } else {
            // State 1 is kept; any other current state becomes 2.
            int newState = player.getPlaybackState() != 1 ? 2 : 1;
            int previousWindowIndex = player.getCurrentWindowIndex();
            // The new state is built from the current timeline and target position before the seek
            // message goes out.
            PlaybackState newPlaybackState = player.applyTimeline(
                    player.playbackState.withPlaybackState(newState),
                    currentTimeline,
                    player.periodPositionFor(currentTimeline, windowIndex, positionMs));
            // positionMs is converted with TimeUtil.toMicros before going to the internal player
            // as message 3.
            long positionUs = TimeUtil.toMicros(positionMs);
            player.internalPlayer.handler.obtainMessage(3, new SeekRequest(currentTimeline, windowIndex, positionUs)).send();
            // previousWindowIndex was read before the update, so it is passed in alongside the new
            // position.
            player.updatePlaybackState(newPlaybackState, 0, 1, true, true, 1,
                    player.positionOf(newPlaybackState), previousWindowIndex);
        }
    }

    @Override
    public String toString() {
        // Only kind 1 prints value as a list: [1, 2] gives values=[1, 2] and an empty list gives
        // an empty string; every other kind uses Object's toString.
        switch (kind) {
            case 1: {
                StringBuilder builder = new StringBuilder();
                List values = (List) this.value;
                if (!values.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(values.toArray()));
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public List getValues() {
        // Returns the held list itself, so changes made by callers show up in this holder.
        return (List) this.value;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable propagates unchanged; the RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
