/*
 * Applies one of many small actions to the value it is invoked with, always using the stored
 * argument string, and picks the action by an integer kind. Depending on kind, the value is cast
 * to a URL builder, an Android context or WebView, a Compose semantics receiver, an analytics
 * event, a mutable map, or a kotlin-reflect function enhancement builder, and then changed in
 * place. Branches that build URLs or create a WebView return that object, and the others return
 * Unit. The kind and the value's type must match, because every branch casts without checking and
 * a mismatch throws ClassCastException. Suppressing the visibility errors lets the file use the
 * kotlin-reflect internal types imported below.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.config

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import kotlin.jvm.internal.Lambda
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

// Kinds 22 to 28 and the default are kotlin-reflect's predefined enhancement signatures (a
// function's parameter and return qualifiers).
private val NOT_PLATFORM = JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false)
private val NULLABLE = JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false)

/**
 * With the defaults, invoking this on an AnalyticsEvent names the event database_migration and
 * puts it in the debug category. The arity of 1 given to Lambda matches the single invoke
 * parameter.
 */
class ConfigFunctionBlock(val argument: String = "database_migration", val kind: Int = 19) : Lambda<Any?>(1) , kotlin.jvm.functions.Function1<Any?, Any?> {


  override fun invoke(value: Any?): Any? {
    // Any kind not listed, including a negative one, falls through to the else branch, which
    // expects a FunctionEnhancementBuilder.
    val result = when (this.kind) {
        12 -> {
          val ctx = value as android.content.Context
          // Builds a full-size WebView with JavaScript enabled and a default WebViewClient, so
          // navigation stays inside the view, then loads the argument as a URL and returns the
          // view.
          val webView = android.webkit.WebView(ctx)
          webView.layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
          )
          webView.webViewClient = android.webkit.WebViewClient()
          webView.settings.javaScriptEnabled = true
          webView.loadUrl(this.argument)
          webView
        }
        // Reloads an existing WebView with the argument, and the result is the Unit that loadUrl
        // returns.
        13 -> {
          (value as android.webkit.WebView).loadUrl(this.argument)
        }
        27 -> {
      (value as FunctionEnhancementBuilder).parameter(this.argument, NULLABLE)
      Unit
        }
        23 -> {
      (value as FunctionEnhancementBuilder).parameter(this.argument, NOT_PLATFORM)
      Unit
        }
        22 -> {
      (value as FunctionEnhancementBuilder).parameter(this.argument, NOT_PLATFORM, NOT_PLATFORM)
      Unit
        }
        // Each parameter call adds one more parameter with the same type argument, so kind 24
        // gives two non-null parameters and kind 26 adds a third, nullable one.
        24 -> {
      val builder = value as FunctionEnhancementBuilder
      builder.parameter(this.argument, NOT_PLATFORM)
      builder.parameter(this.argument, NOT_PLATFORM)
      Unit
        }
        26 -> {
      val builder = value as FunctionEnhancementBuilder
      builder.parameter(this.argument, NOT_PLATFORM)
      builder.parameter(this.argument, NOT_PLATFORM)
      builder.parameter(this.argument, NULLABLE)
      Unit
        }
        25 -> {
      val builder = value as FunctionEnhancementBuilder
      builder.parameter(this.argument, NOT_PLATFORM)
      builder.parameter(this.argument, NULLABLE)
      Unit
        }
        // Sets the test tag that Compose UI tests use to find the node.
        21 -> {
          (value as SemanticsPropertyReceiver)[SemanticsProperties.TestTag] = this.argument
          Unit
        }
        14 -> {
          (value as SemanticsPropertyReceiver).contentDescription = this.argument
          Unit
        }
        20 -> {
      val receiver = value as SemanticsPropertyReceiver
      receiver.contentDescription = this.argument
      receiver.role = Role.Image
      Unit
        }
        // Kinds 0 and 20 behave the same way and describe the node as an image.
        0 -> {
      val receiver = value as SemanticsPropertyReceiver
      receiver.contentDescription = this.argument
      receiver.role = Role.Image
      Unit
        }
        // Gives one parameter with two non-null qualifiers and declares a primitive boolean return
        // type.
        28 -> {
      (value as FunctionEnhancementBuilder).parameter(this.argument, NOT_PLATFORM, NOT_PLATFORM)
      (value as FunctionEnhancementBuilder).returns(JvmPrimitiveType.BOOLEAN)
      Unit
        }
        3 -> {
          // Kinds 1 to 11 each append a fixed segment and then the argument, and return the same
          // builder. For example, kind 3 with argument 7 on a builder with path api gives
          // api/choice_pages/7.
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("choice_pages", this.argument))
          builder
        }
        15 -> {
      // The bare cast smart-casts value, so the following lines can use it as an AnalyticsEvent
      // without casting again. Kinds 18 and 19 rely on the same smart cast.
      value as app.analytics2.AnalyticsEvent
      value.setEventName(this.argument)
      value.category = "application"
      Unit
        }
        19 -> {
          (value as app.analytics2.AnalyticsEvent).setEventName(this.argument)
          value.category = "debug"
          Unit
        }
        18 -> {
          (value as app.analytics2.AnalyticsEvent).setEventName(this.argument)
          value.category = "notifications"
          Unit
        }
        16 -> {
      // This is an unchecked cast, and any existing external_page_url entry is overwritten.
      val map = value as kotlin.collections.MutableMap<kotlin.String, kotlin.Any?>
      map["external_page_url"] = this.argument
      Unit
        }
        6 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("deeplinks", this.argument))
          builder
        }
        2 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("category_pages", this.argument))
          builder
        }
        17 -> {
          // Uses a fixed event name and category. The argument is passed along with item_name, and
          // the fixed string 1 with item_position.
          val event = value as app.analytics2.AnalyticsEvent
          event.name = "home_display_clicked"
          event.category = "catalog"
      event.putValue(this.argument, "item_name")
          event.putValue("1", "item_position")
          Unit
        }
        1 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("alerts", this.argument))
          builder
        }
        4 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("collection_pages", this.argument))
          builder
        }
        5 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("container_pages", this.argument))
          builder
        }
        7 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("delivery_times", this.argument))
          builder
        }
        8 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("home_pages", this.argument))
          builder
        }
        9 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("now_or_later_pages", this.argument))
          builder
        }
        10 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("product_pages", this.argument))
          builder
        }
        11 -> {
          val builder = value as URLBuilder
          builder.appendPathSegments(*arrayOf("service_pages", this.argument))
          builder
        }
        else -> {
          (value as FunctionEnhancementBuilder).parameter(this.argument, NOT_PLATFORM, NULLABLE)
          Unit
        }
    }
    return result
  }
}
