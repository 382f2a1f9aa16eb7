package app.holder

import app.custo.launch.KustomizationInteractor
import photos.PhotoRepository

/** Keeps together what a photo swap on the options screen works with: the editor's component and the article's photos. */
class PhotoSwapperHolder(val interactor: KustomizationInteractor, val photoRepository: PhotoRepository)
