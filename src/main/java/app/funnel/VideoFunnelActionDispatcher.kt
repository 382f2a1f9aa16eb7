/*
 * Runs the UI action selected by caseIndex against the bound receiver, which each branch casts to
 * the activity, fragment, sheet or view model it expects. Most branches navigate, by starting an
 * activity, opening a URL, showing or dismissing a sheet or finishing an activity. The others
 * write a new value into a view model's state flow or event channel. Several then launch a
 * coroutine in a view model or activity scope after the state change, so the UI already reflects
 * the change while the work runs.
 */
package app.funnel

import addons.AddonsViewModel
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import manageaccount.AlertDialogUiState
import manageaccount.AnonymizeAccountLambda
import manageaccount.ManageAccountViewModel
import app.address2.BillingAddressBottomSheet
import app.calendar.CalendarDates
import app.calendarEventForm.CalendarEventsMode
import app.calendarEventForm.CalendarEventsViewModel
import app.calendarEventForm.SetContentJob
import app.cart.AddressEditionBottomSheet
import app.cart.delivery.DeliveryOptionsSheet
import app.contact.Contact
import app.coroutines.launchCatching
import dialogs.ButtonListener
import app.draft.CompleteCoroutine
import app.draft.DraftEvent
import app.draft.DraftFragment
import app.draft.DraftViewModel
import app.model.Addon
import app.model.MainState
import orderconfirmation.RefreshMarketingConsentCoroutine
import app.resources.SmilyDialogBuilder
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.session.ApiStateManager
import app.settings.SettingsDefaults
import app.state.EditAddressViewModel
import app.state.EmptyState
import app.state.FlagState
import app.support.SupportFragment
import app.ui.util.UiUtils
import app.web.webViewIntent
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.ui.addon.AddonsActivity
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.valnoro.polabox.R
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.home.account.manage.ManageAccountActivity
import com.valnoro.polabox.ui.activity.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.JsonUtils

// Bound function references merged into one class; caseIndex selects the target.
class VideoFunnelActionDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
  /**
   * A receiver of another type fails its cast with ClassCastException, so each caseIndex must be
   * paired with a receiver of the type that its branch expects.
   */
  override fun invoke(): Any {
    when(caseIndex) {
      0 -> (receiver as VideoFunnelActivity).finishWithResult()
      1 -> {
        (receiver as VideoFunnelActivity).run {
          // Builds the upload cancellation dialog with a warning icon, and binds the positive
          // button to VideoFunnelDialogListener for this activity.
          val builder = SmilyDialogBuilder(this, 0)
          builder.setTitleResWithIcon(StringResources.video_upload_cancellation_title, DrawableResources.img_alert_warning_72)
          builder
            .i(StringResources.video_upload_cancellation_positive_button, VideoFunnelDialogListener(this, 0))
            .g(StringResources.video_upload_cancellation_negative_button, ButtonListener(1))
            .e()
        }
      }
      2 -> {
        (receiver as VideoFunnelActivity).run {
          // The upload starts only when a pending path is set; a null path makes this case do
          // nothing.
          pendingPath?.let {
            viewModel.uploadVideo(storageAccessToken, it, cacheHelper)
          }
        }
      }
      // Passes the EmptyState marker to the address view model's event channel; case 6 does the
      // same.
      3 -> {
        (receiver as EditAddressViewModel).eventChannel.A(EmptyState)
      }
      // Passes a FlagState holding whether the address validates at the moment of the call; case 5
      // is identical.
      4 -> {
        val viewModel = (receiver as EditAddressViewModel)
        viewModel.eventChannel.A(FlagState(viewModel.addressInformation.isValid))
      }
      5 -> {
        val viewModel = (receiver as EditAddressViewModel)
        viewModel.eventChannel.A(FlagState(viewModel.addressInformation.isValid))
      }
      6 -> {
        (receiver as EditAddressViewModel).eventChannel.A(EmptyState)
      }
      // Replaces the main state with MainState(0, 0).
      7 -> {
        ((receiver as MainActivity).getViewModel().mainStateFlow.value as MutableStateFlow<MainState>).value =
          MainState(0, 0)
      }
      8 -> {
        (receiver as DraftFragment).run {
          requireContext().run {
            // Falls back to default settings when none are loaded, so the help URL always gets a
            // language segment.
            val settings = ApiStateManager.settings ?: SettingsDefaults.createDefault()
            val url = "https://support.shop.example/hc/" + settings.lang + "/articles/4405130942353?shop-app=true"
            startActivity(webViewIntent(this, url))
          }
        }
      }
      9 -> {
        (receiver as DraftFragment).run {
          startActivity(Intent(context, ChatBotActivity::class.java))
        }
      }
      10 -> (receiver as BillingAddressBottomSheet).dismiss()
      11 -> {
        val viewModel = receiver as DraftViewModel
        // Copies the current state with only showHelpDialog cleared and every other field kept.
        viewModel.state.value = viewModel.state.value.copy(showHelpDialog = false)
      }
      12 -> {
        val viewModel = receiver as DraftViewModel
        // isRefreshing is set before the coroutine is launched, so the refresh indicator shows
        // while CompleteCoroutine runs under launchCatching.
        viewModel.state.update { it.copy(isRefreshing = true) }
        launchCatching(viewModel.viewModelScope, CompleteCoroutine(viewModel, null, null))
      }
      13 -> {
        val viewModel = receiver as DraftViewModel
        viewModel.state.update { it.copy(event = DraftEvent) }
      }
      14 -> {
        (receiver as DeliveryOptionsSheet).run {
          // newInstance needs a public no-argument constructor, and the arguments are set before
          // show so the new sheet can read DISPLAY_EMAIL_FIELD when it is created.
          val sheet = AddressEditionBottomSheet::class.java.newInstance().apply {
            arguments = Bundle().apply { putBoolean("DISPLAY_EMAIL_FIELD", true) }
          }
          // The new sheet goes to the parent fragment manager, so it stays up after this sheet
          // dismisses itself on the next line.
          sheet.show(parentFragmentManager, "home_shipping_delivery")
          dismiss()
        }
      }
      15 -> {
        (receiver as DeliveryOptionsSheet).run {
          // A missing email argument gives null, which is put into the intent unchanged.
          val email = arguments?.getString("email")
          val intent = Intent(requireContext(), PickupsActivity::class.java).apply {
            // The pickups screen receives a contact with every field null, serialized to JSON.
            putExtra("contact", JsonUtils.toJson2(Contact(null, null, null)))
            putExtra("email", email)
          }
          resultLauncher.b(intent)
        }
      }
      16 -> (receiver as androidx.activity.y_2).e()
      17 -> (receiver as androidx.activity.y_2).e()
      18 -> {
        (receiver as AddonsActivity).run {
          val addons = (viewModel.value as AddonsViewModel).state.value.run {
            // Keeps only the selected addons and rebuilds each one from its value and slug; with
            // nothing selected, an empty list is still returned with RESULT_OK.
            addons.filter { it.isSelected }.map { Addon(it.value, it.slug, null, null, null, null) }
          }
          val intent = Intent()
          // Each addon goes into the "addon" extra as its own JSON string.
          intent.putStringArrayListExtra("addon", ArrayList(addons.map { JsonUtils.toJson2(it) }))
          setResult(Activity.RESULT_OK, intent)
          finish()
        }
      }
      19 -> {
        // Emits a single particle with a random size, shape, color and velocity.
        val emitter = receiver as d7.a_2
        val particles = emitter.j
        val location = emitter.a
        val position = f7.f_2(location.a, location.b)
        val random = emitter.h
        val sizes = emitter.c
        // Each pick uses nextInt(size), which gives an index from 0 to size - 1; an empty sizes,
        // shapes or colors list leaves no valid index.
        val size = sizes[random.nextInt(sizes.size)]
        val shapes = emitter.d
        val shape = shapes[random.nextInt(shapes.size)]
        val colors = emitter.e
        val color = colors[random.nextInt(colors.size)]
        val config = emitter.f
        val lifespan = config.b
        val fadeOut = config.a
        val velocityModule = emitter.b
        val maxSpeed = velocityModule.e
        val velocityRandom = velocityModule.a
        // Without a maximum the speed is the base value; otherwise it is uniform between base and
        // maximum, so base 2, maximum 6 and a random 0.5 give 4.
        val speed = if (maxSpeed == null) {
          velocityModule.d
        } else {
          velocityModule.d + velocityRandom.nextFloat() * (maxSpeed - velocityModule.d)
        }
        val maxAngle = velocityModule.c
        // The angle follows the same rule between its base and maximum, and it is in radians, as
        // Math.cos and Math.sin expect.
        val angle = if (maxAngle == null) {
          velocityModule.b
        } else {
          velocityModule.b + velocityRandom.nextDouble() * (maxAngle - velocityModule.b)
        }
        // Splits the speed into x and y parts: angle 0 with speed 4 gives (4, 0), and angle π/2
        // gives about (0, 4).
        val velocity = f7.f_2(Math.cos(angle).toFloat() * speed, speed * Math.sin(angle).toFloat())
        val rotate = config.c
        // Every particle starts with zero acceleration.
        val acceleration = f7.f_2(0.0f, 0.0f)
        val accelerate = config.d
        particles.add(c7.a_2(position, color, size, shape, lifespan, fadeOut, acceleration, velocity, rotate, accelerate))
      }
      20 -> {
        val activity = (receiver as OrderConfirmationActivity)
        // lifecycleScope ties the coroutine to the activity's lifecycle, so it is cancelled when
        // the activity is destroyed.
        activity.lifecycleScope.launch(block = RefreshMarketingConsentCoroutine(activity, null))
      }
      21 -> {
        (receiver as SupportFragment).run {
          startActivity(Intent(requireContext(), ChatBotActivity::class.java))
        }
      }
      22 -> {
        (receiver as SupportFragment)
          .run { requireContext().run { SupportFragment.openUrl(this, getString(R.string.profile_account_contact_us_zendesk)) } }
      }
      23 -> {
        val context = (receiver as SupportFragment).requireContext()
        val whatsAppNumber = UiUtils.getDefaultInstance().c("whatsAppNumber")
        val whatsAppPackage = context.getString(R.string.whatsapp_package)
        // getPackageInfo throws NameNotFoundException when the messaging app is not installed,
        // which sends control to the store fallback.
        try {
          context.packageManager.getPackageInfo(whatsAppPackage, PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
          try {
            // Tries the store's market link first; when no activity handles it, the catch opens
            // the store page over https instead.
            SupportFragment.openUrl(context, "market://details?id=$whatsAppPackage")
          } catch (e2: ActivityNotFoundException) { // google play isn't installed
            SupportFragment.openUrl(context, "https://play.google.com/store/apps/details?id=$whatsAppPackage") // open google store in browser
          }
          // Returns early so the chat link is never opened when the app is missing.
          return Unit
        }
        // Fills the contact URL with the configured number; this runs only after the package
        // lookup has succeeded.
        SupportFragment.openUrl(context, context.getString(R.string.whatsapp_contact_url, whatsAppNumber))
      }
      24 -> {
        (receiver as SupportFragment).run {
          requireContext().run {
            startActivity(webViewIntent(this, SupportFragment.CATEGORY_URL))
          }
        }
      }
      25 -> (receiver as ManageAccountActivity).finish()
      26 -> {
        val viewModel = receiver as ManageAccountViewModel
        val uiStateFlow = viewModel.uiStateFlow
        // Sets the first state field to true and resets the dialog state to its defaults before
        // the anonymize coroutine starts.
        uiStateFlow.value = uiStateFlow.value.copy(true, AlertDialogUiState())
        viewModel.viewModelScope.launch(block = AnonymizeAccountLambda(viewModel, null))
      }
      27 -> {
        val viewModel = receiver as CalendarEventsViewModel
        val state = viewModel.state
        val deletion = CalendarEventsMode.DELETION
        // The first press switches to deletion mode, and a later press while already in deletion
        // mode acts on the selected dates.
        if (state.value.mode != deletion) {
          state.value = state.value.copy(mode = deletion)
        } else {
          val selectedDates = state.value.selectedDates
          // With no dates selected nothing happens, and the mode stays DELETION.
          if (selectedDates.isNotEmpty()) {
            // Keeps the events whose year-month and day form a selected date; an event on day 12
            // matches when dateOf of its yearMonth and 12 is in the selection.
            val events = viewModel.custoContent.events.filter {
              selectedDates.contains(CalendarDates.dateOf(it.yearMonth, it.day))
            }
            for (event in events) {
              // Clears the editable text of the date cell showing this event
              val page = viewModel.custoContent.allPages
                .filter { it.layout.yearMonth == event.yearMonth }
                .firstOrNull { it.layout.dateCells.isNotEmpty() } ?: continue
              // The page is the first one in the event's month that has date cells; any lookup
              // from there on that finds nothing skips to the next event instead of ending the
              // loop.
              val cell = page.layout.dateCells.firstOrNull { it.event?.day == event.day } ?: continue
              val slot = cell.textSlots.filterIsInstance<ContentTextSlot.Editable>().firstOrNull() ?: continue
              val content = viewModel.custoContent.contentPage(page.identifier)
                ?.dateEditableTextContent(cell.identifier, slot.identifier) ?: continue
              content.text = ""
            }
            // REFRESHING is set after the texts are cleared and before SetContentJob is launched
            // with the same selected dates.
            state.value = state.value.copy(mode = CalendarEventsMode.REFRESHING)
            viewModel.viewModelScope.launch(block = SetContentJob(viewModel, selectedDates, null))
          }
        }
      }
      28 -> (receiver as CalendarEventsActivity).finish()
      else -> {
        // Handles caseIndex 29 and every other index not matched above.
        val viewModel = receiver as ManageAccountViewModel
        val uiStateFlow = viewModel.uiStateFlow
        val uiState = uiStateFlow.value
        val context = viewModel.context

        val title = context.getString(R.string.delete_account_confirmation_popup_title)
        val description = context.getString(R.string.delete_account_confirmation_popup_message)
        val confirmButtonText = context.getString(R.string.delete_account_confirmation_popup_button_cancel)
        val dismissButtonText = context.getString(R.string.delete_account_confirmation_popup_button_confirm)

        // Builds the account deletion popup from string resources, with onAnonymizeUser attached
        // to the dismiss button.
        val alertDialogUiState = AlertDialogUiState(
          isVisible = true,
          title = title,
          description = description,
          confirmButtonText = confirmButtonText,
          dismissButtonText = dismissButtonText,
          onDismissButtonClicked = viewModel::onAnonymizeUser,
        )

        // Only alertDialogUiState changes; the rest of the UI state is copied from the value read
        // above.
        uiStateFlow.value = uiState.copy(alertDialogUiState = alertDialogUiState)
      }
    }
    return Unit
  }
}
