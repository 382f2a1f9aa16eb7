package app.subscription

/** A view holder with a subscribe button: [onSubscribe] runs when the user subscribes. */
interface SubscribeHolder {
    fun onSubscribe()
}
