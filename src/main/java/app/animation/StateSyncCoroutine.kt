/*
 * Unless key already is the target, animates stateHolder to it with sourceState's plan, then
 * passes currentValue() to targetState's callback if one is set.
 */
package app.animation

import runtime.ComposeState

suspend fun stateSyncCoroutine(
    key: Any?,
    stateHolder: Animatable2,
    sourceState: ComposeState<*>,
    targetState: ComposeState<*>,
) {
    if (key == stateHolder.targetValueState.value) return
    stateHolder.animateTo(key, sourceState.value as AnimationPlan)
    (targetState.value as ((Any?) -> Any?)?)?.invoke(stateHolder.currentValue())
}
