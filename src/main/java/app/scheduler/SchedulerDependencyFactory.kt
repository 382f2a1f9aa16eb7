/*
 * Builds one dependency for the scheduler activity each time invoke runs, and the kind code given
 * at construction picks which one. The result is typed Any?, so callers must cast it to the type
 * their kind produces. A kind outside the named codes falls through to a ContentViewModelFactory
 * over the activity's application, its article id and the content proxy's getContent. Branches
 * read the activity's properties at call time, not at construction.
 */
package app.scheduler

import app.analytics.AnalyticsViewModelFactory
import app.autofill.AutofillViewModelFactory
import app.config.ConfigurationDefinition
import app.content.ContentViewModelFactory
import app.sending.SendArticleUseCase
import app.util.JsonParser
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

class SchedulerDependencyFactory(
    val activity: KustomSchedulerActivity,
    val kind: Int,
) : Function0<Any?> {

    companion object {
        private const val ANALYTICS = 0
        private const val AUTOFILL_ANALYTICS = 1
        private const val BUNDLE = 2
        private const val CONFIGURATION_DEFINITION = 3
        private const val LAUNCH_PARAMS = 4
        private const val NAVIGATOR = 5
        private const val SEND_ARTICLE_USECASE = 6
    }

    override fun invoke(): Any? =
        when (kind) {
            ANALYTICS -> AnalyticsViewModelFactory(
                activity,
                activity.articleId(),
                activity.contentProxy,
                0,
            )

            AUTOFILL_ANALYTICS -> AutofillViewModelFactory(
                activity,
                true,
                activity.articleId(),
                activity.contentProxy,
            )

            // Throws when the launching intent carried no extras, so this kind only works for an
            // activity started with arguments.
            BUNDLE -> {
                activity.intent.extras
                    ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
            }

            CONFIGURATION_DEFINITION -> ConfigurationDefinition.of(activity)

            // Reads the launch_params string from the activity's initial arguments and parses it
            // as JSON into LaunchParams.
            LAUNCH_PARAMS -> {
                val value = activity.initialArgs
                val string = value.getString("launch_params")
                android.support.v4.media.session.b_2.U("launch_params", string)
                JsonParser.fromJson(LaunchParams::class.java, string)
            }

            NAVIGATOR -> {
                v3.B_2(activity).apply {
                    v.a(x3.i_2())
                    v.a(x3.m_2())
                }
            }

            SEND_ARTICLE_USECASE -> SendArticleUseCase(activity, activity.articleId())

            else -> ContentViewModelFactory(
                activity.application,
                activity.articleId(),
                activity.contentProxy::getContent,
            )
        }
}
