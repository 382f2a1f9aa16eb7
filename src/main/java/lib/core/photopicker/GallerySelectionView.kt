package lib.core.photopicker

/** The screen that hosts a [GalleryFragment]: it makes the fragment's selection and takes its end. */
interface GallerySelectionView {
    fun createPresenter(): SelectionController

    fun onSelectionDone()
}
