/*
 * A two-line header that binds its text inside a caller's coroutine scope and fades in or out over
 * 200 ms. hide and show share the isHiding flag, so show can cancel a running fade-out instead of
 * letting it finish. Text binding goes through the BindingDelegate, and clear is handed to it.
 */
package com.lanbedor.kustom.view.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanbedor.kustom.databinding.MainTitleBarHeaderLayoutBinding
import com.lanbedor.kustom.view.binding.Bindable
import com.lanbedor.kustom.view.binding.BindingDelegate
import kotlinx.coroutines.CoroutineScope

internal class MainTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable {

    private var isHiding = false
    private val bindingDelegate = BindingDelegate()
    private val binding = MainTitleBarHeaderLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun clear() = bindingDelegate.clear()

    fun bindWith(bindingScope: CoroutineScope, bindingAction: CoroutineScope.() -> Unit) =
        bindingDelegate.bind(bindingScope, bindingAction)

    /**
     * Both lines are set inside the bind action that bindWith hands to the delegate with the given
     * scope.
     */
    fun bindData(data: MainTitleData, bindingScope: CoroutineScope) {
        bindWith(bindingScope) {
            binding.firstLine.text = data.firstLine
            binding.secondLine.text = data.secondLine
        }
    }

    /**
     * The isHiding flag stops repeated calls from restarting the fade while one is already
     * running. It is cleared in onAnimationEnd, or when show() cancels the fade.
     */
    fun hide() {
        // A header that is already gone or already fading out makes this call do nothing.
        if (visibility == GONE || isHiding) {
            return
        }
        isHiding = true
        animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    isHiding = false
                }
            })
    }

    fun show() {
        // A header still VISIBLE during a fade-out does not return here, so show can reverse the
        // fade.
        if (visibility == VISIBLE && !isHiding) {
            return
        }
        if (isHiding) {
            // The listener is removed before cancel, because cancelling fires onAnimationEnd,
            // which would otherwise set GONE right after the header is shown.
            animate().setListener(null).cancel()
            isHiding = false
        }
        // The fade always restarts from fully transparent, even if a cancelled fade-out had
        // stopped partway.
        alpha = 0f
        visibility = VISIBLE
        // The listener is cleared so that an old hide listener cannot run when this fade-in ends.
        animate()
            .alpha(1f)
            .setDuration(200)
            .setListener(null)
    }
}
