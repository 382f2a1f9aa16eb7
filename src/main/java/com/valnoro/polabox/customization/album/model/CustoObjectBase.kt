package com.valnoro.polabox.customization.album.model

import android.os.Parcelable

/** What a product is customized into (an album's pages and cover, ...), handed between screens in a parcel. */
abstract class CustoObjectBase : Parcelable
