package components

import app.article2.ArticleManager
import app.chatbot.ChatBotRepository
import app.custo.launch.KustomizationInteractor
import app.custo.launch.TemplateRepositoryImpl

/** The app-wide repositories that the service factory (AppServiceProvider) builds the others on. */
interface Companion2 {
    val productRepository: ArticleManager
    val templateRepository: TemplateRepositoryImpl
    val fallbackSource: KustomizationInteractor
    /** A new interactor for a customization that starts; [fallbackSource] is it from then on. */
    fun newCustomization(): KustomizationInteractor
    val pushNotifier: ChatBotRepository
}
