/*
 * Packs eight two-argument bodies into one class, chosen by `arity`. They are an image-slot click
 * forwarder, a ConstraintSet anchoring step, two delimiter searches that return (index, length),
 * three composable bodies (label, back icon, row with content alpha) and an HTTP retry delay.
 * `target` holds the captured object, which each body casts to its own type. `flag` switches
 * between two variants of each body. If `arity` and `target` do not match, the call fails at the
 * cast.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.theme.AppColors
import app.ui.alpha.AlphaLevels
import com.lanbedor.kustom.R
import com.lanbedor.kustom.ui.page.PresentationLayout
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.http.HttpHeaders

// Two-argument lambdas sharing one class; `arity` selects the body, `target` and
// `flag` are the captured values.
@Suppress("UNCHECKED_CAST")
internal class EditorLambda(
  private val target: Any?,
  private val flag: Boolean,
  private val arity: Int,
) : Function2<Any?, Any?, Any?> {

  /**
   * Builds the same fields with `flag` given first, so callers can pass the captured values in
   * either order.
   */
  constructor(flag: Boolean, target: Any?, arity: Int) : this(target, flag, arity)

  override fun invoke(p1: Any?, p2: Any?): Any? =
    when (arity) {
      0 -> {
        // Image slot click, ignored while `flag` is set
        val pageId = p1 as String
        val slotId = p2 as String
        // While `flag` is true the click is dropped and `target` is never called; Unit is returned
        // either way.
        if (!flag) {
          val slot = ImageClickedIntent(pageId, slotId)
          (target as (ImageClickedIntent) -> Unit).invoke(slot)
        }
        Unit
      }

      1 -> {
        // Anchors the page view either to the anchor views or to the guidelines
        val set = p1 as ConstraintSet
        val layout = p2 as ConstraintLayout
        val pl = target as PresentationLayout
        // Only the top, start and end edges are connected, and the set is changed in place. `flag`
        // picks the anchor views over the guidelines for all three edges together.
        if (flag) {
          set.connect(pl.pageLayout.id, ConstraintSet.TOP, pl.topAnchor.id, ConstraintSet.TOP)
          set.connect(
            pl.pageLayout.id,
            ConstraintSet.START,
            pl.startAnchor.id,
            ConstraintSet.START,
          )
          set.connect(pl.pageLayout.id, ConstraintSet.END, pl.endAnchor.id, ConstraintSet.END)
        } else {
          set.connect(pl.pageLayout.id, ConstraintSet.TOP, pl.topGuideline.id, ConstraintSet.TOP)
          set.connect(
            pl.pageLayout.id,
            ConstraintSet.START,
            pl.startGuideline.id,
            ConstraintSet.START,
          )
          set.connect(pl.pageLayout.id, ConstraintSet.END, pl.endGuideline.id, ConstraintSet.END)
        }
        Unit
      }

      2 -> {
        // Next delimiter among `chars`, as (index, length 1)
        val chars = target as CharArray
        // A negative start is clamped to 0, and `flag` is passed as ignoreCase. Example: "a,b"
        // with chars [','] from -3 gives (1, 1), and no match gives null.
        val startIndex = ((p2 as Number).toInt()).coerceAtLeast(0)
        val index = (p1 as CharSequence).indexOfAny(chars, startIndex, flag)
        if (index < 0) null else Pair(index, 1)
      }

      3 -> {
        // Next delimiter among the strings, as (index, length)
        val strings = target as List<String>
        val startIndex = ((p2 as Number).toInt()).coerceAtLeast(0)
        val this_ = p1 as CharSequence
        val ignoreCase = flag
        // Every position from startIndex up to and including the length is tried in order. At each
        // position the first list entry that matches wins, so ["a", "ab"] on "xab" gives (1, 1),
        // not (1, 2). An empty list never matches and gives null.
        val match =
          if (ignoreCase || strings.size != 1) {
            var matchedString: String? = null
            var matchedIndex = -1
            if (this_ is String) {
              for (index in startIndex..this_.length) {
                val matching = strings.firstOrNull {
                  it.regionMatches(0, this_, index, it.length, ignoreCase)
                }
                if (matching != null) {
                  matchedString = matching
                  matchedIndex = index
                  break
                }
              }
            } else {
              for (index in startIndex..this_.length) {
                val matching = strings.firstOrNull {
                  it.regionMatches(0, this_, index, it.length, ignoreCase)
                }
                if (matching != null) {
                  matchedString = matching
                  matchedIndex = index
                  break
                }
              }
            }
            if (matchedString == null) null else Pair(matchedIndex, matchedString)
          } else {
            // Here the list holds exactly one case-sensitive string, so single() cannot throw and
            // a plain indexOf is enough.
            val element = strings.single()
            val index = this_.indexOf(element, startIndex)
            if (index < 0) null else Pair(index, element)
          }
        // The matched string becomes its length, e.g. "ab" found at 4 gives (4, 2).
        if (match == null) null else Pair(match.first, match.second.length)
      }

      4 -> {
        // Label text, smaller when `flag` is set
        val composer = p1 as Composer
        // This uses the same skip rule as the other composable bodies: flags masked by 0xb equal
        // to 2 on a skipping composer skip the group.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // `flag` picks the compact 12sp text with 16sp line height; otherwise the text is 14sp
          // on 24sp.
          Text(
            text = target as String,
            fontSize = if (flag) 12.sp else 14.sp,
            lineHeight = if (flag) 16.sp else 24.sp,
          )
        }
        Unit
      }

      5 -> {
        // Back icon, tinted by state
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The content description is always the back string; only the tint changes with `flag`.
          val description = stringResource(R.string.back)
          val tint =
            if (flag) {
              AppColors.controls(MaterialTheme.colors).icon.active()
            } else {
              AppColors.controls(MaterialTheme.colors).icon.inactive()
            }
          Icon(target as ImageVector, description, tint = tint)
        }
        Unit
      }

      6 -> {
        // Row content drawn with a state-dependent content alpha
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // `flag` gives high alpha; otherwise level 6 dims everything `target` draws, since the
          // alpha is provided around its call with RowScopeInstance.
          val alpha = if (flag) AlphaLevels.high() else AlphaLevels.level(6)
          val content = target as @Composable RowScope.() -> Unit
          CompositionLocalProvider(LocalContentAlpha provides alpha) {
            content(RowScopeInstance)
          }
        }
        Unit
      }

      else -> {
        // Retry delay, optionally raised to the server's Retry-After header
        val context = p1 as HttpRequestRetry.DelayContext
        val retryCount = (p2 as Number).toInt()
        val block = target as HttpRequestRetry.DelayContext.(Int) -> Long
        // Retry-After is read as whole seconds and multiplied by 1000. A missing response or
        // header, or a non-numeric value, counts as 0, so the block's own delay stands. Example:
        // the block gives 2000 and the header "5" gives 5000, so the result is 5000.
        if (flag) {
          val retryAfterMillis =
            context.response?.headers?.get(HttpHeaders.RetryAfter)?.toLongOrNull()?.times(1000)
          maxOf(block(context, retryCount), retryAfterMillis ?: 0L)
        } else {
          block(context, retryCount)
        }
      }
    }
}
