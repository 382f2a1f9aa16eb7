package buttons

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appDimens

/** A square button holding only an icon: as high as a button, without text padding. */
fun iconButtonSize(): ButtonSize =
    ButtonSize(appDimens().buttonHeight, 0.dp, 0.dp, 24.sp, 14.sp, 24.dp, appDimens().buttonIconPadding)
