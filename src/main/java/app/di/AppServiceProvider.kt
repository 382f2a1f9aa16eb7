/*
 * Builds one service object per call and returns it as Any, so callers must cast it. The integer
 * variant, fixed at construction, picks which object is built. with(app) lets each branch read the
 * App's context, components, repositories and cacheDir directly. Every branch calls a constructor,
 * so each invoke yields a new object rather than a cached one.
 */
package app.di

import com.valnoro.polabox.App
import app.article2.ArticleManager
import app.navigation.ActivityRouter
import app.startup.CartRepository
import app.article.cache.ArticleStore
import app.article.db.ArticleDatabase
import auth.AuthManagerImpl
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.chatbot.ChatBotRepository
import app.custo.launch.TemplateRepositoryImpl
import app.custo.launch.KustomizationInteractor
import com.lanbedor.kustom.base.LaunchParams
import lifecycle.JsonUtils
import app.custo.launch.dataStore
import app.datastore.CustoTemplateConfig as CustomizationStore
import app.selection.photos.PhotoStore
import app.wrapper.ObjectDelegate
import app.consent.UsercentricsHelper
import app.googleauth.GoogleAuth
import googleauth.GoogleAuthClient
import document.DocumentRenderer
import app.googlephotos.R
import app.googlephotos.api.PhotosApiFactory
import article.customization.ArticleLoader
import app.bridge2.MultiAdapter

class AppServiceProvider(val app: App, val variant: Int) : () -> Any {
    override fun invoke(): Any {
        return with(app) {
            // Values 0 to 8 map to fixed branches. Any other value, negatives included, falls to
            // else and yields a TemplateRepositoryImpl over cacheDir.
            when(variant) {
                0 -> ArticleManager(applicationContext, appComponent)
                // Each call creates a new SQLDelight driver on ArticleDatabase.Schema for the file
                // article.db, so every store built here opens that same database file.
                1 -> ArticleStore(AndroidSqliteDriver(ArticleDatabase.Schema, applicationContext, "article.db"))
                2 ->  AuthManagerImpl(appComponent)
                3 -> CartRepository(productRepository, pushNotifier)
                4 -> ChatBotRepository(UsercentricsHelper.getPreferences(this))
                5 -> {
                    // The interactor gets a LaunchParams store backed by dataStore, a PhotoStore
                    // and a DocumentRenderer. The renderer's photos API reads its client id and
                    // secret from string resources and gets tokens through getAccessToken on a new
                    // GoogleAuth. These locals only rename App's productRepository,
                    // templateRepository and pushNotifier.
                    val articleManager = productRepository
                    val templates = templateRepository
                    val chatBotRepository = pushNotifier
                    // Arguments are positional, so these locals must stay in this order. The params
                    // are stored as JSON under the LaunchParams key.
                    KustomizationInteractor(
                        ObjectDelegate(
                            CustomizationStore<LaunchParams>(
                                dataStore,
                                { params: LaunchParams -> JsonUtils.toJson(params) },
                                { json: String -> JsonUtils.fromJson(LaunchParams::class.java, json) },
                                "LaunchParams"
                            )
                        ),
                        PhotoStore(this),
                        DocumentRenderer(PhotosApiFactory.createApi(getString(R.string.google_photos_web_client_id), getString(R.string.google_photos_web_client_secret), GoogleAuth(GoogleAuthClient(this))::getAccessToken)),
                        articleManager,
                        templates,
                        chatBotRepository
                    )
                }
                6 -> ArticleLoader(templateRepository, productRepository)
                7 -> LegacyArticleDatabase(applicationContext)
                8 -> ActivityRouter(productRepository, fallbackSource, templateRepository)
                else -> TemplateRepositoryImpl(cacheDir)
            }
        }
    }
}
