package app.preview

import E3Placeholder.Unused
