/*
 * Hosts a crop editor for one picture, building its view model from serialized parameters in the
 * launching intent. setupViews feeds the crop tool with image and hole data read from that model
 * and routes every user edit, save and confirm back into it. Two coroutines in lifecycleScope
 * consume the model's results and rotations. Each result is serialized into the "crop_result"
 * extra, returned with RESULT_OK and closes the screen. createIntent packs the Params that
 * readFactoryParams later hands to CropEditionFactory.parse.
 */
package com.lanbedor.kustom.view.crop.v2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanbedor.kustom.crop.view.CropToolLayout
import com.lanbedor.kustom.crop.view.data.CropHoleData
import com.lanbedor.kustom.crop.view.data.CropViewData
import com.lanbedor.kustom.databinding.ActivityCropEditionBinding
import com.lanbedor.kustom.model.dataholders.ContentCrop
import com.lanbedor.kustom.model.dataholders.Filter
import com.lanbedor.kustom.view.editor.crop.viewmodel.CropEditionFactory
import com.lanbedor.kustom.view.editor.crop.viewmodel.CropEditionResult
import com.lanbedor.kustom.view.editor.crop.viewmodel.CropEditionViewModel
import com.lanbedor.model.photo.UserPicture
import helper.common.extension.intent.ExtraSerializer
import kotlinx.coroutines.launch

class CropEditionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCropEditionBinding

    /**
     * Created lazily on first access, so the factory reads intent extras only when setupViews
     * first touches the model in onCreate.
     */
    private val viewModel: CropEditionViewModel by viewModels { readFactoryParams() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the collectors start, so binding is assigned before any rotation reaches
        // cropToolLayout.
        setupViews(binding)

        // Forward the view model's events to the screen
        lifecycleScope.launch {
            // Every result received finishes the activity with that result.
            launch { for (result in viewModel.results) finishWithResult(result) }
            launch { for (rotation in viewModel.rotations) binding.cropToolLayout.rotate(rotation) }
        }
    }

    private fun setupViews(binding: ActivityCropEditionBinding) {
        val data = CropViewData(
            viewModel.imageUrl,
            viewModel.imageWidth,
            viewModel.imageHeight,
            viewModel.rotation)

        // The hole is sized only from the image height and the aspect ratio, not the width.
        val cropHoleData = CropHoleData(
            viewModel.imageHeight,
            viewModel.aspectRatio)

        binding.cropToolLayout.bind(lifecycle, data, cropHoleData)

        binding.confirmButton.setOnClickListener { viewModel.onDoneClicked() }

        // No result is set here, so the caller receives Android's default RESULT_CANCELED.
        binding.cancelButton.setOnClickListener { finish() }

        binding.saveButton.setOnClickListener {
            viewModel.saveCrop(binding.cropToolLayout.currentCrop)
        }

        binding.cropToolLayout.setCropToolListener(object : CropToolLayout.CropToolListener {
            override fun onInfoClicked() {
                binding.infoView.showInfo()
            }

            override fun onCropChanged(currentCrop: ContentCrop) {
                viewModel.updateCrop(currentCrop)
            }
        })

        viewModel.qualityWarning.observe(this, Observer {
            binding.cropToolLayout.setQualityWarningVisible(it)
        })
    }

    private fun finishWithResult(result: CropEditionResult) {
        val data = Intent()
        data.putExtra("crop_result", ExtraSerializer.serialize(result))
        setResult(Activity.RESULT_OK, data)
        finish()
        // Called after finish so the closing uses fades instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun readFactoryParams() =
        CropEditionFactory.parse(intent.extras)

    /**
     * super is not called, so back does not close the screen itself; closing is left to a result
     * arriving on viewModel.results.
     */
    override fun onBackPressed() {
        viewModel.saveCrop(binding.cropToolLayout.currentCrop, true)
    }

    companion object Launcher {
        /**
         * All arguments travel as one serialized Params object under "factory_params" rather than
         * as separate extras.
         */
        fun createIntent(
            context: Context,
            userPicture: UserPicture,
            contentCrop: ContentCrop,
            aspectRatio: Double,
            pageCount: Int,
            productCode: String?,
            filter: Filter?,
            rotation: Int
        ) =
            Intent(context, CropEditionActivity::class.java)
                .putExtra(
                    "factory_params",
                    ExtraSerializer.serialize(CropEditionFactory.Params(
                        userPicture, contentCrop, aspectRatio, pageCount, productCode, filter, rotation)))
    }
}
