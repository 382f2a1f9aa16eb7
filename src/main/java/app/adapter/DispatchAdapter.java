/*
 * Adapts one target object to many small callback interfaces, with an int role code chosen at
 * construction. Most methods cast mDispatchObj to the single type they need and forward to it, so
 * calling a method meant for another role fails with a ClassCastException. The typed constructors
 * either wrap an object that is passed in or build one. runTask is the only method that branches
 * on the role code afterwards. The methods cover reflective reference creation for declarations,
 * cache lookup and request delivery, over-scroll touch takeover, window insets, menu panels,
 * canvas transforms, plugin name reading, and resuming a pending continuation from HTTP callbacks.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import androidx.appcompat.widget.B_2;
import androidx.appcompat.widget.O1_2;
import annotations.KnownAnnotations;
import appbar.WindowDelegate;
import binary.AnnotationArgumentReader;
import binary.AnnotationReader;
import cache.CacheRequest;
import callables.DeclarationContainer;
import callables.FunctionRef;
import callables.MutablePropertyRef0;
import callables.MutablePropertyRef1;
import callables.MutablePropertyRef2;
import callables.PropertyRef0;
import callables.PropertyRef1;
import callables.PropertyRef2;
import callbacks.PostDeliveryAction;
import classdata.ClassDataEntry;
import classdata.ClassDataLookup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import continuations.PendingContinuation;
import delivery.DeliveryRunnable;
import descriptorimpl.PropertyGetterNode;
import descriptorimpl.PropertySetterNode;
import descriptorimpl.TypeAliasNode;
import descriptorimpl.TypeParameterNode;
import descriptors.AnnotationNode;
import descriptors.ConstructorNode;
import descriptors.DescriptorVisitor;
import descriptors.EnumEntryNode;
import descriptors.FunctionAccessorNode;
import descriptors.FunctionNode;
import descriptors.GetterNode;
import descriptors.PackageFragmentNode;
import descriptors.PackageFragmentSource;
import descriptors.PropertyNode;
import descriptors.ValueParameterNode;
import deserialization.DeserializedFragment;
import diskcache.CacheEntry;
import diskcache.CacheKey;
import diskcache.CacheSnapshot;
import diskcache.EntryCache;
import app.build.ExecutorPool;
import drawing.DrawingContext;
import errors.ReflectionFailure;
import files.VersionedFiles;
import geometry.PackedOffset;
import geometry.PackedSize;
import http.ContentKind;
import http.ContentTypeMatcher;
import image.DrawableTarget;
import imagestate.ImageStateHolder;
import imagestate.LoadedState;
import insets.InsetsListener;
import insets.WindowInsetsHolder;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import layout.InsetAwareLayout;
import listeners.FailureListener;
import menu.MenuCallback;
import menu.PanelMenu;
import motion.MotionSnapshot;
import names.ClassIdentifier;
import names.QualifiedName;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.mockito.exceptions.base.MockitoException;
import outcome.Failure;
import overscroll.OverScrollController;
import overscroll.OverScrollState;
import paint.PaintSource;
import plugins.PluginTextReader;
import provider.InstanceSupplier;
import registry.EntryRegistry;
import repository.DataRepository;
import repository.LocalStore;
import repository.RemoteSource;
import requests.QueuedRequest;
import requests.RequestResult;
import results.Results;
import selection.IndexSelection;
import sizing.SizePacking;
import sources.SourceOrigin;
import storage.SimpleLockHandle;
import stores.KeyValueStore;
import transform.CanvasTransform;
import app.ui.helpers.AppHelpersKt;
import work.WorkDispatcher;

/**
 * Shared implementation of many small callbacks; the role an instance plays is chosen by
 * {@link #mDispatchType} together with the type of {@link #mDispatchObj}.
 */
public class DispatchAdapter implements MenuCallback, InsetsListener, DrawableTarget, Callback, OverScrollState, ClassDataLookup, SimpleLockHandle, DescriptorVisitor, ContentTypeMatcher, InstanceSupplier, AnnotationReader, FailureListener {
    /**
     * Public and non-final, so it can be swapped after construction. Its runtime type must match
     * whichever method is called next.
     */
    public Object mDispatchObj;
    /**
     * The int constructor reads this code to decide which target to create, and runTask reads code
     * 15 to choose file cleanup over a latch countdown.
     */
    public final int mDispatchType;

    /**
     * Code 26 with a new DrawingContext, the target that translate, setBoundsAndPivot,
     * scaleAboutPivot and rotateAboutPivot cast to.
     */
    public DispatchAdapter(Context context) {
        this.mDispatchType = 26;
        this.mDispatchObj = new DrawingContext(context, 21);
    }

    /**
     * Code 1 with an ExecutorPool built on the handler; deliverResponse posts its runnables to
     * this pool.
     */
    public DispatchAdapter(Handler handler) {
        this.mDispatchType = 1;
        this.mDispatchObj = new ExecutorPool(handler, 1);
    }

    /**
     * Nothing is checked here, so the caller must pair a code and target that fit the methods it
     * will call.
     */
    public DispatchAdapter(Object obj, int i) {
        this.mDispatchType = i;
        this.mDispatchObj = obj;
    }

    public DispatchAdapter(Lock lock) {
        this.mDispatchType = 13;
        this.mDispatchObj = lock;
    }

    /**
     * Access checks are turned off once, up front, so later reflective use of the field is not
     * refused. Any failure from setAccessible propagates out of the constructor.
     */
    public DispatchAdapter(Field field) {
        this.mDispatchType = 28;
        this.mDispatchObj = field;
        field.setAccessible(true);
    }

    /**
     * Code 10; onConsumeTouch reads the controller's view and states from this target.
     */
    public DispatchAdapter(OverScrollController controller) {
        this.mDispatchType = 10;
        this.mDispatchObj = controller;
    }

    /**
     * Only codes 21, 24, 25 and 29 create a target. Any other code leaves mDispatchObj null, and a
     * method that then uses it throws NullPointerException.
     */
    public DispatchAdapter(int i) {
        this.mDispatchType = i;
        if (i == 21) {
            this.mDispatchObj = new EntryRegistry();
            return;
        }
        if (i == 24) {
            // A count of one means the first countDown, from runTask or onFailure(Exception),
            // releases every waiter, and later countdowns change nothing.
            this.mDispatchObj = new CountDownLatch(1);
            return;
        }
        if (i == 25) {
            this.mDispatchObj = new IndexSelection(0);
            return;
        }
        if (i == 29) {
            this.mDispatchObj = new HashSet();
        }
    }

    /**
     * Code 18; every reference made by the visitor methods below is owned by this container.
     */
    public DispatchAdapter(DeclarationContainer container) {
        this.mDispatchType = 18;
        this.mDispatchObj = container;
    }

    /**
     * Declaration kinds without a reference form here return null. No create method in this class
     * reads the visitor's data argument.
     */
    @Override
    public Object createConstructor(ConstructorNode constructor, Object data) {
        return null;
    }

    @Override
    public Object createEnumEntry(EnumEntryNode enumEntry, Object data) {
        return null;
    }

    @Override
    public Object createFunctionAccessor(FunctionAccessorNode accessor, Object data) {
        return null;
    }

    @Override
    public Object createPackageFragment(PackageFragmentNode fragment, Object data) {
        return null;
    }

    /**
     * The arity of the reference class is the number of receivers present, dispatch plus
     * extension, so it is 0, 1 or 2. Mutability is checked first. Example: a var with a dispatch
     * receiver and no extension receiver counts 1 and yields MutablePropertyRef1, while a val with
     * both receivers counts 2 and yields PropertyRef2.
     */
    @Override
    public Object createProperty(PropertyNode property, Object data) {
        int receiverCount = property.dispatchReceiver() != null ? 1 : 0;
        if (property.extensionReceiver() != null) {
            receiverCount++;
        }
        if (property.isMutable()) {
            if (receiverCount == 0) {
                return new MutablePropertyRef0((DeclarationContainer) this.mDispatchObj, property);
            }
            if (receiverCount != 1) {
                if (receiverCount == 2) {
                    return new MutablePropertyRef2((DeclarationContainer) this.mDispatchObj, property);
                }
                throw new ReflectionFailure("Unsupported property: " + property);
            }
            return new MutablePropertyRef1((DeclarationContainer) this.mDispatchObj, property);
        }
        if (receiverCount == 0) {
            return new PropertyRef0((DeclarationContainer) this.mDispatchObj, property);
        }
        if (receiverCount != 1) {
            if (receiverCount == 2) {
                return new PropertyRef2((DeclarationContainer) this.mDispatchObj, property);
            }
            throw new ReflectionFailure("Unsupported property: " + property);
        }
        return new PropertyRef1((DeclarationContainer) this.mDispatchObj, property);
    }

    @Override
    public Object createTypeAlias(TypeAliasNode typeAlias, Object data) {
        return null;
    }

    @Override
    public Object createTypeParameter(TypeParameterNode typeParameter, Object data) {
        return null;
    }

    /**
     * Value parameters go through createClassLiteral, so they also become FunctionRef objects on
     * the same container.
     */
    @Override
    public Object createValueParameter(ValueParameterNode parameter, Object data) {
        return createClassLiteral(parameter, data);
    }

    /**
     * The request is marked delivered and tagged before the runnable is handed to the executor, so
     * that state is already set whenever the runnable runs on the pool's thread.
     */
    public void deliverResponse(QueuedRequest request, RequestResult result, PostDeliveryAction action) {
        request.markDelivered();
        request.addMarker("post-response");
        DeliveryRunnable deliveryRunnable = new DeliveryRunnable(request, result, action, 4, false);
        ((ExecutorPool) this.mDispatchObj).execute(deliveryRunnable);
    }

    /**
     * Setting in-progress and looking up the key happen under the cache's monitor, so other code
     * that synchronizes on the same cache sees both steps together. A missing entry gives null
     * rather than an empty snapshot.
     */
    public CacheSnapshot fetchCachedResult() {
        CacheRequest cacheRequest = (CacheRequest) this.mDispatchObj;
        EntryCache entryCache = (EntryCache) cacheRequest.entryCache;
        CacheEntry cacheEntry;
        synchronized (entryCache) {
            cacheRequest.setInProgress(true);
            cacheEntry = entryCache.lookup(((CacheKey) cacheRequest.cacheKey).value);
        }
        return cacheEntry != null ? new CacheSnapshot(cacheEntry) : null;
    }

    /**
     * Fragments come from the source for the class's package and are tried in the order returned.
     * The first non-null result from a deserialized fragment's own lookup wins, and fragments of
     * any other type are skipped. Null means no fragment knew the class.
     */
    @Override
    public ClassDataEntry findClass(ClassIdentifier classId) {
        QualifiedName packageName = classId.getPackageFqName();
        for (PackageFragmentNode fragment : (ArrayList<PackageFragmentNode>) B_2.Y((PackageFragmentSource) this.mDispatchObj, packageName)) {
            if (fragment instanceof DeserializedFragment) {
                ClassDataEntry classDataEntry = ((DeserializedFragment) fragment).classDataLookup.findClass(classId);
                if (classDataEntry != null) {
                    return classDataEntry;
                }
            }
        }
        return null;
    }

    /**
     * Acts as a one-way flag: the shared boolean is set to true when the marker class id is seen
     * and is never reset here. The method returns null in every case, so callers never get an
     * argument reader.
     */
    @Override
    public AnnotationArgumentReader loadClassMetadata(ClassIdentifier classId, SourceOrigin source) {
        if (Intrinsics.areEqual(classId, KnownAnnotations.markerClassId)) {
            ((Ref.BooleanRef) this.mDispatchObj).element = true;
        }
        return null;
    }

    /**
     * The stored kind is passed as the argument, so matching follows the given kind's matches
     * method.
     */
    @Override
    public boolean matchesContentType(ContentKind contentType) {
        return contentType.matches((ContentKind) this.mDispatchObj);
    }

    /**
     * Only left, top and right insets are copied into the layout before applyInsets runs. The same
     * holder is returned so the insets keep flowing to later listeners.
     */
    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        int leftInset = windowInsetsHolder.leftInset();
        InsetAwareLayout insetAwareLayout = (InsetAwareLayout) this.mDispatchObj;
        insetAwareLayout.insetLeft = leftInset;
        insetAwareLayout.insetTop = windowInsetsHolder.topInset();
        insetAwareLayout.insetRight = windowInsetsHolder.rightInset();
        insetAwareLayout.applyInsets();
        return windowInsetsHolder;
    }

    /** Returns the first implementation name found in the given plugin files, or null. */
    public String readPluginImplementation(ArrayList arrayList) {
        // URLs are tried in list order, and the finally block closes each stream, even on the
        // early return. Any exception while opening or reading is rethrown wrapped with the URL,
        // which ends the search.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            URL url = (URL) it.next();
            InputStream inputStream = null;
            try {
                inputStream = url.openStream();
                String str = PluginTextReader.readPluginClassName(inputStream);
                if (str != null) {
                    return str;
                }
            } catch (Exception e) {
                throw new MockitoException("Problems reading plugin implementation from: " + url, e);
            } finally {
                AppHelpersKt.closeQuietly(inputStream);
            }
        }
        return null;
    }

    /**
     * Reads like readPluginImplementation but keeps every non-null name in list order, duplicates
     * included. One failing URL aborts the whole call, and names already gathered are lost.
     */
    public ArrayList readAllPluginImplementations(ArrayList arrayList) {
        ArrayList implementations = new ArrayList();
        for (URL url : (ArrayList<URL>) arrayList) {
            InputStream inputStream = null;
            try {
                inputStream = url.openStream();
                String str = PluginTextReader.readPluginClassName(inputStream);
                if (str != null) {
                    implementations.add(str);
                }
            } catch (Exception e) {
                throw new MockitoException("Problems reading plugin implementation from: " + url, e);
            } finally {
                AppHelpersKt.closeQuietly(inputStream);
            }
        }
        return implementations;
    }

    /**
     * Any code other than 15 ignores obj and counts down, so such an instance must hold a
     * CountDownLatch.
     */
    public void runTask(Object obj) {
        if (this.mDispatchType == 15) {
            // Remove stored files that are no longer listed and were written for another version
            List keptNames = (List) obj;
            VersionedFiles versionedFiles = (VersionedFiles) this.mDispatchObj;
            int currentVersion = versionedFiles.versionSource.currentVersion();
            ArrayList storedFiles = versionedFiles.listFiles();
            int size = storedFiles.size();
            for (int i = 0; i < size; i++) {
                File file = (File) storedFiles.get(i);
                // A file survives if its name is listed or if its version equals the current one.
                // Example: with current version 3, an unlisted file at version 2 is deleted and an
                // unlisted file at version 3 is kept.
                if (!keptNames.contains(file.getName()) && VersionedFiles.readVersion(file) != currentVersion) {
                    VersionedFiles.delete(file);
                }
            }
            return;
        }
        ((CountDownLatch) this.mDispatchObj).countDown();
    }

    /**
     * Shrinks the drawing size by the insets on both sides and moves the origin to the left/top
     * inset. Example: a 100×80 size with left 10, right 5, top 4 and bottom 6 becomes 85×70,
     * translated by (10, 4).
     */
    public void setBoundsAndPivot(float left, float top, float right, float bottom) {
        DrawingContext drawingContext = (DrawingContext) this.mDispatchObj;
        CanvasTransform transform = drawingContext.transformer();
        long size = SizePacking.pack(PackedSize.width(drawingContext.packedSize()) - (right + left), PackedSize.height(drawingContext.packedSize()) - (bottom + top));
        // The negated >= test also rejects NaN, because every comparison with NaN is false. The
        // throw comes before both the size store and the translate, so a rejected call changes
        // nothing.
        if (!(PackedSize.width(size) >= 0.0f) || !(PackedSize.height(size) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        }
        drawingContext.setPackedSize(size);
        transform.translate(left, top);
    }

    /**
     * Passing false does nothing; this method only ever adds a selection.
     */
    public void setSelectedIndex(int index, boolean selected) {
        IndexSelection indexSelection = (IndexSelection) this.mDispatchObj;
        if (selected) {
            indexSelection.select(index);
        }
    }

    /**
     * Moving to the pivot, scaling, then moving back keeps the pivot fixed. Example: scaling by 2
     * about (10, 10) leaves (10, 10) in place and maps (11, 10) to (12, 10).
     */
    public void scaleAboutPivot(float scaleX, float scaleY, long pivot) {
        DrawingContext drawingContext = (DrawingContext) this.mDispatchObj;
        CanvasTransform transform = drawingContext.transformer();
        transform.translate(PackedOffset.x(pivot), PackedOffset.y(pivot));
        transform.scale(scaleX, scaleY);
        transform.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot));
    }

    /**
     * Forwards to the wrapped lock, so the Lock contract applies: only the thread that holds the
     * lock should release it.
     */
    @Override
    public void unlock() {
        ((Lock) this.mDispatchObj).unlock();
    }

    @Override
    public void lock() {
        ((Lock) this.mDispatchObj).lock();
    }

    /**
     * Compares the first pointer's current position with its oldest historical sample. An event
     * with no history cannot give a direction and returns false.
     */
    @Override
    public boolean onConsumeTouch(MotionEvent motionEvent) {
        OverScrollController controller = (OverScrollController) this.mDispatchObj;
        View view = controller.view;
        if (motionEvent.getHistorySize() != 0) {
            float deltaY = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
            float deltaX = motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0);
            // Ties count as horizontal. Example: dx = 12 and dy = 5 pass this test, and forward
            // becomes true.
            if (!(Math.abs(deltaX) < Math.abs(deltaY))) {
                MotionSnapshot.offset = view.getTranslationX();
                MotionSnapshot.forward = deltaX > 0.0f;
                View scrollView = controller.view;
                // Only take over when the view cannot scroll any further in the drag direction
                if (!scrollView.canScrollHorizontally(-1) && MotionSnapshot.forward || !scrollView.canScrollHorizontally(1) && !MotionSnapshot.forward) {
                    // These static fields are shared by all controllers. They are written before
                    // the state change and before the same event is forwarded, so the scrolling
                    // state handles the gesture starting with this event.
                    AppHelpersKt.pointerId = motionEvent.getPointerId(0);
                    AppHelpersKt.startOffset = MotionSnapshot.offset;
                    AppHelpersKt.movingForward = MotionSnapshot.forward;
                    controller.enterState(controller.scrollingState);
                    controller.scrollingState.onConsumeTouch(motionEvent);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
    }

    @Override
    public void onDrawableRemoved(Drawable drawable) {
    }

    /**
     * A null drawable still produces a LoadedState, holding a null paint; a non-null drawable is
     * converted by the holder first.
     */
    @Override
    public void onDrawableReady(Drawable drawable) {
        ImageStateHolder imageStateHolder = (ImageStateHolder) this.mDispatchObj;
        PaintSource paintSource = drawable != null ? imageStateHolder.toPaint(drawable) : null;
        imageStateHolder.updateState(new LoadedState(paintSource));
    }

    /**
     * Builds a fresh writer from the stored settings on every call, then writes, finishes and
     * flushes. An IOException is swallowed, so the result is whatever text had reached the
     * StringWriter by then.
     */
    public String serialize(Object value) {
        StringWriter writer = new StringWriter();
        try {
            WriterSettings settings = (WriterSettings) this.mDispatchObj;
            ValueWriter valueWriter = new ValueWriter(writer, settings.indent, settings.separator, settings.nullHandling, settings.escaping);
            valueWriter.write(value);
            valueWriter.finish();
            valueWriter.out.flush();
        } catch (IOException e) {
            // a write error leaves whatever was written so far
        }
        return writer.toString();
    }

    /**
     * The IOException is wrapped as a failure result and the continuation resumes with it;
     * onResponse resumes the same continuation with the response instead.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        Failure failure = Results.createFailure(iOException);
        ((PendingContinuation) this.mDispatchObj).resumeWith(failure);
    }

    /**
     * Never intercepts; takeover decisions happen only in onConsumeTouch.
     */
    @Override
    public boolean onInterceptTouch(MotionEvent motionEvent) {
        return false;
    }

    /**
     * When the toolbar menu is showing, the callback is told the panel closed. Otherwise it is
     * asked to prepare panel 0, and only if it agrees is the menu reported open. Close and open
     * both use feature id 108.
     */
    @Override
    public void onPanelClosedOrOpened(PanelMenu menu) {
        WindowDelegate windowDelegate = (WindowDelegate) this.mDispatchObj;
        boolean menuShowing = windowDelegate.toolbarWrapper.toolbar.isMenuShowing();
        Window.Callback callback = windowDelegate.windowCallback;
        if (menuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * Each call builds a new DataRepository. The constructor takes four stores, then the remote
     * source, local store and dispatcher, which is a different order from the one in which the
     * holder's fields are read.
     */
    @Override
    public Object produce() {
        O1_2 holder = (O1_2) this.mDispatchObj;
        KeyValueStore firstStore = (KeyValueStore) holder.b;
        RemoteSource remoteSource = (RemoteSource) holder.f;
        LocalStore localStore = (LocalStore) holder.g;
        KeyValueStore secondStore = (KeyValueStore) holder.c;
        KeyValueStore thirdStore = (KeyValueStore) holder.d;
        KeyValueStore fourthStore = (KeyValueStore) holder.e;
        WorkDispatcher workDispatcher = (WorkDispatcher) holder.h;
        return new DataRepository(firstStore, secondStore, thirdStore, fourthStore, remoteSource, localStore, workDispatcher);
    }

    @Override
    public void setDelegate(OverScrollState fromState) {
    }

    public void translate(float x, float y) {
        ((DrawingContext) this.mDispatchObj).transformer().translate(x, y);
    }

    @Override
    public Object createAnnotation(Object data, AnnotationNode annotation) {
        return null;
    }

    /**
     * Getters, setters and value parameters also end up here, so every FunctionRef shares the
     * container given at construction.
     */
    @Override
    public Object createClassLiteral(FunctionNode function, Object data) {
        return new FunctionRef((DeclarationContainer) this.mDispatchObj, function);
    }

    @Override
    public Object createGetter(GetterNode getter, Object data) {
        return null;
    }

    @Override
    public Object createSetter(PropertySetterNode setter, Object data) {
        return createClassLiteral(setter, data);
    }

    /**
     * Clamped at zero, so a negative difference yields 0. Example: 300 − 200 − 120 = −20, so the
     * result is 0.
     */
    public int computeMaxSheetWidth() {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.mDispatchObj;
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.n);
    }

    @Override
    public Object createPropertyGetter(PropertyGetterNode getter, Object data) {
        return createClassLiteral(getter, data);
    }

    /**
     * A failure also counts down, so waiters on the latch are released on failure just as by
     * runTask. With a count of one, whichever call comes first releases them.
     */
    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.mDispatchObj).countDown();
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((PendingContinuation) this.mDispatchObj).resumeWith(response);
    }

    /**
     * Uses the same translate–apply–translate-back pattern as scaleAboutPivot, so the rotation in
     * degrees turns about the pivot.
     */
    public void rotateAboutPivot(float degrees, long pivot) {
        CanvasTransform transform = ((DrawingContext) this.mDispatchObj).transformer();
        transform.translate(PackedOffset.x(pivot), PackedOffset.y(pivot));
        transform.rotate(degrees);
        transform.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot));
    }

    /**
     * Returns false, so the selected item is reported as not handled here.
     */
    @Override
    public boolean onMenuItemSelected(PanelMenu menu, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onEnd() {
    }
}
