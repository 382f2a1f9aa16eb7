package assetpacks

import android.content.Context

/** Updates the packs' states on disk and in [progress], in the app's [context]. */
class PackStateUpdater(@JvmField val context: Context, @JvmField val progress: PackProgress)
