package com.valnoro.polabox.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start in its host, Robolectric (README "Starting the program"): with the
 * back-end stand-in running, Robolectric creates the manifest's Application, this launches the
 * manifest's launcher activity and follows the activities it starts until MainActivity, then
 * prints the texts on screen and saves a PNG of it under target/start/. It is the program's run,
 * not a test: surefire runs it only when named (-Dtest=StartProgram), and nothing here asserts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StartProgram {

    @Test
    fun start() {
        println("back end: " + stubs.server.StubServer.start())
        val app = RuntimeEnvironment.getApplication()
        println("application: " + app.javaClass.name)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val name = intent.component!!.className
            println("start: $name")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<out Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (name == "$MAIN") null else nextStartedActivity(activity)
        }
        settle(5_000) { false }
        val screen = activity!!.window.decorView
        println("texts on screen of ${activity.javaClass.simpleName}:")
        texts(screen).forEach { println("  $it") }
        val file = File("target/start/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved: ${file.absolutePath}")
    }

    /** The activity that [from] starts, once its background work (server calls) lets it. */
    private fun nextStartedActivity(from: Activity): Intent? {
        var next: Intent? = null
        settle(60_000) {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next
    }

    /** Runs the main looper until [done] or the time is up, letting background threads work. */
    private fun settle(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The shown texts: TextViews' and Compose nodes' text, in layout order. */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is RootForTest) out.addAll(texts(view.semanticsOwner.unmergedRootSemanticsNode))
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }

    companion object {
        const val MAIN = "com.valnoro.polabox.ui.activity.MainActivity"
    }
}
