/*
 * Hosts the scheduler flow. onCreate starts an async job that builds a KustomScheduler from the
 * launch extras, and every later step goes through that Deferred. Results from screens opened
 * during the flow arrive in onActivityResult, which routes them by request code to handlers. Each
 * handler awaits the scheduler before calling it, so a result that arrives while setup is still
 * running waits for setup to finish. The upload use case is created synchronously in onCreate and
 * is fed pictures both at first launch and after a gallery pick. A non-OK result finishes the
 * activity in the gallery, onboarding and EllaLor paths.
 */
package com.lanbedor.kustom.scheduler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.KustomFactory
import com.lanbedor.kustom.R
import com.lanbedor.kustom.content.ContentPhotos
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.CustoData
import com.lanbedor.kustom.model.dataholders.CustoTemplate
import com.lanbedor.kustom.setup.KustomInitializer
import com.lanbedor.kustom.usecases.ContentUseCase
import com.lanbedor.kustom.usecases.UploadUseCase
import com.lanbedor.kustom.view.dataholder.KustomInitialState
import com.lanbedor.kustom.view.fillInOption.FillInOption
import com.lanbedor.model.photo.UserPicture
import common.core.di.component.CoreComponent
import common.core.extensions.intent.IntentExtras
import common.core.ui.activity.BaseActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class KustomSchedulerActivity : BaseActivity() {

    /**
     * Set once in onCreate. Awaiting it suspends until setup completes, and the same instance is
     * then reused by every handler.
     */
    private lateinit var kustomScheduler: Deferred<KustomScheduler>

    /**
     * Built before the async setup starts, so it exists as soon as onCreate returns.
     */
    private lateinit var uploadUseCase: UploadUseCase

    /**
     * The component is resolved only when the base class first reads it.
     */
    override fun provideComponent(): Lazy<CoreComponent> = lazy {
        KustomFactory.componentOf(this).coreComponent
    }

    /**
     * Unknown request codes fall through to the base class. Code 5 ignores both the result code
     * and the data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> onGalleryResult(resultCode, data)
            2 -> onOnboardingResult(resultCode)
            4 -> onFillInModeResult(resultCode, data)
            3 -> onEllaLorResult(resultCode)
            5 -> onCoverChoiceResult()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_kustom_scheduler)

        // Starting without extras throws here, before any coroutine is launched.
        val configuration: Bundle = intent.extras
            ?: throw IllegalArgumentException("Kustom initialized without initial arguments")

        val kustomComponent = KustomFactory.componentOf(this)
        // The same custo id is shared by the upload use case and every initializer call below.
        val custoid = KustomFactory.initialState(configuration).custoId

        uploadUseCase = ContentUseCase(this, kustomComponent, custoid)
        kustomScheduler = lifecycleScope.async(CoroutineErrorHandler(activity = this)) {
            // Template, content and custo data are loaded one after another, because loadContent
            // needs the template from this first step.
            val custoTemplate: CustoTemplate = KustomInitializer.initialize(
                activity = this@KustomSchedulerActivity,
                configuration = configuration,
                kustomComponent = kustomComponent,
                custoid = custoid
            )
            val contentModel: ContentModel = KustomInitializer.loadContent(
                activity = this@KustomSchedulerActivity,
                configuration = configuration,
                custoId = custoid,
                custoTemplate = custoTemplate
            )
            val custoData: CustoData = KustomInitializer.createCustoData(
                activity = this@KustomSchedulerActivity,
                configuration = configuration,
                custoId = custoid
            )
            val customScheduler = KustomScheduler(
                configuration = configuration,
                kustomComponent = kustomComponent,
                contentModel = contentModel,
                custoTemplate = custoTemplate,
                custoData = custoData
            )
            // On recreation the scheduler is rebuilt, but setUp and the opening screens are
            // skipped, so nothing new is shown.
            if (savedInstanceState != null) {
                return@async customScheduler
            }
            customScheduler.setUp(activity = this@KustomSchedulerActivity)
            val initialState = KustomFactory.initialState(configuration)
            // A NewState launch restores from the extras and returns here, so it starts neither
            // onboarding nor an upload.
            if (initialState is KustomInitialState.NewState) {
                customScheduler.restoreNewState(
                    activity = this@KustomSchedulerActivity,
                    configuration = configuration
                )
                return@async customScheduler
            }

            // If there are pictures in the cust'o initiate the upload, otherwise show the onboarding
            val contentPhotos: List<UserPicture> = ContentPhotos.extract(contentModel)
            // For example, content holding two photos attaches both to the upload and continues
            // the flow, while content holding none shows onboarding.
            if (contentPhotos.isEmpty()) {
                customScheduler.showOnboarding(activity = this@KustomSchedulerActivity)
            } else {
                uploadUseCase.attach(activity = this@KustomSchedulerActivity, userPictures = contentPhotos)
                customScheduler.continueFlow(activity = this@KustomSchedulerActivity)
            }
            return@async customScheduler
        }
        // A setup failure surfaces here, where the error handler reports it.
        lifecycleScope.launch(CoroutineErrorHandler(activity = this)) {
            kustomScheduler.await()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the scheduler's state into outState only after the Deferred yields a scheduler,
        // so this depends on setup having succeeded.
        lifecycleScope.launch {
            val kustomScheduler: KustomScheduler = kustomScheduler.await()
            kustomScheduler.saveState(outState = outState)
        }
        super.onSaveInstanceState(outState)
    }

    @Suppress("MagicNumber")
    private fun onGalleryResult(resultCode: Int, data: Intent?) {
        // Any result other than OK from the gallery ends the activity.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        val pictures: ArrayList<UserPicture> = IntentExtras.getPictures(data, "picture")
        lifecycleScope.launch {
            // The pictures are attached before the scheduler is awaited.
            uploadUseCase.attach(activity = this@KustomSchedulerActivity, userPictures = pictures)

            val kustomScheduler: KustomScheduler = kustomScheduler.await()
            // The single-upload check wins first. Otherwise the pictures are stored, and the flow
            // jumps to EllaLor if fill-in is done or continues normally if it is not.
            when {
                kustomScheduler.isSingleUpload(pictureCount = pictures.size) -> kustomScheduler.openSinglePhotoFlow(
                    activity = this@KustomSchedulerActivity
                )
                kustomScheduler.isFillInDone() -> {
                    kustomScheduler.setPictures(pictures = pictures)
                    kustomScheduler.openEllaLor(activity = this@KustomSchedulerActivity)
                }
                else -> {
                    kustomScheduler.setPictures(pictures = pictures)
                    kustomScheduler.continueFlow(
                        activity = this@KustomSchedulerActivity
                    )
                }
            }
        }
    }

    @Suppress("MagicNumber")
    private fun onOnboardingResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        lifecycleScope.launch {
            val kustomScheduler = kustomScheduler.await()
            kustomScheduler.showOnboarding(activity = this@KustomSchedulerActivity)
        }
    }

    @Suppress("MagicNumber")
    private fun onFillInModeResult(resultCode: Int, data: Intent?) {
        // If it's not OK then it means we are exiting the fill in mode
        if (resultCode != Activity.RESULT_OK) {
            // Display the onboarding screen
            lifecycleScope.launch {
                kustomScheduler.await().showOnboarding(activity = this@KustomSchedulerActivity)
            }
            return
        }

        // The chosen option decides whether fill-in is applied before the next step is picked.
        val fillInOption = data?.getSerializableExtra("fill_in_choice") as FillInOption

        lifecycleScope.launch {
            val kustomScheduler: KustomScheduler = this@KustomSchedulerActivity.kustomScheduler.await()
            // Only AUTOMATIC applies fill-in here. Any other option goes straight to the check
            // below, so isFillInDone may give a different result depending on the option.
            if (fillInOption == FillInOption.AUTOMATIC) {
                kustomScheduler.applyFillIn(activity = this@KustomSchedulerActivity)
            }
            when {
                // When fill-in is complete, EllaLor opens. Otherwise the normal flow continues.
                kustomScheduler.isFillInDone() -> kustomScheduler.openEllaLor(
                    activity = this@KustomSchedulerActivity
                )
                else -> kustomScheduler.continueFlow(
                    activity = this@KustomSchedulerActivity
                )
            }
        }
    }

    @Suppress("MagicNumber")
    private fun onEllaLorResult(resultCode: Int) {
        // Any result other than OK from EllaLor ends the activity.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        lifecycleScope.launch {
            // The scheduler decides what follows EllaLor once it reports completion.
            kustomScheduler.await().onEllaLorCompleted(activity = this@KustomSchedulerActivity)
        }
    }

    private fun onCoverChoiceResult() {
        // No result code is checked here, so any return from the cover choice continues the flow.
        lifecycleScope.launch {
            kustomScheduler.await().continueFlow(activity = this@KustomSchedulerActivity)
        }
    }

}
