package addons

import androidx.activity.ComponentActivity

class ViewModelOwnerLambda(
    private val owner: ComponentActivity,
    private val kind: Int,
) : () -> Any {
    // Even kinds from 0 to 28 supply the store, every other kind the creation extras.
    override fun invoke(): Any = when (kind % 2 == 0 && kind in 0..28) {
        true -> owner.viewModelStore
        else -> owner.defaultViewModelCreationExtras
    }
}
