package databinding

import android.view.View
import android.widget.RelativeLayout

/** The views of the account menu (layout my_account_view), as MyAccountMenuView finds them. */
class BranchPreferences(
    val root: RelativeLayout,
    val appBar: View,
    val debugStartCusto: View,
    val memoryBoxBlock: View,
    val myAccountAppVersion: View,
    val myAccountCodeOfConduct: View,
    val myAccountContactUs: View,
    val myAccountFaq: View,
    val myAccountJoinTheTeam: View,
    val myAccountLegalInformation: View,
    val myAccountLogout: View,
    val myAccountMenuConnectedView: View,
    val myAccountPrivacyPolicyTermsAndSettings: View,
    val myAccountTerms: View,
    val myNotificationItemView: View,
    val myProfileItemView: View,
    val mySettingsItemView: View,
)
