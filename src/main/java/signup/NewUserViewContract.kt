package signup

import auth.AddressFormState

/** The new-user step (first name) as its presenter sees it. */
interface NewUserViewContract : AddressFormState
