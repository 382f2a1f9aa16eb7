package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.valnoro.polabox.R

/** The arrow of the back buttons. */
@Composable
fun backArrowIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_arrow_left_24)
