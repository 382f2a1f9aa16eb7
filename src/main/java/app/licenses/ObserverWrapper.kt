/*
 * Adapts a plain function into a lifecycle Observer whose equality and hash follow the wrapped
 * function, not the variant.
 */
package app.licenses

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every variant forwards to the same function.
public class ObserverWrapper(
  public val variant: Int,
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    public override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, even one of
     * another class.
     */
    public override fun equals(other: Any?): Boolean {
      return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false}

    public override fun hashCode(): Int {
      return function.hashCode()}

    public override fun onChanged(value: Any?) {
      function.invoke(value)}
}
