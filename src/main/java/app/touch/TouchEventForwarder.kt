/*
 * Forwards each MotionEvent to owner.listener, read at the moment of the call. If no listener has
 * been set yet, it throws UninitializedPropertyAccessException; both kind branches behave alike.
 */
package app.touch

import android.view.MotionEvent

class TouchEventForwarder(owner: TouchListenerHolder, val kind: Int) : (MotionEvent) -> Unit {
   val owner = owner

   override fun invoke(event: MotionEvent) {
      when (kind) {
         0 -> {
            val listener = owner.listener ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
            listener.invoke(event)
         }
         else -> {
            val listener = owner.listener ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
            listener.invoke(event)
         }
      }
   }
}
