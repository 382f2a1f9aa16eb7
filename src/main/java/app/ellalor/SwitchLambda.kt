/*
 * Bundles several small callbacks that share one Long payload. The constructor's i picks which one
 * invoke runs, and value is what that callback draws with, binds, stores or returns. Variants 0
 * and 5 draw a thirds grid and a pair of bars, and variant 3 builds a tint filter from value and
 * hands it to the scope's onDraw. Variant 1 binds value into a statement, variant 4 writes it to
 * settings, and variants 6 and above push it into, or release it from, every ThemeItem in a map.
 * Each variant casts p to the type it needs, so a mismatched argument throws ClassCastException.
 */
package app.ellalor

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.appcompat.widget.B_2
import app.internal.ui.ThemeItem
import app.lambdas.TemplateChangeEvent
import app.settings.SettingValue
import app.settings.SettingsKeys
import app.settings.kind.SettingKind
import app.sql.StatementBinder
import app.ui.draw.ColorFilterScope
import app.ui.effects.createImage
import app.ui.geometry.ColorValue
import app.ui.graphics.ColorFilter2
import app.ui.graphics.ColorFilterApi
import app.ui.graphics.ColorUtil
import app.ui.node.ContentDrawScope
import app.ui.semantics.PreferencesEditor
import app.ui.shared.packFloats
import app.ui.util.UiUtils
import app.ui.util.DrawScope
import app.ui.util.DrawUtils
import kotlin.jvm.internal.Lambda

class SwitchLambda(val i: Int, val value: Long) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The no-argument form selects variant 2, so invoke always returns 200L and ignores its
     * argument.
     */
    constructor() : this(2, 200L)

    override fun invoke(p: Any?): Any? {
        when (i) {
            0 -> {
                // Draws the content, then two horizontal and two vertical lines splitting it into thirds.
                p as ContentDrawScope
                p.drawContent()
                val canvasDrawScope = p.canvasDrawScope
                // Width and height come from the canvas size. Example: a 300 by 150 canvas puts
                // the horizontal lines at y 50 and 100 and the vertical lines at x 100 and 200.
                val width = ColorValue.width(canvasDrawScope.size())
                val height = ColorValue.height(canvasDrawScope.size())
                val num = 3F
                val j3 = value
                val packFloats = packFloats(0F, height / num)
                val packFloats2 = packFloats(width, height / num)
                // Each line is 1 dp converted to pixels, and value is passed to drawLine along
                // with both endpoints.
                val s = p.toPx(1F)
                DrawUtils.drawLine(p, j3, packFloats, packFloats2, s, 0, 496)
                val packFloats3 = packFloats(0F, 2.0F * height / num)
                val packFloats4 = packFloats(width, 2.0F * height / num)
                val s2 = p.toPx(1F)
                DrawUtils.drawLine(p, j3, packFloats3, packFloats4, s2, 0, 496)
                val packFloats5 = packFloats(width / num, 0F)
                val packFloats6 = packFloats(width / num, height)
                val s3 = p.toPx(1F)
                DrawUtils.drawLine(p, j3, packFloats5, packFloats6, s3, 0, 496)
                val packFloats7 = packFloats(2.0F * width / num, 0F)
                val packFloats8 = packFloats(2.0F * width / num, height)
                val s4 = p.toPx(1F)
                DrawUtils.drawLine(p, j3, packFloats7, packFloats8, s4, 0, 496)
                return Unit
            }
            1 -> {
                p as StatementBinder
                // value is bound at index 0 of the statement.
                p.bindLong(0, value)
                return Unit
            }
            2 -> return value
            3 -> {
                p as ColorFilterScope
                // Half the cached width is passed to createImage and is also carried into the
                // event.
                val f2 = ColorValue.width(p.cacheParams.size()) / 2.0F
                val r = createImage(p, f2)
                val j4 = value
                val filter: ColorFilter
                // API 29 and later use ColorFilterApi. Older versions convert value to ARGB and
                // build a PorterDuffColorFilter with mode 5 mapped through toPorterDuffMode.
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = ColorFilterApi.create(j4, 5)
                } else {
                    val argb = ColorUtil.toArgb(j4)
                    val mode: PorterDuff.Mode = ColorUtil.toPorterDuffMode(5)
                    filter = PorterDuffColorFilter(argb, mode)
                }
                // Returns whatever onDraw returns, unlike the other variants, which return Unit or
                // value.
                return p.onDraw(TemplateChangeEvent(f2, 2, r, ColorFilter2(j4, 5, filter)))
            }
            4 -> {
                p as PreferencesEditor
                val settingsKeys = SettingsKeys.COLOR
                val cursor = SettingKind.Cursor
                // Stores value under the COLOR key with SettingKind.Cursor.
                p.set(settingsKeys, SettingValue(cursor, value, 2, true))
                return Unit
            }
            5 -> {
                // Two rounded bars on either side of a gap in the middle.
                p as DrawScope
                val s5 = p.toPx(24F)
                val s6 = p.toPx(16F)
                // Each bar's width is what remains after 24 dp and 16 dp are taken from the total,
                // split in two. Example at 1 px per dp: a width of 200 gives (200 - 40) / 2 = 80,
                // so the first bar spans x 0 to 80, and the second starts at 24 + 80 + 16 = 120
                // and ends at 200.
                val diameter = (ColorValue.width(p.size()) - (s5 + s6)) / 2.0F
                val s7 = p.toPx(1F)
                val drawStyle = B_2.b(s7, s7)
                val gVar = UiUtils.packSize(diameter, p.toPx(2F))
                val b2 = ColorValue.height(p.size()) / 2.0F
                val s8 = p.toPx(1F)
                val j5 = value
                // Each bar is 2 dp tall and starts 1 dp above the vertical middle, so it is
                // centred on it.
                DrawUtils.drawRoundRect(p, j5, packFloats(0F, b2 - s8), gVar, drawStyle, null, 240)
                val s9 = p.toPx(1F)
                val drawStyle2 = B_2.b(s9, s9)
                val gVar2 = UiUtils.packSize(diameter, p.toPx(2F))
                val b3 = ColorValue.height(p.size()) / 2.0F
                val s10 = p.toPx(1F)
                DrawUtils.drawRoundRect(p, j5, packFloats(s5 + diameter + s6, b3 - s10), gVar2, drawStyle2, null, 240)
                return Unit
            }
            6 -> {
                p as Map<*, *>
                val iterator = p.values.iterator()
                // Every map value must be a ThemeItem, and each one gets update(value) in the
                // map's iteration order.
                while (iterator.hasNext()) {
                    (iterator.next() as ThemeItem).update(value)
                }
                return Unit
            }
            else -> {
                p as Map<*, *>
                val iterator2 = p.values.iterator()
                // Variants 7 and above call release(value) on every ThemeItem instead.
                while (iterator2.hasNext()) {
                    (iterator2.next() as ThemeItem).release(value)
                }
                return Unit
            }
        }
    }
}
