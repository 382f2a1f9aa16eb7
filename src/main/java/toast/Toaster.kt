package toast

import androidx.annotation.StringRes
import app.resources.AppResources
import app.toast.ToastPresenter

/** Short messages by string resource, on the application's shared toast ([ToastPresenter]). */
object Toaster {
    fun show(@StringRes text: Int) = ToastPresenter.showMessage(AppResources.resources.getString(text))
}
