package picker

import androidx.fragment.app.Fragment

/** The headless fragment that the attachment picker asks for permissions through. */
open class PermissionFragment : Fragment()
