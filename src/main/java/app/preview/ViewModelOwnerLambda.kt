package app.preview

import androidx.activity.ComponentActivity

class ViewModelOwnerLambda(
    private val owner: ComponentActivity,
    private val kind: Int
) : Function0<Any> {

    /**
     * For example, kind 28 returns the store, while kinds 29, 30 and -2 return the creation
     * extras.
     */
    override fun invoke(): Any {
        // Even kinds from 0 to 28 return the ViewModelStore, every other kind the default creation extras
        return if (kind in 0..28 && kind % 2 == 0) {
            owner.viewModelStore
        } else {
            owner.defaultViewModelCreationExtras
        }
    }
}
