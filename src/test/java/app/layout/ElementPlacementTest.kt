package app.layout

import android.app.Application
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import org.robolectric.RuntimeEnvironment
import app.mapping.buildLayout
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplateElement
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A page element is placed on its page view at the size and position its template gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementPlacementTest {
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    @Test
    fun elementTakesItsShareOfThePage() {
        val page = json.decodeFromString<ApiKustomTemplateElement>("""{"key":"page","width_dmm":1000,"height_dmm":1000}""")
        val element = json.decodeFromString<ApiKustomTemplateElement>(
            """{"key":"photo","width_dmm":500,"height_dmm":250,"x_dmm":250,"y_dmm":750}""",
        )
        val view = View(RuntimeEnvironment.getApplication()).apply { id = 7 }
        val set = ConstraintSet()
        LayoutUtils.applyLayout(view, set, element.buildLayout(page))

        val layout = set.getConstraint(7).layout
        assertEquals(0.5f, layout.widthPercent, 1e-4f)
        assertEquals(0.25f, layout.heightPercent, 1e-4f)
        // The free half of the width lies half before the element (x 0.25), and all the free
        // height lies above it (y 0.75).
        assertEquals(0.5f, layout.horizontalBias, 1e-4f)
        assertEquals(1f, layout.verticalBias, 1e-4f)
    }
}
