/*
 * Implements a one-argument function object whose behavior is picked by the integer kind fixed at
 * construction, casting both the captured object and the argument to the types that branch
 * expects. Branches are independent. Some build annotation tables, serialization descriptors,
 * lookup results or display strings and return them. Others change the captured object (views,
 * dialogs, view models, recomposer state, collections) and fall through to return Unit. Each
 * instance must pair its kind with the matching captured value and argument type, since a mismatch
 * fails with a ClassCastException at the first cast.
 */
package app.lambda

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.collect.StringCollector
import app.compose.ChoreographerClock
import app.compose.ComposeCallbackFactory
import app.compose.CompositionTracker
import app.compose.RecomposerPhase
import app.compose.RecomposerState
import app.coroutines.RecomposerCore
import app.draft.CompleteCoroutine
import app.draft.DraftFragment
import app.draft.DraftViewModel
import app.draft.UploadCoroutine
import app.effects.UnitSupplierLambda
import app.entries.ui.EntriesBottomSheet
import app.internal.ui.ActionLayerView
import app.internal.ui.ExtractLayerView
import app.internal.ui.InteractiveLayerView
import app.internal.ui.StoryLayerPresenter
import app.json.tree.Writer
import app.launch.Launcher
import app.media.source.LocalFileMedia
import app.reflect.arguments.AnnotationArguments
import app.crashlytics.AnnotationCollector
import app.reflect.name.Identifier
import app.reflect.name.ReservedNames
import app.reflect.runtime.TypeMapper
import app.reflect.structure.KotlinClass
import app.reflect.structure.ReflectAnnotation
import app.crashlytics.tasks.ContextHelper
import app.serial.builders.buildDescriptor
import app.serial.builtins.StringSerializerRef
import app.serial.core.BaseClassSerializer
import app.serial.core.SerializerGroup
import app.serial.descriptors.DefaultDescriptorBuilder
import app.serial.descriptors.Names
import app.serial.descriptors.SerialBuilder
import app.serial.descriptors.ValueKind
import app.storyly.catalog.ProductListHolder
import app.storyly.layer.ProductVariantView
import app.storyly.options.DialogHolder
import app.storyly.options.Selection
import app.text.font.ResolveRequest
import app.text.font.Resolver
import app.tracking.AnalyticsEventType
import app.upload.engine.UploadEngineImpl
import app.upload.service.UploadBinder
import com.appsamurai.storyly.data.managers.product.STRProductItem
import com.appsamurai.storyly.data.managers.product.STRProductVariant
import com.lanbedor.fentezo.page.action.EntrySelectionCallBack
import com.lanbedor.fentezo.router.Destination
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.b_2
import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import org.json.JSONObject

//lambda with a captured object + switch on kind
class DispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only branches with an explicit return produce a value; all others end at the shared return
     * of Unit at the bottom.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            // Walks the class by Java reflection, reporting each declared method, constructor and
            // field with its annotations to the helper's visitors, and returns the tables gathered
            // along the way.
            0 -> {
                val kotlinClass = (p1 as KotlinClass)
                val collector = captured as AnnotationCollector
                val memberAnnotations = HashMap<SignatureKey, List<Any>>()
                val memberConstants = HashMap<SignatureKey, Any>()
                val memberDefaults = HashMap<SignatureKey, Any>()
                // The helper writes into the same maps that are later wrapped in the result, so
                // they fill as the visitors run.
                val helper = ContextHelper(collector, memberAnnotations, memberConstants)
                val klass = kotlinClass.klass
                for (method in klass.declaredMethods) {
                    val name = Identifier.identifier(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(TypeMapper.desc(parameterType))
                    }
                    // Builds a JVM-style signature: parameter descriptors inside parentheses, then
                    // the return descriptor; with parameter descriptors "I" and "J" and return "V"
                    // the result is "(IJ)V".
                    val desc = builder.append(")").append(TypeMapper.desc(method.returnType)).toString()
                    val visitor = helper.visitMethod(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        // A null argument visitor means the loader declined this annotation, so
                        // its arguments are not walked.
                        val argumentVisitor = visitor.owner.loader.loadAnnotation(
                            TypeMapper.classId(annotationClass),
                            ReflectAnnotation(annotation),
                            visitor.annotations,
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.visit(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    // The outer index is the parameter position, so each annotation is reported
                    // against the parameter it sits on.
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = annotation.annotationClass.java
                            val argumentVisitor = visitor.visitParameterAnnotation(
                                index,
                                TypeMapper.classId(annotationClass),
                                ReflectAnnotation(annotation),
                            )
                            if (argumentVisitor != null) {
                                AnnotationArguments.visit(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // Called once per method, after both the method and the parameter annotations
                    // were reported.
                    visitor.visitEnd()
                }
                for (constructor in klass.declaredConstructors) {
                    // Constructors share the reserved init name, and their descriptor always ends
                    // in V.
                    val name = ReservedNames.init
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(TypeMapper.desc(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val visitor = helper.visitMethod(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor = visitor.owner.loader.loadAnnotation(
                            TypeMapper.classId(annotationClass),
                            ReflectAnnotation(annotation),
                            visitor.annotations,
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.visit(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // aligns the annotation arrays with the trailing parameters
                        val offset = constructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationClass = annotation.annotationClass.java
                                val argumentVisitor = visitor.visitParameterAnnotation(
                                    index + offset,
                                    TypeMapper.classId(annotationClass),
                                    ReflectAnnotation(annotation),
                                )
                                if (argumentVisitor != null) {
                                    AnnotationArguments.visit(argumentVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    visitor.visitEnd()
                }
                // Fields skip visitMethod and instead key their annotations as "name#descriptor",
                // e.g. a field count with descriptor "I" gives "count#I".
                for (field in klass.declaredFields) {
                    val name = Identifier.identifier(field.name)
                    val desc = TypeMapper.desc(field.type)
                    val key = SignatureKey(name.asString() + "#" + desc)
                    val annotations = ArrayList<Any>()
                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor = helper.loader.loadAnnotation(
                            TypeMapper.classId(annotationClass),
                            ReflectAnnotation(annotation),
                            annotations,
                        )
                        if (argumentVisitor != null) {
                            AnnotationArguments.visit(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    // Only fields with at least one loaded annotation get an entry, so an
                    // unannotated field has no key at all.
                    if (annotations.isNotEmpty()) {
                        helper.memberAnnotations.put(key, annotations)
                    }
                }
                return MemberAnnotations(memberAnnotations, memberConstants, memberDefaults)
            }

            1 -> {
                val request = p1 as ResolveRequest
                // Resolves a copy whose first slot is null, keeping weight, style, synthesis and
                // cache key, and returns the value of the result.
                val copy = ResolveRequest(null, request.weight, request.style, request.synthesis, request.cacheKey)
                return (captured as Resolver).resolve(copy).value
            }

            2 -> {
                val builder = (p1 as SerialBuilder)
                // Copies the annotations of the first serializer's descriptor, falling back to an
                // empty list when the first serializer or its annotations are null.
                builder.annotations = (captured as SerializerGroup).first?.descriptor?.annotations ?: emptyList()
            }

            3 -> {
                val builder = (p1 as SerialBuilder)
                // Describes a polymorphic value as two elements: a string "type" and a "value"
                // whose serial name embeds the base class's simple name, e.g. base class Shape
                // gives "kotlinx.serialization.Polymorphic<Shape>"; a null simple name would show
                // as "null".
                builder.element("type", StringSerializerRef.descriptor)
                builder.element(
                    "value",
                    buildDescriptor(
                        "kotlinx.serialization.Polymorphic<${(captured as BaseClassSerializer).baseClass.simpleName}>",
                        ValueKind,
                        arrayOf<SerialDescriptor>(),
                        DefaultDescriptorBuilder,
                    ),
                )
                builder.annotations = emptyList()
            }

            4 -> {
                val variant = (p1 as STRProductVariant)
                // Matches variants by name only and returns the Boolean, so two variants with
                // equal names count as the same.
                return (variant.name == (captured as STRProductVariant).name)
            }

            5 -> {
                val variant = (p1 as STRProductVariant)
                val view = captured as ProductVariantView
                // Selection is applied before the callback runs, so the callback receives the
                // newly selected product.
                ProductVariantView.selectVariant(view, variant)
                view.onProductSelected.invoke(view.selectedProduct)
            }

            6 -> {
                val uploadBinder = (p1 as UploadBinder)
                val media = (captured as LocalFileMedia)
                // The engine must be an UploadEngineImpl; any other implementation throws here.
                val uploadEngine = uploadBinder.engine() as UploadEngineImpl
                uploadEngine.enqueue(media)
            }

            7 -> {
                val intValue = (p1 as Number).toInt()
                val names = captured as Names
                // Formats element intValue as "name: …"; an index outside the element lists
                // throws.
                return "${names.elementNames[intValue]}: ${names.elementDescriptors[intValue].e()}"
            }

            8 -> {
                val selection = (p1 as Selection)
                val dialog = captured as DialogHolder
                // A missing callback is skipped, but the dialog is dismissed either way.
                dialog.onSelected?.invoke(selection.value)
                dialog.dismiss()
            }

            9 -> {
                val uploadBinder = (p1 as UploadBinder)
                val holder = (captured as DraftFragment).viewModel
                val binder = uploadBinder.client()
                // With no client available nothing is stored or launched.
                if (binder != null) {
                    // Stored before launching so both coroutines find the client on the view
                    // model.
                    holder.uploadClient = binder
                    val uc = UploadCoroutine(holder, binder, null)
                    // Launched in the view model's scope, so the work is cancelled when the view
                    // model is cleared.
                    Launcher.launch(
                        holder.viewModelScope,
                        CompleteCoroutine(holder, uc, null),
                    )
                }
            }

            10 -> {
                // Ignores the argument and returns a new supplier of kind 5 bound to the captured
                // view model.
                return UnitSupplierLambda(captured as DraftViewModel, 5)
            }

            11 -> {
                val builder = (p1 as SerialBuilder)
                builder.annotations = emptyList()
            }

            12 -> {
                val intValue = (p1 as Number).toInt()
                val descriptor = (captured as PluginGeneratedSerialDescriptor)
                // Gives the same "x: y" text shape as the kind 7 branch for index intValue.
                return descriptor.e[intValue] + ": " + descriptor.k(intValue).e()
            }

            13 -> {
                val builder = (p1 as SerialBuilder)
                val group = captured as SerializerGroup
                // Elements are added in the order first, second, third; a null first serializer
                // throws, and second or third must be KSerializer instances.
                builder.element("first", group.first!!.descriptor)
                builder.element("second", (group.second as KSerializer<*>).descriptor)
                builder.element("third", (group.third as KSerializer<*>).descriptor)
            }

            14 -> {
                // The identity check keeps a collection that contains itself from recursing
                // forever while printing; a null element prints as "null".
                return if (p1 === captured) "(this Collection)" else p1.toString()
            }

            15 -> {
                val entry = p1 as Map.Entry<*, *>
                // Keys and values are checked separately, so a map holding itself as a value
                // prints as "key=(this Map)".
                val v1 = if (entry.key === captured) "(this Map)" else entry.key.toString()
                val v2 = if (entry.value === captured) "(this Map)" else entry.value.toString()
                return "$v1=$v2"
            }

            16 -> {
                // Unregisters the captured frame callback so it receives no more frames.
                ChoreographerClock.choreographer.removeFrameCallback(captured as Choreographer.FrameCallback)
            }

            17 -> {
                // The cause is null when the effect job completed normally.
                val cause = p1 as Throwable?
                val cancellation = RecomposerCore.cancellation("Recomposer effect job completed", cause)
                val recomposer = captured as RecomposerState
                // Phase, runner job, continuation and close cause change together under the state
                // lock, so other holders of the lock never see a partial shutdown.
                synchronized(recomposer.stateLock) {
                    val parent = recomposer.runnerJob
                    // With a running job the recomposer passes through ShuttingDown and the
                    // completion handler finishes the job; without one it moves straight to
                    // ShutDown with the cancellation stored as the close cause.
                    if (parent != null) {
                        recomposer.state.set(RecomposerPhase.ShuttingDown)
                        parent.cancel(cancellation)
                        recomposer.resumeContinuation = null
                        parent.invokeOnCompletion(ComposeCallbackFactory(0, recomposer, cause))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer.state.set(RecomposerPhase.ShutDown)
                    }
                }
            }

            18 -> {
                (captured as CompositionTracker).record(p1)
            }

            19 -> {
                (captured as StringCollector).values.add(p1 as String)
            }

            20 -> {
                val node = (p1 as b_2)
                val writer = captured as Writer
                // The key is the last entry of the writer's tags, so a tag must be pushed before
                // this runs; last() throws on an empty list.
                writer.put(writer.tags.last() as String, node)
            }

            21 -> {
                (p1 as MutableList<ExtractLayerView>).add(captured as ExtractLayerView)
            }

            22 -> {
                val extracts = p1 as List<*>
                val presenter = captured as StoryLayerPresenter
                for (it in extracts) {
                    // Layers are added in list order.
                    presenter.addLayer(it as ExtractLayerView)
                }
            }

            23 -> {
                // Acts only on true, and only hides the overlay when it is currently visible.
                if (p1 as Boolean) {
                    val layerView = captured as ActionLayerView
                    if (ActionLayerView.overlayView(layerView).visibility == View.VISIBLE) {
                        ActionLayerView.hideOverlay(layerView)
                    }
                }
            }

            24 -> {
                val extracts = p1 as List<*>
                val canvas = captured as Canvas
                for (it in extracts) {
                    val v: ExtractLayerView = (it as ExtractLayerView)
                    val bitmapTemp: Bitmap? = v.currentBitmap
                    if (bitmapTemp != null) {
                        // Bitmaps are drawn in list order, so later views paint over earlier ones;
                        // a view with no bitmap is skipped. Each is placed at its margins, e.g.
                        // leftMargin 12 and topMargin 30 draw at (12f, 30f), and non-margin layout
                        // params place it at (0, 0).
                        canvas.drawBitmap(
                            bitmapTemp,
                            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0.0f,
                            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0.0f,
                            null,
                        )
                    }
                }
            }

            25 -> {
                val point = p1 as Point
                val layerView = captured as InteractiveLayerView
                // The interaction listener is notified before the touch is handled.
                layerView.onUserInteractionStarted?.invoke()
                InteractiveLayerView.handleTouch(layerView, point)
            }

            26 -> {
                val products = p1 as List<STRProductItem>?
                val holder = captured as ProductListHolder
                // The click event is dispatched before the layer is updated and the click callback
                // runs.
                holder.onUserReaction.dispatch(
                    AnalyticsEventType.ProductCatalogClicked,
                    holder.storylyLayerItem,
                    null,
                    null,
                    null,
                )
                holder.storylyLayer.products = products
                // The action URL is the first product's URL, or null when the list is null or
                // empty.
                holder.storylyLayer.actionUrl = products?.firstOrNull()?.url
                holder.onProductClick.invoke(holder.storylyLayerItem)
            }

            27 -> {
                val intValue = (p1 as Number).toInt()
                // JSONArray.get throws JSONException for an index with no value; an entry that is
                // not a JSONObject yields null.
                return (captured as JSONArray).get(intValue) as? JSONObject
            }

            28 -> {
                val destination = (p1 as Destination)
                val sheet = captured as EntriesBottomSheet
                (sheet.parentFragment as EntrySelectionCallBack).onEntrySelected(destination)
                // The parent fragment must implement EntrySelectionCallBack; it is told of the
                // choice before the sheet is dismissed.
                sheet.dismiss()
            }

            else -> {
                (captured as MutableCollection<Any>).add(p1!!)
            }
        }
        // Shared result for every branch that only produces side effects.
        return Unit
    }
}
