/*
 * Bundles many unrelated zero-argument actions behind one Function0. The constructor stores a
 * subject object and an integer kind; invoke switches on kind, casts the subject to the type that
 * branch expects, and runs that branch's work. The branches build view-model factories from
 * fragment arguments, group entries, resume a frame awaiter, copy an options object by reflection,
 * and index classpath directories and jar files by parsing each zip's end-of-central-directory
 * records. No state is shared between branches; every input comes from the subject, so a subject
 * of the wrong type fails at its branch's first cast. Kinds above 28, and any negative kind, fall
 * through to the final branch.
 */
package app.dispatch3

import Gi.H_2
import Y.J_2
import Y.K_2
import Y.Q_2
import Y.Y_2
import Y.e0_2
import Y.k0_2
import Z6.L_2
import Z6.g0_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.l0_2
import cj.P_2
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.lanbedor.feature.payment.shipping.ShippingMethod
import com.lanbedor.upload.service.UploadService
import com.valnoro.polabox.App
import component.FeatureComponent
import contact.Contact
import events.DefaultEvent
import events.EventSource
import json.JsonParser
import module.FeatureModule
import paymentscreen.PaymentFragment
import paymentviewmodel.PaymentViewModelFactory
import photos.RemotePhotoLookup
import pickupcontact.PickupContactDialogFragment
import app.pickup.form.PickupContactViewModelFactory
import pickups.PickupsFragment
import pickups.PickupsViewModelFactory
import provider.ModuleProvider
import repository.AppRepository
import repositoryfactory.RepositoryViewModelFactory
import repositoryscreen.RepositoryFragment
import shippingmethods.ShippingMethodsFragment
import uploadnotification.UploadNotifier
import viewmodelfactory.ApplicationViewModelFactory
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * Each instance is bound to one branch for life: kind is fixed at construction and picks the case
 * in invoke, while subject supplies all inputs; the base Lambda is given arity 0 to match
 * Function0.
 */
class LambdaDispatcher(val subject: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind to 1 and keeps only target; state is not stored, and kind 1 makes invoke throw
     * NullPointerException without reading the subject.
     */
    constructor(target: Y.o_2, state: Q_2) : this(target, 1)

    /**
     * Delivers queued values to their callbacks for kind 27. Under the lock w.f, the flag w.c
     * marks a pass in progress, so a nested call skips the body instead of walking the buffer
     * again. The outer do-while repeats whole passes for as long as i0.w_2.a(w) returns true.
     */
    private fun flushPendingNotifications(): Any?{
        val w = subject as i0.w_2
        do {
            synchronized(w.f) {
                if (!w.c) {
                    w.c = true
                    try {
                        val bf = w.f
                        val count = bf.c
                        // The do-while below reads child[0] before it tests the index, so this
                        // guard keeps an empty buffer (count 0) from reading any slot.
                        if(count > 0) {
                            val child = bf.a
                            var index = 0
                            do {
                                val vararg = child[index] as i0.v_2
                                val s = vararg.g
                                val u = s.b
                                val actives = s.a
                                // actives packs one metadata byte per slot, eight slots per Long;
                                // length is actives.size - 2 and is the last group index scanned,
                                // so an array of 3 Longs scans groups 0 and 1.
                                val length = actives.size - 2
                                // With fewer than two Longs in actives, length is negative and no
                                // group is scanned, though s.b() still runs for that entry.
                                if(length >= 0) {
                                    var i = 0
                                    while(true) {
                                        var value = actives[i]
                                        // skip metadata groups without any occupied slot
                                        val m = (value.inv() shl 7) and value and -9187201950435737472L
                                        // The group is skipped whole only when m matches the mask
                                        // in every byte; a single byte failing the test forces the
                                        // per-slot walk.
                                        if(m != -9187201950435737472L) {
                                            // n is 8 for every group before the last and 7 for the
                                            // last. With length 1 and i = 1, (0).inv() is -1,
                                            // whose sign bit shifted down gives 1, so n = 7; with
                                            // i = 0, (-1).inv() is 0, so n = 8.
                                            val n = 8 - ((i - length).inv() ushr 31)
                                            for(j in 0 until n) {
                                                // A slot counts as occupied when its low byte is
                                                // below 128, meaning its high bit is clear; the
                                                // shift by 8 after each slot brings the next slot's
                                                // byte into the low position.
                                                if((value and 0xFFL) < 128L) {
                                                    // Slot j of group i maps to element i * 8 + j of u,
                                                    // so group 2, slot 3 reads u[19].
                                                    val init = u[(i shl 3) + j]
                                                    vararg.a.invoke(init)
                                                }
                                                value = value shr 8
                                            }
                                            // A group with fewer than 8 slots can only be the last
                                            // one, so the scan ends there.
                                            if(n != 8) break
                                        }
                                        if(i == length) break
                                        i++
                                    }
                                }
                                // s.b() runs after all of an entry's occupied values have been
                                // passed to vararg.a, whether or not any slot was occupied.
                                s.b()
                                index++
                            } while(index < count)
                        }
                    } finally {
                        // Clearing the flag in finally means a callback that throws does not leave
                        // every later call skipping the body.
                        w.c = false
                    }
                }
            }
        } while(i0.w_2.a(w))
        return Unit
    }

    /**
     * Each branch casts subject itself, so a subject that does not match its kind fails at that
     * branch's cast.
     */
    override fun invoke(): Any? {
        when(kind){
            0->{
                // Returns a fresh iterator on every call, so repeated invocations restart from the
                // first element.
                return (subject as Iterable<*>).iterator()
            }
            1->{
                throw NullPointerException()
            }
            2->{
                // Groups the entries of groups.a into insertion-ordered sets. An entry whose b is
                // non-null is keyed by the pair J_2 of a and b, otherwise by a alone, so (x, null)
                // and (x, y) land in different groups, and equal entries under one key collapse
                // into one set member.
                val groups = subject as Y_2
                val linkedHashMap = LinkedHashMap<Any?, Any?>()
                var i = 0
                val size = (groups as Y_2).a.size
                while (i < size){
                    val k2 = groups.a[i] as K_2
                    val key = if (k2.b != null) J_2(k2.a, k2.b) else k2.a
                    var obj2 = linkedHashMap[key]
                    // The first entry for a key creates its set, and later entries with that key
                    // reuse it.
                    if (obj2 == null){
                        obj2 = LinkedHashSet<Any>()
                        linkedHashMap[key] = obj2
                    }
                    (obj2 as MutableSet<Any>).add(k2)
                    i = i + 1
                }
                return linkedHashMap
            }
            3->{
                val recomposer = subject as k0_2
                val e2: ah.e_2<Unit>?;
                // x() is called and the state is checked under recomposer.b. When r's state orders
                // at or below ShuttingDown, the exception is thrown with recomposer.d attached and
                // nothing is resumed.
                synchronized(recomposer.b){
                    e2 = recomposer.x()
                    if((recomposer.r.value as e0_2).compareTo(e0_2.ShuttingDown) <= 0)
                        throw H_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d);
                }
                // The awaiter taken from x() is resumed after the synchronized block, so its
                // continuation does not run while recomposer.b is held; a null result means
                // nothing was waiting.
                e2?.resumeWith(Unit)
                return Unit
            }
            4->{
                val timer = subject as Y6.q_2
                // Only fires the completion callback; the timer object itself is not changed here.
                timer.onTimeCompleted.invoke()
                return Unit
            }
            5->{
                val l = subject as L_2
                // The returned true does not depend on anything p(false) does.
                l.p(false)
                return true
            }
            6->{
                val k = subject as Z6.K_2
                k.`getOnLayerLoad$storyly_release`().invoke()
                return Unit
            }
            7->{
                val g = subject as g0_2
                return F3.p_2(g, 12)
            }
            8->{
                val e = subject as ShippingMethodsFragment
                // The shipping methods arrive as a JSON array string under shipping_method_list. A
                // missing argument and a parse that yields null both end in the
                // IllegalArgumentException below.
                val json = e.requireArguments().getString("shipping_method_list")
                val shippingMethodArray = if (json != null) {
                    JsonParser.fromJson(Array<ShippingMethod>::class.java, json) as Array<ShippingMethod>?
                } else {
                    null
                }
                val parcels = shippingMethodArray ?: throw IllegalArgumentException("Required value was null.".toString())
                val activity = e.requireActivity()
                val application = activity.application
                val shippingMethods = parcels.toList()
                return ApplicationViewModelFactory(2, application, shippingMethods)
            }
            9->{
                val renderer = subject as ai.g_2
                val options = renderer.a
                // Builds a new renderer from a field-by-field copy of renderer.a; every set
                // targets copy, so the original options are left untouched.
                val copy = ai.j_2()
                // copies every non-static delegated option into a fresh options instance
                for (field in ai.j_2::class.java.declaredFields) {
                    // Static fields are skipped, and only instance fields whose value is an mh.a_2
                    // are copied; all other fields keep copy's own values.
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? mh.a_2<*>
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is")
                            // The getter name is formed by upper-casing the first letter, so a
                            // field named enabled yields getEnabled; the length check keeps an
                            // empty name from failing on getterName[0].
                            var getterName = field.name
                            if (getterName.length > 0) {
                                getterName = Character.toUpperCase(getterName[0]).toString() + getterName.substring(1)
                            }
                            // The current value is read through the property using an r_2
                            // reference that names the field and its getter. It is then wrapped by
                            // M6.q_2 together with copy before being stored in copy's field.
                            val value = property.getValue(
                                options,
                                kotlin.jvm.internal.r_2(ai.j_2::class, field.name, "get" + getterName)
                            )
                            field.set(copy, M6.q_2(19, value, copy))
                        }
                    }
                }
                // Once all fields are copied, copy.l() is extended with wh.l_2.p and wh.l_2.q and
                // stored back through copy.g, and copy.a is set to true before the renderer is
                // built.
                copy.g(copy.l() + listOf(wh.l_2.p, wh.l_2.q))
                copy.a = true
                return ai.g_2(copy)
            }
            10->{
                val owner = subject as l0_2
                return b0_2.l(owner)
            }
            11->{
                val d = subject as b7.d_2
                return A2.d_2(d, d.a.mainLooper, 4)
            }
            12->{
                val e = subject as PickupsFragment
                val activity = e.requireActivity()
                val application = activity.application
                // Same factory class as kind 26, but built with 0 instead of 1 and with the
                // application taken from the fragment's activity.
                return PickupsViewModelFactory(application, 0)
            }
            13->{
                val uploadService = subject as UploadService
                return UploadNotifier(uploadService, Q3.m_2(uploadService))
            }
            14->{
                val fragment = subject as RepositoryFragment
                // The application context must be App, or the cast throws. Its services() and the
                // fragment context together build the repository handed to the factory with 1.
                val services = (fragment.requireContext().applicationContext as App).services()
                val repository = AppRepository(fragment.requireContext(), services)
                return RepositoryViewModelFactory(repository, 1)
            }
            15->{
                val fragment = subject as PaymentFragment
                val arguments = fragment.requireArguments()
                // Cart and payment method are each passed with their key to b_2.U and then parsed
                // from JSON. payment_country_tag is passed on without any check and may be null.
                val cartJson = arguments.getString("payment_cart")
                android.support.v4.media.session.b_2.U("payment_cart", cartJson)
                val cart = JsonParser.fromJson(Cart::class.java, cartJson) as Cart?
                val methodJson = arguments.getString("payment_method")
                android.support.v4.media.session.b_2.U("payment_method", methodJson)
                val method = JsonParser.fromJson(PaymentMethod::class.java, methodJson) as PaymentMethod?
                val countryTag = arguments.getString("payment_country_tag")
                val application = fragment.requireActivity().application
                return PaymentViewModelFactory(application, cart, method, countryTag)
            }
            16->{
                val q = subject as pi.Q_2
                return q.b()
            }
            17->{
                val photo = subject as RemotePhotoLookup
                // Only builds a message string from photoId; nothing is thrown here.
                return "Remote photo should not be null for photoId: " + photo.photoId
            }
            18->{
                val h = subject as FeatureModule
                // The component is assembled from the module's two dependencies plus a
                // ModuleProvider wrapping the same module.
                return FeatureComponent(h.firstDependency, h.secondDependency, ModuleProvider(h))
            }
            19->{
                val literalType = subject as di.n_2
                // Supertypes for an integer-literal type always include a Comparable whose single
                // argument is literalType.d with IN variance. Number is added when literalType.c
                // contains any of the INT, LONG, BYTE or SHORT types from the module's built-ins.
                val comparable = literalType.b.h().j("Comparable").k()
                val supertypes = mutableListOf(
                    pi.c_2.p(comparable, mj.g_2.F(pi.F_2(literalType.d, pi.d0_2.IN_VARIANCE)), null, 2)
                )
                val moduleDescriptor = literalType.b
                val primitiveTypes = listOf(
                    moduleDescriptor.h().s(wh.j_2.INT),
                    moduleDescriptor.h().s(wh.j_2.LONG),
                    moduleDescriptor.h().s(wh.j_2.BYTE),
                    moduleDescriptor.h().s(wh.j_2.SHORT)
                )
                // Number is added at most once, since any stops at the first match.
                if (primitiveTypes.any { literalType.c.contains(it) }) {
                    supertypes.add(moduleDescriptor.h().j("Number").k())
                }
                return supertypes
            }
            20->{
                val resources = subject as dj.e_2
                val classLoader = resources.b
                val fileSystem = resources.c
                // Collects classpath roots of two kinds. Directories come from resource roots
                // whose URL uses the file protocol, paired with the file system. Jar files are
                // found through their META-INF/MANIFEST.MF entries and paired with dj.e_2.e.
                // Directory roots come first in the returned list.
                val directoryRoots = ArrayList<Pair<cj.r_2, cj.C_2>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    if (url.protocol == "file") {
                        directoryRoots.add(Pair(fileSystem, X1.A_2.w(File(url.toURI()))))
                    }
                }
                val jarRoots = ArrayList<Pair<P_2, cj.C_2>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = url.toString()
                    // Only manifests inside local jar files are used; a URL without the jar:file:
                    // prefix or without the ! separator is skipped rather than failing.
                    if (!urlString.startsWith("jar:file:")) continue
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) continue
                    // substring(4, suffixStart) drops the leading jar: and everything from the !
                    // on, so jar:file:/lib/a.jar!/META-INF/MANIFEST.MF becomes file:/lib/a.jar
                    // before it is turned into a path.
                    val zipPath = X1.A_2.w(File(URI.create(urlString.substring(4, suffixStart))))
                    val zip = fileSystem.k(zipPath).use { fileHandle ->
                        // search backwards for the end of central directory record
                        var scanOffset = fileHandle.b() - 22
                        // 22 bytes is the smallest end record, one with an empty comment, so a
                        // shorter file is rejected at once.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.b())
                        }
                        // The scan goes back at most 65536 bytes beyond the last possible record
                        // start, the room a 16-bit comment length can take, and never below offset
                        // 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: J2.o_2
                        var commentByteCount: Int
                        while (true) {
                            val source = cj.b_2.c(fileHandle.d(scanOffset))
                            try {
                                // Each candidate offset opens a new source, which is closed in
                                // finally whether or not the signature matches. On a match the
                                // fields are read in record order and the loop breaks with
                                // scanOffset at the record start.
                                if (source.m0() == 101010256) {
                                    // Each 16-bit field is masked with 0xffff, so values above
                                    // 32767 are read as unsigned rather than negative.
                                    val diskNumber = source.b().toInt() and 0xffff
                                    val diskWithCentralDir = source.b().toInt() and 0xffff
                                    val entryCountThisDisk = (source.b().toInt() and 0xffff).toLong()
                                    val entryCount = (source.b().toInt() and 0xffff).toLong()
                                    // A per-disk entry count that differs from the total, or any
                                    // non-zero disk number, marks a multi-disk archive, which is
                                    // rejected.
                                    if (entryCountThisDisk != entryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The four skipped bytes hold the central directory size,
                                    // which is not used here.
                                    source.skip(4L)
                                    // The 32-bit offset is widened with 0xffffffffL, so offsets
                                    // past 2 GiB stay positive.
                                    val centralDirectoryOffset = source.m0().toLong() and 0xffffffffL
                                    commentByteCount = source.b().toInt() and 0xffff
                                    record = J2.o_2(entryCount, commentByteCount, centralDirectoryOffset)
                                    source.d(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            scanOffset -= 1L
                            // The scan moves back one byte per miss, and falling below stopOffset
                            // ends the search with an IOException.
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // a zip64 locator may precede the end record
                        val zip64LocatorOffset = scanOffset - 20
                        // The locator sits 20 bytes before the end record. When that offset is not
                        // positive, no locator is read and the 32-bit record stands.
                        if (zip64LocatorOffset > 0L) {
                            cj.b_2.c(fileHandle.d(zip64LocatorOffset)).use { locator ->
                                if (locator.m0() == 117853008) {
                                    val diskWithZip64End = locator.m0()
                                    val zip64EndOffset = locator.p0()
                                    // The locator's trailing count must be 1 and its disk number
                                    // 0; anything else is treated as a spanned archive.
                                    if (locator.m0() != 1 || diskWithZip64End != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    cj.b_2.c(fileHandle.d(zip64EndOffset)).use { zip64 ->
                                        val signature = zip64.m0()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + dj.b_2.c(101075792) + " but was " + dj.b_2.c(signature)
                                            )
                                        }
                                        // Skips the record size and the two version fields before
                                        // the disk numbers.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.m0()
                                        val diskWithCentralDir = zip64.m0()
                                        val entryCount = zip64.p0()
                                        // The two 64-bit entry counts must match, and both disk
                                        // numbers must be 0.
                                        if (entryCount != zip64.p0() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // The 8 skipped bytes are the central directory size.
                                        // record is then rebuilt with the 64-bit count and offset
                                        // but keeps commentByteCount from the end record.
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.p0()
                                        record = J2.o_2(entryCount, commentByteCount, centralDirectoryOffset)
                                    }
                                }
                            }
                        }
                        // From here the central directory is read at record's offset, whichever
                        // record supplied it.
                        val centralDirectoryOffset = record.b
                        val entries = ArrayList<dj.f_2>()
                        cj.b_2.c(fileHandle.d(centralDirectoryOffset)).use { source ->
                            val entryCount = record.a
                            var index = 0L
                            // Exactly entryCount entries are read in sequence from one source
                            // opened at the central directory.
                            while (index < entryCount) {
                                val entry = dj.b_2.d(source)
                                // A local header must lie before the central directory, so an
                                // entry pointing at or past it makes the whole jar fail.
                                if (entry.g >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by X1.A_2.i on their a value are kept for
                                // the index that dj.b_2.b builds.
                                if (X1.A_2.i(entry.a)) {
                                    entries.add(entry)
                                }
                                index += 1L
                            }
                        }
                        P_2(zipPath, fileSystem, dj.b_2.b(entries))
                    }
                    // Every jar root is paired with the same dj.e_2.e value.
                    jarRoots.add(Pair(zip, dj.e_2.e))
                }
                return directoryRoots + jarRoots
            }
            21->{
                val j = subject as EventSource
                j.events.A(DefaultEvent)
                return Unit
            }
            22->{
                val popup = subject as g1.r_2
                // True only when h(popup) is non-null and a content size is known; if either is
                // missing the result is false.
                return g1.r_2.h(popup) != null && popup.popupContentSize != null
            }
            23->{
                val b = subject as PickupContactDialogFragment
                // The dialog must be hosted by PickupOpeningHoursActivity, or the cast throws;
                // that activity's onAddressValidated and the dialog's dismiss are passed on as
                // function references.
                val activity = b.requireActivity() as PickupOpeningHoursActivity
                val arguments = b.requireArguments()
                // contact and pickup_location are each passed with their key to b_2.U before
                // parsing. billing_address is parsed only when present, and email is passed
                // through as a raw string.
                val json = arguments.getString("contact")
                android.support.v4.media.session.b_2.U("contact", json)
                val c = JsonParser.fromJson(Contact::class.java, json) as Contact?
                val json2 = arguments.getString("billing_address")
                val address = if (json2 == null) null
                else JsonParser.fromJson(Address::class.java, json2) as Address?
                val json3 = arguments.getString("pickup_location")
                android.support.v4.media.session.b_2.U("pickup_location", json3)
                val l = JsonParser.fromJson(PickupLocation.Location::class.java, json3) as PickupLocation.Location?
                val json4 = arguments.getString("email")
                val application = activity.application
                val onAddressValidated = activity::onAddressValidated
                val dismiss = b::dismiss
                return PickupContactViewModelFactory(application, l, address, c, json4, onAddressValidated, dismiss)
            }
            24->{
                val holder = subject as h0.b_2
                // holder.d must be set before this runs; otherwise an IllegalArgumentException is
                // thrown and holder.a.F is never called.
                val value = holder.d ?: throw IllegalArgumentException("Value should be initialized")
                return holder.a.F(holder, value)
            }
            25->{
                val e = subject as h7.e_2
                // Returns the stry-fonts folder under the cache directory and creates it if
                // absent; the File is returned whether or not mkdir succeeds.
                val dir = File(e.a.cacheDir, "stry-fonts")
                if (!dir.exists()) {
                    dir.mkdir()
                }

                return dir
            }
            26->{
                val pickups = subject as PickupsActivity
                // Uses the activity's own application and 1, where the fragment variant in kind 12
                // uses 0.
                return PickupsViewModelFactory(pickups.application, 1)
            }
            27 ->{
                return flushPendingNotifications()
            }
            28->{
                val scope = subject as ii.h_2
                // Builds a scope's function list from the functions declared in the scope plus
                // override descriptors collected from members inherited through each supertype of
                // scope.b.
                val functions = scope.h()
                val overrides = ArrayList<zh.c_2>(3)
                val members = ArrayList<Any?>()
                for (supertype in scope.b.q().j()) {
                    // a0.g_2.B is called with null and 3 on each supertype's R() result, and all
                    // results are merged before being filtered to zh.c_2.
                    members.addAll(a0.g_2.B(supertype.R(), null, 3))
                }
                val callables = members.filterIsInstance<zh.c_2>()
                // Inherited callables are grouped first by name and then by whether they are
                // zh.t_2, so a function and a non-function sharing a name are handled in separate
                // calls.
                for ((name, group) in callables.groupBy { it.name }) {
                    for ((isFunction, descriptors) in group.groupBy { it is zh.t_2 }) {
                        // Only function groups are matched against the scope's own functions of
                        // the same name; all other groups get an empty list.
                        val fromCurrent = if (isFunction) {
                            functions.filter { (it as Ch.p_2).name == name }
                        } else {
                            emptyList()
                        }
                        // Each call gets a new ii.g_2 built around the one shared overrides list
                        // and the scope.
                        bi.m_2.d.h(name, descriptors, fromCurrent, scope.b, ii.g_2(overrides, scope))
                    }
                }
                // The scope's own functions come first, followed by yi.j_2.e applied to overrides.
                return functions + yi.j_2.e(overrides)
            }
            else->{
                // Every kind not matched above, including negatives and values above 28, lands
                // here and treats subject as ii.t_2.
                val t = subject as ii.t_2
                // As in kind 28, a0.g_2.B is called with null and 3, here on t.b, and t.h turns
                // its result into the return value.
                return t.h(a0.g_2.B(t.b, null, 3))
            }
        }
    }

}
