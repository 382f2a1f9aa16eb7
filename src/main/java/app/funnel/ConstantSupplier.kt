/*
 * Supplies a value chosen by caseIndex: index 0 creates a new upload service on every call, and
 * every other index returns Unit.
 */
package app.funnel

import app.upload.UploadServiceFactory
import kotlin.jvm.internal.Lambda

class ConstantSupplier(arity: Int, private val caseIndex: Int) : Lambda<Any?>(arity), Function0<Any?> {
  companion object {
    @JvmField val FIRST = ConstantSupplier(0,0)
    @JvmField val SECOND = ConstantSupplier(0,1)
    @JvmField val THIRD = ConstantSupplier(0,2)
    @JvmField val FOURTH = ConstantSupplier(0,3)
  }

  override fun invoke(): Any? {
    return when(caseIndex) {
      // FIRST is the only shared instance that reaches this branch.
      0 -> UploadServiceFactory.createUploadService()
      1 -> Unit
      2 -> Unit
      else -> Unit
    }
  }
}
