package app.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.options.ApplySelectedOption
import app.options.ProductOptionsViewModel
import com.valnoro.polabox.R
import kotlinx.coroutines.launch

/**
 * The product options offered before the cart, in compiled form: each option with its price, the
 * chosen one checked; tapping one selects it, validating hands over to [onValidate].
 */
@Suppress("UNCHECKED_CAST")
fun ProductOptionsScreen(
    viewModel: ProductOptionsViewModel,
    onBack: () -> Unit,
    onValidate: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = {
        val state by viewModel.optionsStateView.collectAsState()
        Column((modifier ?: Modifier).fillMaxSize()) {
            TopAppBar(
                title = {},
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "back") } },
            )
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
            LazyColumn(Modifier.weight(1f)) {
                items(state.options) { option ->
                    Row(
                        Modifier.fillMaxWidth()
                            .clickable { viewModel.viewModelScope.launch { ApplySelectedOption(viewModel, option.option) } }
                            .padding(16.dp),
                    ) {
                        RadioButton(selected = option.isSelected, onClick = null)
                        Text(option.label, Modifier.weight(1f).padding(horizontal = 8.dp))
                        Text(option.price)
                    }
                }
            }
            Button(onClick = onValidate, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.validate_button))
            }
        }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
