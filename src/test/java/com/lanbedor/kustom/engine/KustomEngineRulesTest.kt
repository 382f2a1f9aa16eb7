/*
 * Checks small rules the customization code depends on, each one in isolation.
 * TemplatePictureAdapter must keep the picture variant and throw on a class it does not know.
 * YearMonthAdapter must store a month as its first day. PictureQualityJudge must require the
 * minimum dpi on both sides of a crop. OptionCategory must come back equal after a write to and
 * read from a Parcel.
 */
package com.lanbedor.kustom.engine

import android.app.Application
import android.os.Parcel
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityJudge
import com.lanbedor.kustom.engine.model.dataholders.TemplatePicture
import com.lanbedor.kustom.engine.serializer.TemplatePictureAdapter
import com.lanbedor.kustom.engine.serializer.YearMonthAdapter
import com.lanbedor.kustom.model.dataholders.OptionCategory
import com.lanbedor.kustom.model.dataholders.OptionValue
import com.lanbedor.model.photo.PhotoProvider
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules the customization jobs rest on: stored template pictures and months, print quality, options. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KustomEngineRulesTest {
    @Test
    fun templatePicturesKeepTheirVariantAndRejectUnknownOnes() {
        val forced = TemplatePicture.ForcedPicture("heart", "red")
        assertEquals(forced, TemplatePictureAdapter.fromJson(TemplatePictureAdapter.toJson(forced)))
        // PlaceHolder is an object, so assertSame checks that the adapter returns that single
        // instance.
        assertSame(TemplatePicture.PlaceHolder, TemplatePictureAdapter.fromJson(TemplatePictureAdapter.toJson(TemplatePicture.PlaceHolder)))
        // An unknown class name must raise IllegalStateException rather than be read as one of the
        // known variants.
        val failure = runCatching { TemplatePictureAdapter.fromJson("""{"class":"x.Picture","assetKey":"a"}""") }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
    }

    @Test
    fun monthIsStoredAsItsFirstDay() {
        // March 2024 is written as year, month and day 01, inside JSON quotes.
        assertEquals("\"20240301\"", YearMonthAdapter.toJson(YearMonth.of(2024, 3)))
        // Reading ignores the day, so the 15th still gives March.
        assertEquals(YearMonth.of(2024, 3), YearMonthAdapter.fromJson("\"20240315\""))
    }

    @Test
    fun printQualityNeedsTheMinimumDpiOnBothSides() {
        // A 1000 x 1000 Tmm crop is 3.94 in a side: 4000 px give 1016 dpi, 3000 px give 762 dpi.
        val photo = PhotoItem("p", "file://p.jpg", PhotoProvider.LOCAL, 4000, 3000)
        val fullCrop = ContentCrop()
        // By the figures above, the weaker side reaches 762 dpi, which clears a minimum of 700.
        assertTrue(PictureQualityJudge(1000, 1000, 700).isQualitySufficientOn(photo, fullCrop))
        // 762 dpi falls short of 800 even though the other side reaches 1016 dpi.
        assertFalse(PictureQualityJudge(1000, 1000, 800).isQualitySufficientOn(photo, fullCrop))
        // Changing only the crop height is enough to fail the same 700 dpi check.
        assertFalse(PictureQualityJudge(1000, 1000, 700).isQualitySufficientOn(photo, fullCrop.copy(height = 5_000)))
    }

    @Test
    fun optionCategorySurvivesAParcel() {
        val category = OptionCategory("finish", "finish", "choice", null, "https://a/finish.png",
            listOf(OptionValue("matte", "Matte", null), OptionValue("glossy", null, null)))
        val parcel = Parcel.obtain()
        category.writeToParcel(parcel, 0)
        // The read position goes back to 0 so that createFromParcel reads from the start of what
        // was written.
        parcel.setDataPosition(0)
        assertEquals(category, OptionCategory.createFromParcel(parcel))
        parcel.recycle()
    }
}
