package editor

import app.custo.launch.KustomizationInteractor
import app.navigation.ActivityRouter
import com.valnoro.polabox.App
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * What the editors' screens get from Koin: the interactor of the customization under way and the
 * photo editor, both over the application's own instances.
 */
val editorModule = module {
    factory<KustomizationInteractor> { (androidApplication() as App).fallbackSource }
    single { PhotoEditorFacade((androidApplication() as App).loggingHelper as ActivityRouter) }
}
