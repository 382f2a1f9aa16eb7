/*
 * Shows one photo in a frame kept at a crop type's width-to-height ratio, with a drawn overlay of
 * the crop's shape on top. open packs the photo, crop type and viewport colour into the fragment's
 * arguments and swaps it into the container on the back stack. onCreateView reads them back to
 * build the image and overlay.
 */
package com.valnoro.polabox.editor.core.crop

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valnoro.polabox.R
import com.valnoro.polabox.fragments.custom.crop.CropType
import com.valnoro.polabox.fragments.custom.crop.CroppablePhoto

/**
 * The crop of one photo, shown above the editor: the photo fills a frame of the crop's ratio, and what
 * falls outside the crop's shape is dimmed. Done (or back) closes it.
 */
class PanoCrop : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // open always sets both parcelables; without them requireNotNull throws
        // IllegalArgumentException.
        val photo = requireNotNull(BundleCompat.getParcelable(args, ARG_PHOTO, CroppablePhoto::class.java))
        val cropType = requireNotNull(BundleCompat.getParcelable(args, ARG_CROP_TYPE, CropType::class.java))
        val view = inflater.inflate(R.layout.fragment_pano_crop, container, false)
        val frame = view.findViewById<FrameLayout>(R.id.pano_crop_frame)
        frame.addView(ImageView(requireContext()).apply {
            // CENTER_CROP scales the photo to cover the whole frame and cuts off what overflows.
            scaleType = ImageView.ScaleType.CENTER_CROP
            rotation = photo.rotation.toFloat()
            setImageURI(Uri.parse(photo.uri))
        })
        // Added after the image, so the FrameLayout draws it on top.
        frame.addView(ShapeOverlay(requireContext(), cropType, args.getInt(ARG_VIEWPORT_COLOR)))
        frame.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            // The frame keeps the crop's ratio (width over height) within the width it is given.
            val height = (v.width / cropType.ratio).toInt()
            // Posted, since changing layout params during a layout pass would not take effect; the
            // check stops further posts once the height matches. Example: width 1200 and ratio 2
            // give height 600.
            if (v.layoutParams.height != height) v.post { v.layoutParams = v.layoutParams.apply { this.height = height } }
        }
        // Popping undoes open's transaction and brings back what was in the container.
        view.findViewById<Button>(R.id.pano_crop_done).setOnClickListener { parentFragmentManager.popBackStack() }
        return view
    }

    private class ShapeOverlay(context: Context, private val cropType: CropType, color: Int) : View(context) {
        private val viewportPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            // The overlay fills the frame by FrameLayout's default params, so the shape gets the
            // frame's full bounds.
            cropType.shapeType.draw(canvas, 0, 0, width, height, viewportPaint)
        }
    }

    companion object {
        private const val ARG_PHOTO = "photo"
        private const val ARG_CROP_TYPE = "crop_type"
        private const val ARG_VIEWPORT_COLOR = "viewport_color"

        /** Opens the crop of [photo] in [containerId], above what is there, back closing it. */
        fun open(fragmentManager: FragmentManager, resources: Resources, photo: CroppablePhoto, containerId: Int, cropType: CropType) {
            val fragment = PanoCrop().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PHOTO, photo)
                    putParcelable(ARG_CROP_TYPE, cropType)
                    // The colour is resolved once here, with no theme, and read back with getInt.
                    putInt(ARG_VIEWPORT_COLOR, resources.getColor(R.color.pano_crop_viewport, null))
                }
            }
            // commit runs the transaction later, not before open returns, and throws if the host's
            // state is already saved.
            fragmentManager.beginTransaction()
                .replace(containerId, fragment, "pano_crop")
                .addToBackStack("pano_crop")
                .commit()
        }
    }
}
