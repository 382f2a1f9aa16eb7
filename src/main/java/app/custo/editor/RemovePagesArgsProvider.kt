package app.custo.editor

import android.os.Bundle
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity

private fun RemovePagesArgsProvider(activity: RemovePagesActivity): android.os.Bundle {
    // Without extras this throws IllegalArgumentException with the message below.
    return requireNotNull(activity.intent.extras) {
        "Remove pages activity initialized without initial arguments"
    }
}

private fun RemovePagesViewModelFactoryProvider(activity: RemovePagesActivity): RemovePagesViewModelFactory {
    val preselectedPages: List<String> =
        activity.extras.getStringArrayList("ARG_PRESELECTED_PAGES") ?: emptyList()
    val extras: Bundle = activity.extras
    val articleId = extras.requireString("article_id")
    return RemovePagesViewModelFactory(activity, articleId, preselectedPages, provideDependencies(activity))
}
